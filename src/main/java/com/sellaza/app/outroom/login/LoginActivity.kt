/*
 * Runs the login screen, where an account id and a password are typed in and sent to
 * `LoginViewModel`. `setViewData` makes this activity the click listener for the buttons and the
 * text watcher for both fields. The login button shows a loading dialog and passes the trimmed id
 * and password to `viewModel.login`. The view model answers through LiveData that
 * `observeLiveData` watches. On success the login flags are stored in `App`, the model is saved in
 * `UserInfoManager`, and `TabMenuActivity` replaces this screen. On failure the dialog is
 * dismissed and a toast explains why.
 */
package com.sellaza.app.outroom.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.sellaza.app.R
import com.sellaza.app.activity.LoginSendCodeActivity
import com.sellaza.app.activity.mgr.TCLoginMgr
import com.sellaza.app.application.App
import com.sellaza.app.outroom.menu.TabMenuActivity
import com.sellaza.app.outroom.viewmodel.LoginViewModel
import com.sellaza.app.utils.ToastUtils
import com.sellaza.base.BaseActivity
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.widget.LoadingDialog

import kotlinx.android.synthetic.main.activity_login.*
// the view userId under another name: Activity's own userId (android-all) would hide it
import kotlinx.android.synthetic.main.activity_login.userId as etUserId

class LoginActivity : BaseActivity<LoginViewModel>(), View.OnClickListener, TextWatcher {
    override fun requestLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        btn_login.setOnClickListener(this)
        btn_login_qq.setOnClickListener(this)
        tvLoginByCode.setOnClickListener(this)
        btn_login_weixin.setOnClickListener(this)
        btn_login_sina.setOnClickListener(this)
        iv_user_login_back.setOnClickListener(this)
        // Both fields share this activity as their watcher, so an edit in either one re-checks the
        // button background.
        etUserId.addTextChangedListener(this)
        passWord.addTextChangedListener(this)
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
    }

    override fun observeLiveData() {
        // There are two pairs of observers: `login`/`loginFair` and
        // `openclientlogin`/`openclientloginFair`. The two success handlers differ only in that
        // this one also calls `UserInfoManager.getToken()`. Each handler cancels the loading
        // dialog, because nothing else in this class closes the dialog that `onClick` opened.
        viewModel?.login?.observe(this, Observer<LoginModel> { loginModel ->
            if (loginModel != null) {
                App.isUnionHost = loginModel!!.isIsagent()
                App.havesendgrab = loginModel!!.isHavesendgrab;
                UserInfoManager.updateLoginModel(loginModel!!)
                UserInfoManager.getToken()

                LoadingDialog.getInstance().cancelLoadingDialog()
                // This assigns the Activity's own `intent` property before starting the menu.
                // `finish` then removes the login screen from the back stack.
                intent = Intent(this@LoginActivity, TabMenuActivity::class.java)
                startActivity(intent)
                finish()
            }
        })

        viewModel?.loginFair?.observe(this, Observer<String> { myString ->
            if (myString != null) {
                LoadingDialog.getInstance().cancelLoadingDialog()
                // Any failure text that contains the substring "account" is swapped for a fixed
                // message; other texts are shown as received.
                if (myString.contains("account")) {
                    ToastUtils.showToast(applicationContext, "请输入正确的账号!")
                } else {
                    ToastUtils.showToast(applicationContext, myString)
                }
            }
        })
        viewModel?.openclientlogin?.observe(this, Observer<LoginModel> { loginModel ->
            if (loginModel != null) {
                App.isUnionHost = loginModel!!.isIsagent()
                App.havesendgrab = loginModel!!.isHavesendgrab;
                UserInfoManager.updateLoginModel(loginModel!!)

                LoadingDialog.getInstance().cancelLoadingDialog()
                intent = Intent(this@LoginActivity, TabMenuActivity::class.java)
                startActivity(intent)
                finish()
            }
        })

        // Mirrors the `loginFair` handler for failures reported through `openclientloginFair`.
        viewModel?.openclientloginFair?.observe(this, Observer<String> { myString ->
            if (myString != null) {
                LoadingDialog.getInstance().cancelLoadingDialog()
                if (myString.contains("account")) {
                    ToastUtils.showToast(applicationContext, "请输入正确的账号!")
                } else {
                    ToastUtils.showToast(applicationContext, myString)
                }
            }
        })
    }

    private fun changeBtnBg() {
        // The check uses the raw, untrimmed text. For example, id "abc" with an empty password
        // gives the `_s` drawable, and both fields non-empty gives `_n`. A field holding only
        // spaces counts as filled here, even though `onClick` trims it away.
        if (etUserId.text.toString() != "" && passWord.text.toString() != "") {
            btn_login.setBackgroundResource(R.drawable.home_btn_certification_n)
        } else {
            btn_login.setBackgroundResource(R.drawable.home_btn_certification_s)
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_login -> {
                LoadingDialog.getInstance().showLoadingDialog(this)
                // `trim { it <= ' ' }` strips leading and trailing spaces and control characters.
                // For example, " user1 \n" becomes "user1".
                viewModel?.login(etUserId.getText().toString().trim { it <= ' ' }, passWord.getText().toString().trim { it <= ' ' })
            }
            R.id.btn_login_qq -> {
                referer = "qq"
                LoadingDialog.getInstance().showLoadingDialog(this)
            }
            R.id.btn_login_weixin -> {
                referer = "weixin"
                LoadingDialog.getInstance().showLoadingDialog(this)
            }
            R.id.iv_user_login_back -> finish()
            R.id.tvLoginByCode -> {
                var itet=Intent(this,LoginSendCodeActivity::class.java)
                startActivity(itet)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes null to the shared `TCLoginMgr` instance, so that singleton no longer holds the
        // callback slot once this screen is destroyed.
        TCLoginMgr.getInstance().setTCLoginCallback(null)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Only this watcher hook does work; the two hooks around it are required by `TextWatcher` and
     * left empty.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        changeBtnBg()
    }

    override fun afterTextChanged(s: Editable?) {

    }

    private var referer: String? = null

}
