package com.quararen.c2cmsg

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenrinor.base_mvvm.mvvm.SmartRefreshCall
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.ConversationBean
import com.sellaza.base.bean.FansGroupInfoModel
import com.quararen.base.been.MessageBean
import com.quararen.base.been.base.CommonParseModel
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.ext.getRepository
import com.quararen.base.ext.launchRequest
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.helper.im.ImHelper
import com.quararen.base.service.user.UserReposity
import com.quararen.base.utils.StringUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendshipManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Results reach callers either as LiveData fields or as callbacks; IM lookups go through chained
 * V2TIMManager callbacks, while server lookups run through launchRequest on UserReposity.
 */
class C2CMsgVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * Receives the user info fetched by updateUserInfo, posted from the request coroutine.
     */
    val userUpdateLiveData: MutableLiveData<ConversationBean> by lazy { MutableLiveData<ConversationBean>() }

    /**
     * Filled by fillUserInfo: it receives the input list after a profile lookup that fails or
     * returns a list, and an empty list when no ids are given.
     */
    val allConversationInfoLiveData: MutableLiveData<List<ConversationBean>> by lazy { MutableLiveData<List<ConversationBean>>() }

    val groupInfoLiveData: MutableLiveData<CommonParseModel<FansGroupInfoModel?>> by lazy { MutableLiveData<CommonParseModel<FansGroupInfoModel?>>() }
    val systemMsgLiveData: MutableLiveData<java.util.ArrayList<MessageBean.ListBean>> by lazy {
        MutableLiveData<java.util.ArrayList<MessageBean.ListBean>>()
    }

    // 系统会话
    val systemConversationLiveData: MutableLiveData<ConversationBean> by lazy { MutableLiveData<ConversationBean>() }
    // 陌生人会话
    val strangerConversationLiveData: MutableLiveData<ConversationBean> by lazy { MutableLiveData<ConversationBean>() }

    /**
     * The type is sent to the repository as a string, so 3 becomes "3", together with the current
     * login token; only the response's list is posted to systemMsgLiveData.
     */
    fun getSystemMsgList(type: Int) {
        launchRequest({
            getRepository(UserReposity::class.java).getSystemMsgList((type).toString(), UserInfoManager.getLoginToken()).let {
                systemMsgLiveData.postValue(it.list)
            }
        })
    }

    fun deleteConversationAndLocalMsgs(
        peer: String,
        back: V2TIMCallback,
    ): Boolean {
        // Returns true as soon as the deletion is started; the real outcome only arrives later
        // through back.
        V2TIMManager.getConversationManager().deleteConversation(peer, back)
        return true
    }

    /**
     * 拉粉丝群信息
     */
    fun fansGroupMsgInfo(auid: String) {
        launchRequest({
            // The whole parsed response, including a FansGroupInfoModel that may be null, is
            // posted unchanged.
            getRepository(UserReposity::class.java).getFansGroupInfo(auid).let {
                groupInfoLiveData.postValue(it)
            }
        })
    }

    /**
     * 获取系统消息id
     */
    fun getSystemUserId(): String {
        // Conversations whose user_id equals this value are moved by filterConversations into
        // systemConversationLiveData instead of the returned list.
        return "20000"
    }

    /**
     * The result comes from two chained IM calls: a both-way friend check, then a friend info
     * query on the same id. The bean is delivered only when both calls succeed.
     */
    fun getConversationUserInfo(identifier: String, lifeCircleCallBack: LifeCircleCallBack<ConversationBean>) {
        var id = ""
        // The configured IM prefix is added unless the identifier already contains it anywhere.
        // For example, with prefix "p_", the id "123" becomes "p_123", while "p_123" stays as it
        // is.
        id = if (!identifier.contains(EnvironmentConfig.getInstance().getImConfig().prefix)) {
            EnvironmentConfig.getInstance().getImConfig().prefix + identifier
        } else {
            identifier
        }
        val ids = listOf(id)
        V2TIMManager.getFriendshipManager().checkFriend(ids,
            V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH,
            object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult>) {
                    V2TIMManager.getFriendshipManager().getFriendsInfo(ids, object : V2TIMValueCallback<List<V2TIMFriendInfoResult>?> {
                        override fun onSuccess(list: List<V2TIMFriendInfoResult>?) {
                            val bean = ConversationBean().apply {
                                // Role 10 maps to isRobot = 1 and any other role to 0; only the
                                // first result is read, since ids holds a single entry.
                                this.isRobot = if (list!![0].friendInfo.userProfile.role == 10) 1 else 0
                                this.gender = list!![0].friendInfo.userProfile.gender
                                this.face = list!![0].friendInfo.userProfile.faceUrl
                                // A check result type of 0 maps to relation 0 and every other type
                                // to 1; filterConversations treats relation 0 as a stranger.
                                this.relation = if (v2TIMFriendCheckResults[0].resultType == 0) 0 else 1
                                // Falls back to a formatted user id when the profile has no
                                // nickname.
                                this.nickname = if (list!![0].friendInfo.userProfile.nickName.isNullOrEmpty()) StringUtil.formatUserId(list!![0].friendInfo.userID) else list!![0].friendInfo.userProfile.nickName
                                this.user_id = list!![0].friendInfo.userID
                                this.identifier = list!![0].friendInfo.userID
                            }
                            lifeCircleCallBack.onSuccess(bean)
                        }

                        override fun onError(code: Int, desc: String) {

                        }

                    })
                }

                override fun onError(code: Int, desc: String) {

                }

            });
    }

    /**
     * Takes the conversation list from ImHelper.getConversationList2 and hands it to
     * fetchConversationInfo, which keeps only conversations whose relation matches.
     */
    fun loadConversations(
        relation: Int,
        callBack: SmartRefreshCall<ConversationBean>,
    ) {
        fetchConversationInfo(relation, ImHelper.getConversationList2(), callBack)
    }

    /**
     * 填充会话信息
     *
     * @param relation
     * @param conversations
     */
    private fun fetchConversationInfo(relation: Int, conversations: List<ConversationBean>, callBack: SmartRefreshCall<ConversationBean>) {
        // Identifiers follow the order of conversations and are reused for both the friend check
        // and the profile query.
        val identifiers = ArrayList<String>()
        for (conversation in conversations) {
            identifiers.add(conversation.identifier)
        }
        // With no conversations, this reports an empty list and returns before any IM query.
        if (identifiers.size <= 0) {
            callBack.onSuccess(emptyList())
            return
        }
        if (identifiers.size > 0) {
            // A single-direction friend check whose results set each conversation's relation
            // before profiles are fetched, so the later filter sees the final relations.
            V2TIMManager.getFriendshipManager().checkFriend(identifiers, V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_SINGLE,
                object : V2TIMValueCallback<List<V2TIMFriendCheckResult?>?> {
                    override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult?>?) {
                        if (v2TIMFriendCheckResults != null) {
                            for (result in v2TIMFriendCheckResults) {
                                for (conversation in conversations) {
                                    // Results are matched to conversations by id, so every
                                    // conversation with that identifier gets the same relation;
                                    // conversations without a result keep their earlier relation.
                                    if (conversation.identifier == result!!.userID) {
                                        conversation.relation = if (result.resultType == 0) 0 else 1
                                    }
                                }
                            }
                        }
                        // The profile query starts only after the friend check succeeds, and the
                        // caller is answered only when this query returns a non-null list.
                        V2TIMManager.getInstance().getUsersInfo(identifiers, object : V2TIMValueCallback<List<V2TIMUserFullInfo>?> {
                            override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                                if (v2TIMUserFullInfos != null) {
                                    for (info in v2TIMUserFullInfos) {
                                        for (conversation in conversations) {
                                            if (conversation.identifier == info.userID) {
                                                // Applies the same nickname fallback and role-10
                                                // robot rule as getConversationUserInfo to each
                                                // conversation whose identifier matches.
                                                conversation.nickname = if (info.nickName.isNullOrEmpty()) StringUtil.formatUserId(info.userID) else info.nickName
                                                conversation.face = info.faceUrl
                                                conversation.gender = info.gender
                                                conversation.isRobot = if (info.role == 10) 1 else 0
                                            }
                                        }
                                    }
                                    // The filtered list goes to the callback, while
                                    // filterConversations also updates the system and stranger
                                    // LiveData as a side effect.
                                    callBack.onSuccess(filterConversations(relation, conversations))
                                }
                            }

                            override fun onError(code: Int, desc: String?) {}
                        })
                    }

                    override fun onError(code: Int, desc: String?) {}
                })
        } else {
            callBack.onSuccess(emptyList())
        }
    }

    /**
     * 过滤出陌生人/好友对话
     *
     * @param relation
     * @param conversations
     */
    private fun filterConversations(relation: Int, conversations: List<ConversationBean>): List<ConversationBean> {
        // temp collects conversations for the requested relation, while strangerBean sums up every
        // relation-0 conversation no matter which relation was requested.
        val temp = ArrayList<ConversationBean>()
        val strangerBean = ConversationBean()
        var isFirst = false
        for (conversationBean in conversations) {
            // Matching uses user_id, not identifier; a system conversation ends up in neither temp
            // nor the stranger totals.
            if (TextUtils.equals(conversationBean.user_id, getSystemUserId())) {
                // setValue is used rather than postValue, so this path has to run on the main
                // thread.
                systemConversationLiveData.setValue(conversationBean)
                continue
            }
            // When relation is 0, each stranger conversation is both returned in temp and counted
            // into strangerBean.
            if (conversationBean.relation == relation) {
                temp.add(conversationBean)
            }
            // Unread counts add up across strangers, so strangers with 2, 0 and 5 unread give
            // strangerBean an unReadNum of 7.
            if (conversationBean.relation == 0) {
                // Only the first relation-0 conversation in list order supplies time and content;
                // later ones only add their unread counts.
                if (!isFirst) {
                    isFirst = true
                    strangerBean.time = conversationBean.time
                    strangerBean.content = conversationBean.content
                }
                // 全部陌生人对话未读数
                strangerBean.unReadNum += conversationBean.unReadNum
            }
        }
        // Set on every call, even with no strangers, in which case the bean keeps its default
        // time, content and unread count.
        strangerConversationLiveData.setValue(strangerBean)
        return temp
    }

    /**
     *
     *
     * 通过获取用户信息填充用户数据
     *
     * @param conversationBeans
     */
    fun fillUserInfo(conversationBeans: List<ConversationBean>) {
        // Lookup keys here are user_id values, unlike fetchConversationInfo, which uses
        // identifier.
        val userIds = arrayListOf<String>()
        conversationBeans.forEach {
            userIds.add(it.user_id)
        }
        if (userIds.size > 0) {
            V2TIMManager.getInstance().getUsersInfo(userIds, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                override fun onError(p0: Int, p1: String?) {
                    // On failure the beans are posted unchanged, so observers still receive the
                    // list.
                    allConversationInfoLiveData.postValue(conversationBeans)
                }

                override fun onSuccess(p0: List<V2TIMUserFullInfo>?) {
                    if (p0 != null) {
                        conversationBeans.forEach {
                            for (v2TIMUserFullInfo in p0) {
                                if (TextUtils.equals(it.user_id, v2TIMUserFullInfo!!.userID)) {
                                    // Unlike the other lookups, a missing nickname falls back to
                                    // the raw userID without formatting.
                                    it.nickname = if (v2TIMUserFullInfo.nickName.isNullOrEmpty()) v2TIMUserFullInfo.userID else v2TIMUserFullInfo.nickName
                                    it.face = v2TIMUserFullInfo.faceUrl
                                    it.gender = v2TIMUserFullInfo.gender
                                    it.isRobot = if (v2TIMUserFullInfo.role == 10) 1 else 0
                                }
                            }
                        }
                        // Beans are changed in place and the same list is posted; nothing is
                        // posted when the result is null.
                        allConversationInfoLiveData.postValue(conversationBeans)
                    }
                }
            })
        } else {
            // An empty input posts an empty list without calling the IM SDK.
            allConversationInfoLiveData.postValue(emptyList())
        }
    }

    /**
     * 拉黑返回判定
     */
    fun isBlack(id: String, lifeCircleCallBack: LifeCircleCallBack<Boolean>) {
        launchRequest({
            val bean = getRepository(UserReposity::class.java).checkIsBlack(id)
            // Only a black value of exactly 1 counts as blocked; any other value gives false.
            lifeCircleCallBack.onSuccess(bean.black == 1)
        })
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userId: String) {
        launchRequest({
            // Fetches the user with the current login token and posts the repository result
            // straight to userUpdateLiveData.
            userUpdateLiveData.postValue(getRepository(UserReposity::class.java).getUserInfo(userId,
                UserInfoManager.getLoginToken()))
        })
    }
}
