/*
 * Collects a name and an ID card number, checks that neither is empty, and submits them through
 * RoomReposity.recognition for identity verification. A reply with code 200 marks the shared
 * PreventAddictionView.addictionModel as authenticated and no longer new, then leaves the screen.
 * Any other code, or a stream error, only shows a toast, so the user stays on the form and can
 * retry.
 */
package com.sellaza.base.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.sellaza.base.R
import com.sellaza.base.service.RoomReposity
import com.sellaza.base.widget.addiction.PreventAddictionView
import com.quararen.frame.mvvm.architecture.ReposityManager

class AddicationActivity : FragmentActivity() {
    /**
     * Silences the lint warning about the Disposable that subscribe returns below, which is not
     * kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addication)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.tvOK).setOnClickListener {
            val cardNumber = findViewById<EditText>(R.id.etIdCard).text.toString()
            val name = findViewById<EditText>(R.id.etName).text.toString()
            // The ID card is checked before the name, so with both fields empty only the ID prompt
            // appears; text made only of spaces is not empty and passes both checks.
            if (TextUtils.isEmpty(cardNumber)) {
                Toast.makeText(this@AddicationActivity, "请输入身份证", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this@AddicationActivity, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            ReposityManager.getInstance().obtainReposity(RoomReposity::class.java)
                    .recognition(name, cardNumber)
                    .subscribe(
                            { result ->
                                if (result.code != 200) {
                                    Toast.makeText(this@AddicationActivity, result.message, Toast.LENGTH_SHORT).show()
                                    return@subscribe
                                }
                                // The isFinishing guards skip the toast and the back navigation
                                // once the activity is closing, but the two flags below are
                                // written either way.
                                if (!isFinishing)
                                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
                                // The ?. calls skip both writes when addictionModel is null.
                                PreventAddictionView.addictionModel?.is_auth = "1"
                                PreventAddictionView.addictionModel?.is_new = "0"
                                if (!isFinishing) {
                                    onBackPressed()
                                }
                            },
                            { err ->
                                Log.d("PreventAddictionView", "err  ${err?.message}")
                                Toast.makeText(this@AddicationActivity, err?.message, Toast.LENGTH_SHORT).show()
                            }
                    )

        }
    }
}
