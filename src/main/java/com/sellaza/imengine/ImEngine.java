package com.sellaza.imengine;

import android.text.TextUtils;

import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.utils.TCUtils;
import com.sellaza.im.SdkConfig;
import com.sellaza.im.UserinfoProvider;
import com.sellaza.im.call.AddFriendListener;
import com.sellaza.im.call.CreateGroupListener;
import com.sellaza.im.call.GetGropInfoCallback;
import com.sellaza.im.call.GroupDeleteListener;
import com.sellaza.im.call.ImLoginListener;
import com.sellaza.im.call.ImLogoutListener;
import com.sellaza.im.call.JoinGroupListener;
import com.sellaza.im.call.QuitGroupListener;
import com.sellaza.im.call.TCChatPrivateListener;
import com.sellaza.im.call.TCChatRoomListener;
import com.sellaza.im.call.UpdateGroupInfoListener;
import com.sellaza.im.manager.IMInitialize;
import com.sellaza.im.manager.IMManager;
import com.sellaza.im.msg.IMMessage;
import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.List;

public class ImEngine {

    /**
     * volatile lets getInstance's double-checked locking publish the fully constructed engine to
     * other threads.
     */
    private static volatile ImEngine instance;

    /**
     * Set once from IMManager.getInstance() in the constructor; every manager call in this class
     * goes through it.
     */
    protected IMManager imManager;

    /**
     * Tag used only by the logging fallback callback in sendInviteRequest.
     */
    private String logTag = "ImEngineCall";

    /**
     * Private so that instances come only from getInstance.
     */
    private ImEngine() {
        if (imManager == null) {
            imManager = IMManager.getInstance();
        }

    }



    /**
     * Double-checked locking: the unsynchronized check skips the lock once the engine exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static ImEngine getInstance() {
        if (instance == null) {
            synchronized (ImEngine.class) {
                if (instance == null) {
                    instance = new ImEngine();
                }
            }
        }
        return instance;
    }

    /**
     * sdk初始化
     *
     * @param sdkConfig        sdk基础配置
     * @param userinfoProvider 用户信息提供者
     */
    public void initialize(final SdkConfig sdkConfig, final UserinfoProvider userinfoProvider) {
        // Config and user-info provider are stored first, then init runs with the application
        // context taken from AppCache.
        IMInitialize.getInstance().setSdkConfig(sdkConfig);
        IMInitialize.getInstance().setUserinfoProvider(userinfoProvider);
        IMInitialize.getInstance().init(AppCache.getContext());
    }


    /**
     * 登录IM
     *
     * @param identifier im登录的id,
     * @param userSig    用户登录签名
     * @param listener   登录后的回调
     */
    public void imLogin(String identifier, final String userSig, ImLoginListener listener) {
        // Both values are required; if either is null nothing happens and the listener is never
        // called.
        if (identifier == null || userSig == null)
            return;
        // Only the identifier is passed through addImPrefix; the signature is forwarded as given.
        identifier = TCUtils.addImPrefix(identifier);
        imManager.imLogin(identifier, userSig, listener);
    }

    /**
     * 退出im登录
     *
     * @param listener 退出后的回调
     */
    public void imLogout(ImLogoutListener listener) {
        imManager.imLogout(listener);
    }

    /**
     * 创建群回调
     *
     * @param groupId  群id
     * @param name     群名字
     * @param listener 创建群是否成功
     */
    public void createGroup(String groupId, String name, CreateGroupListener listener) {
        // Returns without calling the listener if either the id or the name is null.
        if (groupId == null || name == null)
            return;
        groupId = TCUtils.addImPrefix(groupId);
        // The display name goes through the same addImPrefix step as the id.
        name = TCUtils.addImPrefix(name);
        imManager.createGroup(groupId, name, listener);
    }

    /**
     * 加入聊天室
     *
     * @param groupId  加入的群id
     * @param listener 加入群是否成功回调
     */
    public void joinChatGroup(String groupId, JoinGroupListener listener) {
        // Same guard and prefix as joinGroup, but it goes to the manager's separate joinChatGroup
        // path.
        if (groupId == null)
            return;
        groupId = TCUtils.addImPrefix(groupId);
        imManager.joinChatGroup(groupId, listener);
    }


    /**
     * 加入群
     *
     * @param groupId  加入的群id
     * @param listener 加入群是否成功回调
     */
    public void joinGroup(String groupId, JoinGroupListener listener) {
        if (groupId == null)
            return;
        groupId = TCUtils.addImPrefix(groupId);
        // Forwards to the manager's general joinGroup, not the chat-room variant above.
        imManager.joinGroup(groupId, listener);
    }

    /**
     * 删除群
     *
     * @param groupId  群id
     * @param listener 是否删除成功回调
     */
    public void deleteGroup(String groupId, GroupDeleteListener listener) {
        if (groupId == null)
            return;
        groupId = TCUtils.addImPrefix(groupId);
        imManager.deleteGroup(groupId, listener);
    }

    /**
     * 退出群聊
     *
     * @param groupId  退出的群id
     * @param listener 是否退出群成功回调
     */
    public void quitGroup(String groupId, QuitGroupListener listener) {
        if (groupId == null)
            return;
        groupId = TCUtils.addImPrefix(groupId);
        // The listener is not called when groupId is null, because the method returns first.
        imManager.quitGroup(groupId, listener);
    }

    /**
     * 申请加入大群
     */
    public void applyJoinBigGroup() {
        // Takes no id, so there is no guard or prefix step; the manager decides which group to
        // join.
        imManager.applyJoinBigGroup();
    }

    /**
     * 删除系统会话
     *
     * @param guildId 会话id
     */
    public void deleteConversation(String guildId) {
        // Unlike the other methods there is no early return: a null id is forwarded as null, and
        // only a non-null id gets the prefix.
        if (guildId != null) {
            guildId = TCUtils.addImPrefix(guildId);
        }
        imManager.deleteConversation(guildId);
    }

    /**
     * 拉取群资料
     *
     * @param groupId 群id
     * @param cb      回调
     */
    public void getGroupInfo(List<String> groupId, GetGropInfoCallback cb) {
        // The list of ids is forwarded unchanged, with no null check and no prefix step per
        // element.
        imManager.getGropInfo(groupId, cb);
    }

    /**
     * @param groupId 群id
     * @param infoKey 信息key
     * @param info    信息详情
     * @param cb      回调
     *                更新群资料
     */
    public void updateGroupInfo(String groupId, String infoKey, Object info, UpdateGroupInfoListener cb) {
        // No null guard and no prefix: groupId, key and value reach the manager exactly as passed.
        imManager.updateGroupInfo(groupId, infoKey, info, cb);
    }

    /**
     * @param guildId guild群id
     * @return 该群是否处于免打扰状态
     */
    public boolean isGuildMsgUnDisturb(String guildId) {
        // The id is queried as given, without the prefix step used by the send methods.
        return imManager.isGuildMsgUnDisturb(guildId);
    }

    /**
     * @param guildId     guild 群id
     * @param isUnDisturb 免打扰状态
     */
    public void updateGuildMsgUnDisturb(String guildId, boolean isUnDisturb) {
        // Null ids are dropped, but a non-null id is forwarded without addImPrefix, matching
        // isGuildMsgUnDisturb.
        if (guildId == null)
            return;
        imManager.updateGuildMsgUnDisturb(guildId, isUnDisturb);
    }

    /**
     * 联盟群邀请
     *
     * @param groupId  邀请消息
     * @param chatId   会话id
     * @param cb      回调
     */
    public void unionInvite(IMMessage groupId, String chatId, AddFriendListener cb) {
        // Both the message and the chat id are forwarded without guards or prefixing.
        imManager.unionInvite(groupId,chatId, cb);
    }


    //发送普通文本消息
    public void sendMessage(String chatID,
                            String msg,
                            String msgCode,
                            String fromName,
                            String fromUser,
                            String msgId,
                            NewEnterModel newEnterModel,
                            RoomInfoModel mRoomInfoModel,
                            V2TIMSendCallback<V2TIMMessage> callback) {
        // A null chat id drops the send silently, so even a supplied callback gets no onError.
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        // The prefix is applied only after both guards, so a null chatID never reaches
        // addImPrefix.
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendMessage(chatID, msg, msgCode, fromName, fromUser, msgId, newEnterModel, mRoomInfoModel, callback);
    }

    public void sendBannedPost(String chatID, String userId, boolean isLocalSet, String text, V2TIMSendCallback<V2TIMMessage> callback) {
        // Both the chat id and the target user are required; userId is forwarded without a prefix.
        if (chatID == null || userId == null) {
            return;
        }

        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendBannedPost(chatID, userId, isLocalSet, text, callback);
    }

    //进入房间
    public void sendEnterRoom(String chatID, NewEnterModel mNewEnterModel, RoomInfoModel mDetailModel, V2TIMSendCallback<V2TIMMessage> callback) {

        // The enter models are not null-checked here and go to the manager as given.
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendEnterRoom(chatID, mNewEnterModel, mDetailModel, callback);
    }

    //领取红包，直播间广播
    public void sendRedBagReceiveMessage(String chatID, String cid, String receiveCount, String uid, String nickName, V2TIMSendCallback<V2TIMMessage> callback) {

        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // The manager call takes receiveCount before cid, the reverse of this method's parameter
        // order.
        imManager.sendRedBagReceiveMessage(chatID, receiveCount, cid, uid, nickName, callback);
    }

    /**
     * Builds a callback whose three methods do nothing, used as the default when a send method is
     * called with no callback.
     */
    V2TIMSendCallback<V2TIMMessage> createEmptyCallback() {
        // A fresh anonymous instance is returned on each call rather than a shared one.
        return new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        };
    }


    /**
     * 观众发送花粉值
     *
     * @param chatID
     * @param useName
     * @param uid
     * @param callback
     */
    public void sendPollenMessage(String chatID, String useName, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // The manager takes uid before the user name, the reverse of this method's parameter
        // order.
        imManager.sendPollenMessage(chatID, uid, useName, callback);
    }


    /**
     * 发送弹幕
     *
     * @param chatID
     * @param content
     * @param callback
     */
    public void sendDanmu(String chatID, String content, V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // Only chatID is checked; a null content string is passed on to the manager.
        imManager.sendDanmu(chatID, content, callback);


    }

    /**
     * 观众送花，直播间动画视图
     *
     * @param chatID   roomID
     * @param uid      用户id
     * @param callback
     */
    public void sendGiftAnim(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {

        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendGiftAnim(chatID, uid, callback);
    }

    /**
     * 直播间分享通知
     *
     * @param chatID   roomID
     * @param uid      用户id
     * @param callback
     */
    public void sendShareLive(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {

        // Both the room and the sharing user are required before anything is sent.
        if (chatID == null || uid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendShareLive(chatID, uid, callback);
    }

    /**
     * 关注主播通知
     *
     * @param chatID   roomID
     * @param uid      用户id
     * @param callback
     */
    public void sendAttentionAnchor(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {

        if (chatID == null || uid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendAttentionAnchor(chatID, uid, callback);
    }

    /**
     * @param cid      要T的user
     * @param callback response
     * @desc 踢人
     */
    public void sendkickingPlayer(String chatID, String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        // cid, the user being kicked, is required but forwarded without the prefix step.
        if (chatID == null || cid == null) {
            return;
        }

        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendkickingPlayer(chatID, cid, callback);
    }

    /**
     * 发送欢迎消息
     *
     * @param chatID   room id
     * @param uid      用户id
     * @param callback 回调
     */
    public void sendWelcome(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        // Only the room id is checked; uid may be null when it reaches the manager.
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendWelcome(chatID, uid, callback);
    }


    /**
     * 第一次点赞，直播间广播
     *
     * @param chatID   roomID
     * @param callback 回调
     */
    public void sendFirstLike(String chatID, V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // Takes just the room id; the message content is assembled by the manager.
        imManager.sendFirstLike(chatID, callback);
    }
    /**
     *观众点击退出直播间按钮
     * @param chatID roomID
     * @param callback response
     */
    public void sendQuitLive(String chatID, V2TIMSendCallback<V2TIMMessage> callback){
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendQuitLive(chatID, callback);
    }

    /**
     * 发送VIP权益消息
     * @param rid
     * @param callback
     */
    public void sendVIPInter(String rid, V2TIMSendCallback<V2TIMMessage> callback) {
        // TextUtils.isEmpty rejects both null and the empty string, so this method is stricter
        // than the others.
        if (TextUtils.isEmpty(rid)) {
            return;
        }

        if (callback == null) {
            callback = createEmptyCallback();
        }
        rid = TCUtils.addImPrefix(rid);
        imManager.sendVIPInter(rid, callback);
    }


    //设置聊天室消息回调
    public void setRoomMsgListener(String chatID, TCChatRoomListener tcChatRoomListener) {
        // The chat id is registered exactly as passed, without addImPrefix, unlike the send
        // methods.
        imManager.setRoomMsgListener(chatID, tcChatRoomListener);
    }

    //设置c2c聊天回调
    public void setChatPrivateListener(TCChatPrivateListener chatPrivateListener) {
        // Registers a single listener for one-to-one chats; no id is involved.
        imManager.setChatPrivateListener(chatPrivateListener);
    }


    /**
     * 后台封号
     *
     * @param chatID   roomID
     * @param uid      用户id
     * @param callback 回调
     */
    public void sendAdministratoBanned(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // Same guard and prefix as the room sends; uid is not checked.
        imManager.sendAdministratoBanned(chatID, uid, callback);
    }

    /**
     * 后台全局禁言
     */
    public void sendAdministratorGlobalShutup(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (cid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        cid = TCUtils.addImPrefix(cid);
        // Here cid is the only id, so it is the value that gets the prefix before forwarding.
        imManager.sendAdministratorGlobalShutup(cid, callback);
    }


    /**
     * 主播禁言
     */
    public void sendAdministratorShutup(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (cid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        cid = TCUtils.addImPrefix(cid);
        // Forwards the prefixed cid with a callback that is never null.
        imManager.sendAdministratorShutup(cid, callback);
    }

    /**
     * 后台踢人
     *
     * @param chatID
     * @param cid
     * @param callback
     */
    public void sendAdministratorkickingPlayer(String chatID, String cid,
                                               V2TIMSendCallback<V2TIMMessage> callback) {

        // Only cid is checked here; chatID goes to addImPrefix and the manager as given, while cid
        // is forwarded without a prefix.
        if (cid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        imManager.sendAdministratorkickingPlayer(chatID, cid, callback);
    }

    /**
     * 后台封号(解除封号)
     *
     * @param cid
     * @param callback
     */
    public void sendAdministratorSealNumber(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (cid == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        cid = TCUtils.addImPrefix(cid);
        // Prefixes cid, the only id taken, just as sendAdministratorGlobalShutup does.
        imManager.sendAdministratorSealNumber(cid, callback);
    }


    /**
     * 关闭直播间
     *
     * @param chatID
     * @param closedLiveNotice
     * @param isVipMessage
     * @param callback
     */
    public void sendAdministratorCloseRoom(String chatID, String closedLiveNotice, String isVipMessage,
                                           V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        if (callback == null) {
            callback = createEmptyCallback();
        }
        chatID = TCUtils.addImPrefix(chatID);
        // The notice text and the isVipMessage string are forwarded unchanged without checks.
        imManager.sendAdministratorCloseRoom(chatID, closedLiveNotice, isVipMessage, callback);
    }

    //发送邀请请求，未传回调时失败会打日志
    public void sendInviteRequest(final int messageID, String chatID, String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        if (chatID == null) {
            return;
        }
        // Unlike createEmptyCallback, this default logs send failures, so a failed invite leaves a
        // trace even with no caller callback.
        if (callback == null) callback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String msg) {
                // Logged under logTag; for example code 6014 with msg "x" prints "code: 6014msg=
                // x", since no separator follows the code.
                LogUtil.withTag(logTag).print("code: " + code + "msg= " + msg);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        };
        chatID = TCUtils.addImPrefix(chatID);
        // messageID is passed through untouched; only the chat id is prefixed.
        imManager.sendInviteRequest(messageID, chatID, cid, callback);
    }

    public void registerTCLoginCallback(V2TIMCallback callback, boolean isNextLogin) {
        // Registration goes to IMInitialize rather than IMManager; isNextLogin is forwarded as
        // given.
        IMInitialize.getInstance().registTCLoginCallback(callback, isNextLogin);
    }

    public void removeSystemListener() {
        // Delegates removal of the manager's system listener; this class holds no listener state
        // itself.
        imManager.removeSystemListener();
    }

    public void removeMessageListener() {
        // Delegates removal of the manager's message listener.
        imManager.removeMessageListener();
    }


}
