/*
 * Lets the user edit a signature and return it to the host activity. The field is prefilled from
 * the activity intent's "fragmentData" extra unless that extra equals one fixed string. A toast
 * warns once the text reaches the limit. saveSign sends the current text back as "signStr" with
 * RESULT_OK and finishes the activity.
 */
package com.sellaza.app.outroom.editinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.sellaza.app.R
import com.sellaza.app.outroom.viewmodel.EditInfoViewModel
import com.sellaza.base.BaseFragment

class EditSignFragment : BaseFragment<EditInfoViewModel>(), TextWatcher {

    override fun requestLayoutId(): Int {
        return R.layout.fragment_edit_sign
    }

    override fun initData(argments: Bundle?) {

    }

    override fun initView(rootView: View?) {

        val signStr = requireActivity().intent.getStringExtra("fragmentData")
        view!!.findViewById<EditText>(R.id.etSign).addTextChangedListener(this)
        // When the extra matches this fixed string, the field is left empty instead of showing it.
        if (signStr !="请填写签名"){
            view!!.findViewById<EditText>(R.id.etSign).setText(signStr)
        }

    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {


        // The check runs after every edit, so the toast appears when the text reaches 50
        // characters and again on each further change while it stays at 50 or more. Input itself
        // is not cut off here.
        if (s.length > 49) {
            activity?.let {
                val toast = Toast.makeText(it, "最多50个字", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Reads the text as it is, with no length check, and finishes the activity even when the
     * activity reference was null for setResult.
     */
    fun saveSign() {
        val sign = view!!.findViewById<EditText>(R.id.etSign).text.toString()
        activity?.let { //如果activity不为空,那么执行闭包中的内容，否则不执行
            val intent = Intent()
            intent.putExtra("signStr",sign)
            it.setResult(Activity.RESULT_OK,intent)
        }
        activity?.finish()
    }
}
