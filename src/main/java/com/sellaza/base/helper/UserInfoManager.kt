package com.sellaza.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.bean.user.MultInfoModel
import com.sellaza.base.bean.user.UserInfoModel
import com.quararen.ut.AppCache

/**
 * The logged-in user: id, token and profile, kept in SharedPreferences so they outlive the process.
 * Logged out, the id is 0 and the token empty.
 */
object UserInfoManager {

    private const val SP_NAME = "user_info"
    private const val KEY_UID = "uid"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_LOGIN = "login_info"

    private val gson = Gson()
    private var loaded = false
    private var mUid = 0
    private var mToken = ""
    private var mUserInfo: UserInfoModel? = null
    private var mLoginInfo: LoginModel? = null

    private fun sp(): SharedPreferences = AppCache.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private fun load() {
        if (loaded) return
        val sp = sp()
        mUid = sp.getInt(KEY_UID, 0)
        mToken = sp.getString(KEY_TOKEN, "") ?: ""
        mUserInfo = sp.getString(KEY_USER_INFO, null)?.let { gson.fromJson(it, UserInfoModel::class.java) }
        mLoginInfo = sp.getString(KEY_LOGIN, null)?.let { gson.fromJson(it, LoginModel::class.java) }
        loaded = true
    }

    fun getUserId(): Int {
        load()
        return mUid
    }

    fun getUserIdtoString(): String = getUserId().toString()

    fun getToken(): String {
        load()
        return mToken
    }

    fun getUserInfo(): UserInfoModel? {
        load()
        return mUserInfo
    }

    /** The user's nickname, "" without a profile. */
    fun getUserName(): String = getUserInfo()?.nickname ?: ""

    fun hasLogin(): Boolean = getUserId() > 0 && getToken().isNotEmpty()

    /** Keeps the user's profile (as fetched from the server). */
    fun updateUserInfo(info: UserInfoModel?) {
        load()
        mUserInfo = info
        sp().edit().putString(KEY_USER_INFO, info?.let { gson.toJson(it) }).apply()
    }

    /** Copies the fields edited on the profile page into the kept profile. */
    fun updateUserInfoToEdit(model: MultInfoModel?) {
        val info = getUserInfo() ?: return
        model ?: return
        info.nickname = model.nickname
        info.sex = model.sex
        info.avatar = model.avatar
        info.level = model.level
        info.sign = model.sign
        info.avatarstatus = model.avatarstatus
        updateUserInfo(info)
    }

    /** The login answer kept at the last login, null logged out. */
    fun getLoginInfo(): LoginModel? {
        load()
        return mLoginInfo
    }

    /** Keeps a login answer: the user's id and token, and the model as the login info. */
    fun updateLoginModel(model: LoginModel) {
        load()
        mLoginInfo = model
        mUid = model.uid?.toIntOrNull() ?: 0
        mToken = model.token ?: ""
        sp().edit().putString(KEY_LOGIN, gson.toJson(model)).putInt(KEY_UID, mUid).putString(KEY_TOKEN, mToken).apply()
    }

    /** Forgets the user. */
    fun onLogout() {
        mUid = 0
        mToken = ""
        mUserInfo = null
        mLoginInfo = null
        loaded = true
        sp().edit().clear().apply()
    }

    // Property forms of the getters, for callers that read them as properties.
    @get:JvmName("userIdValue")
    val userId: Int get() = getUserId()

    @get:JvmName("userIdtoStringValue")
    val userIdtoString: String get() = getUserIdtoString()

    @get:JvmName("tokenValue")
    val token: String get() = getToken()

    @get:JvmName("userInfoValue")
    val userInfo: UserInfoModel? get() = getUserInfo()

    @get:JvmName("loginInfoValue")
    val loginInfo: LoginModel? get() = getLoginInfo()
}
