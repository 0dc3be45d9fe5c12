/*
 * Centered, cancelable dialog for typing a room password. Each typed character gets an automatic
 * space after it, and a backspace removes a character together with its space. On confirm the
 * spaces are stripped, and a password of 6 to 8 characters goes to the default listener before the
 * dialog closes; any other length shows a toast and keeps it open.
 */
package com.sellaza.base.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

import kotlinx.android.synthetic.main.dialog_room_secret.*

/**
 * @className: SecretDialog
 * @packageName: com.sellaza.base.dialog
 * @description: 密码手输dialog
 */
class SecretDialog : BaseDialogFragment() {

    override fun createViewModelAndObserveLiveData() {
    }

    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true);
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_room_secret
    }

    override fun init() {
        btnConfirm.setOnClickListener {
            val secret = secret_pwd.text.toString().replace(" ", "")

            // Only lengths 6, 7 or 8 pass; for example "1 2 3 4 5 6 " becomes "123456" and is
            // sent.
            if (secret.length < 9 && secret.length > 5) {
                mDefaultListener?.onDialogPositiveClick(this, secret)
                dismiss()
            } else {
                context?.let { ctx ->
                    Toast.makeText(ctx, R.string.secret_pwd_4, Toast.LENGTH_SHORT).show()
                }

            }
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
        // The cursor is hidden and afterTextChanged moves the selection to the end, so input
        // always grows or shrinks at the tail.
        secret_pwd.isCursorVisible = false

        secret_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                secret_pwd.setSelection(secret_pwd.text.toString().length)

            }

            private var sb = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                sb = s.toString()//每次编辑前将原内容保存下来
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val oldLength = sb.length//原内容长度 （每次编辑前）

                // Example: a backspace on "1 2 " leaves sb holding "1 2 " (length 4), so the text
                // is reset to "1 ", dropping the digit and its space.
                if (count == 0) {//如果在原先内容中删除，那么count肯定是0. 如果是新增，那么count就是新增内容的长度
                    if (oldLength > 1) {
                        secret_pwd.setText(sb.substring(0, oldLength - 2))//去掉最后一位及其后的空格
                    } else if (oldLength == 1) {
                        secret_pwd.setText("")
                    }
                }
                // Typing "3" into "1 2 " gives "1 2 3", which is rewritten as "1 2 3 "; pasted
                // text with count above 1 is left as typed.
                if (count == 1) {//新增的count=1. 不需要完美的支持复制粘贴。所以我们规定只允许一次增加一个
                    secret_pwd.setText("${s}" + " ")//只需要加多一位内容
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
