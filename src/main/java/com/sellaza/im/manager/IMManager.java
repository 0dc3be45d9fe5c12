/*
 * A single shared instance wraps the Tencent V2TIM SDK for account, group and message operations.
 * Outgoing room and admin messages are built either by MessageSender or by send() with an
 * ElemOption. Most carry the current user's profile from me(), which falls back to an empty model
 * when no user is stored. Incoming traffic arrives through MessageReceiver into three listener
 * fields, which read roomListener or privateListener at delivery time and parse the payload
 * through jsonOf() and json(). A room's messages reach the screen only after setRoomMsgListener
 * has registered that room. Guild do-not-disturb flags live in the app's SharedPreferences.
 */
package com.sellaza.im.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellaza.base.IMConversationType;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.im.ElemOption;
import com.sellaza.im.MessageBuilder;
import com.sellaza.im.MessageSender;
import com.sellaza.im.TCConstants;
import com.sellaza.im.call.AddFriendListener;
import com.sellaza.im.call.C2CPrivateListener;
import com.sellaza.im.call.CreateGroupListener;
import com.sellaza.im.call.GetGropInfoCallback;
import com.sellaza.im.call.GroupDeleteListener;
import com.sellaza.im.call.GroupMsgListener;
import com.sellaza.im.call.GroupSystemMsgListener;
import com.sellaza.im.call.ImLoginListener;
import com.sellaza.im.call.ImLogoutListener;
import com.sellaza.im.call.JoinGroupListener;
import com.sellaza.im.call.QuitGroupListener;
import com.sellaza.im.call.TCChatPrivateListener;
import com.sellaza.im.call.TCChatRoomListener;
import com.sellaza.im.call.UpdateGroupInfoListener;
import com.sellaza.im.dispatcher.MessageReceiver;
import com.sellaza.im.msg.BaseCustomMessage;
import com.sellaza.im.msg.IMMessage;
import com.sellaza.im.msg.TextMessage;
import com.quararen.ut.AppCache;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The live-room IM engine behind ImEngine: account, groups, the room and admin messages (a JSON text
 * {"userAction":code,...} in the room's group, or to one user), and the one room listener and private
 * listener the screens set. Ids come in the form the IM service knows (ImEngine prefixes them).
 */
public class IMManager {

    /**
     * The instance is created eagerly, and the private constructor makes getInstance() the only
     * way to reach it.
     */
    private static final IMManager instance = new IMManager();
    /**
     * This is the SharedPreferences file that holds one boolean per guild id.
     */
    private static final String UNDISTURB_PREFS = "im_undisturb";

    /**
     * One MessageSender is reused for every outgoing message that goes through it.
     */
    private final MessageSender sender = new MessageSender();
    /**
     * This is replaced on every setRoomMsgListener call. While it is null, room and group-system
     * messages are dropped.
     */
    private TCChatRoomListener roomListener;
    private TCChatPrivateListener privateListener;

    /** Room group messages of the listened room, to the room listener with the sender's profile. */
    private final GroupMsgListener groupMsgListener = (message, groupId) -> {
        // The listener is copied once, so the asynchronous profile callback reports to the
        // listener that was current when the message arrived.
        final TCChatRoomListener l = roomListener;
        final String json = jsonOf(message);
        // Messages that are neither text nor custom, and any message that arrives with no room
        // listener, are dropped.
        if (l == null || json == null) {
            return;
        }
        // A payload that is not a JSON object parses as an empty object, and userAction then reads
        // as 0.
        final int userAction = json(json).optInt("userAction");
        message.getSenderProfile(new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // The first profile is passed on, or null when the lookup returns an empty list.
                l.onReceiveRoomGroupMsg(userAction, json, infos.isEmpty() ? null : infos.get(0), message.getSender());
            }

            @Override
            public void onError(int code, String desc) {
                // A failed profile lookup still delivers the message, with a null profile, so it
                // is not lost.
                l.onReceiveRoomGroupMsg(userAction, json, null, message.getSender());
            }
        });
    };

    /** Group system data (the text the service sent) and group dismissal, to the room listener. */
    private final GroupSystemMsgListener groupSystemMsgListener = (message, groupId, operator) -> {
        TCChatRoomListener l = roomListener;
        if (l == null) {
            return;
        }
        // A null message is handled as the dismissal of groupId by operator.
        if (message == null) {
            l.onGroupDelete(groupId, operator);
        } else {
            // The custom element's bytes are decoded with the platform default charset.
            l.onReceiveRoomSystemMsg(new String(message.getTimMessage().getCustomElem().getData()), groupId);
        }
    };

    /** One-to-one signalling (link mic, PK, chat invites) to the private listener. */
    private final C2CPrivateListener c2cListener = this::onPrivateMsg;

    private IMManager() {
    }

    public static IMManager getInstance() {
        return instance;
    }

    // ---- account

    public void imLogin(String identifier, String userSig, ImLoginListener listener) {
        // The listener is optional in both callbacks, and the SDK's error code and description are
        // passed through unchanged.
        V2TIMManager.getInstance().login(identifier, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onImLoginSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onImLoginError(code, desc);
            }
        });
    }

    public void imLogout(ImLogoutListener listener) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onImLogoutSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onImLogoutError(code, desc);
            }
        });
    }

    // ---- groups

    public void createGroup(String groupId, String name, CreateGroupListener listener) {
        // Creates an AVChatRoom-type group under the caller's id, with no initial members.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setGroupType(V2TIMManager.GROUP_TYPE_AVCHATROOM);
        info.setGroupName(name);
        V2TIMManager.getGroupManager().createGroup(info, Collections.emptyList(), new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                if (listener != null) listener.onCreateGroupSuccess(id);
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onCreateGroupError(code, desc);
            }
        });
    }

    /** Joins a room's chat group. */
    public void joinChatGroup(String groupId, JoinGroupListener listener) {
        joinGroup(groupId, listener);
    }

    public void joinGroup(String groupId, JoinGroupListener listener) {
        // The join is sent with an empty request message, and groupId is echoed back in both
        // callbacks.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onJoinGroupSuccess(groupId);
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onJoinGroupError(code, desc, groupId);
            }
        });
    }

    public void deleteGroup(String groupId, GroupDeleteListener listener) {
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onGroupDeleteSuccess(groupId);
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onGroupDeleteError(groupId, code, desc);
            }
        });
    }

    public void quitGroup(String groupId, QuitGroupListener listener) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) listener.onQuitGroupSuccess(groupId);
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) listener.onQuitGroupError(groupId, code, desc);
            }
        });
    }

    /** Joins the app's big group, which carries the system messages to every user. */
    public void applyJoinBigGroup() {
        // With a null listener, the outcome of this join is not reported anywhere.
        joinGroup(EnvironmentConfig.IMSDK_BIGGROUDID, null);
    }

    public void deleteConversation(String groupId) {
        // The conversation id is built as "group_" plus the group id, and the result is not
        // reported because the callback is null.
        V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
    }

    /** The groups' info, as JSON. */
    public void getGropInfo(List<String> groupIds, GetGropInfoCallback cb) {
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only the group info objects are kept, and each result's own status is not
                // checked.
                List<V2TIMGroupInfo> infos = new ArrayList<>();
                for (V2TIMGroupInfoResult r : results) {
                    infos.add(r.getGroupInfo());
                }
                // The list is serialised to JSON with Gson. cb is called without a null check, so
                // callers must supply one.
                cb.getGrioInfo(new Gson().toJson(infos));
            }

            @Override
            public void onError(int code, String desc) {
                // Any error comes back as an empty string, so callers must treat "" as failure.
                cb.getGrioInfo("");
            }
        });
    }

    /** The IM service takes no group-info changes from a client here: the answer is an error. */
    public void updateGroupInfo(String groupId, String infoKey, Object info, UpdateGroupInfoListener cb) {
        // No request is made. With a null cb, nothing happens at all.
        if (cb != null) cb.onUpdateGroupInfoError(TCConstants.ERROR_GROUP_NOT_EXIT, "group info can't be changed: " + groupId);
    }

    /** The do-not-disturb state of a guild's group, kept on this device. */
    public boolean isGuildMsgUnDisturb(String guildId) {
        // A guild with no stored entry counts as not muted.
        return undisturb().getBoolean(guildId, false);
    }

    public void updateGuildMsgUnDisturb(String guildId, boolean isUnDisturb) {
        // apply() writes in the background, but later reads in this process already see the new
        // value.
        undisturb().edit().putBoolean(guildId, isUnDisturb).apply();
    }

    private SharedPreferences undisturb() {
        return AppCache.getContext().getSharedPreferences(UNDISTURB_PREFS, Context.MODE_PRIVATE);
    }

    /** Sends the invite to chatId once chatId is a friend. */
    public void unionInvite(IMMessage message, String chatId, AddFriendListener cb) {
        // chatId is both the C2C target and the last argument to MessageSender.unionInvite.
        // Neither message nor chatId is checked for null here.
        sender.unionInvite(IMConversationType.C2C, chatId, message.buildTimMsg(), chatId);
    }

    // ---- room messages

    /** A chat line (260); whisper and @ fields as the screen gives them. */
    public void sendMessage(String chatID, String msg, String whisperCmd, String whisperToId, String sendToName,
                            String atString, NewEnterModel enterModel, RoomInfoModel roomInfo,
                            V2TIMSendCallback<V2TIMMessage> callback) {
        // The sender's identity comes from me(), so when no user is stored the message carries
        // empty profile fields instead of failing.
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_PAILN_TEXT, me(), msg, whisperCmd,
                whisperToId, sendToName, atString, enterModel, roomInfo, callback);
    }

    /** A user muted (or let speak again) in the room. */
    public void sendBannedPost(String chatID, String userId, boolean isLocalSet, String text,
                               V2TIMSendCallback<V2TIMMessage> callback) {
        // The muted user's id goes in msg, the display text in normal_Msg, and isLocalSet is sent
        // as a boolean.
        send(IMConversationType.GROUP, chatID, base(TCConstants.AVIMCMD_Custom_NOSPEEK)
                .addData("msg", userId).addData("normal_Msg", text).addData("isLocalSet", isLocalSet), callback);
    }

    public void sendEnterRoom(String chatID, NewEnterModel enterModel, RoomInfoModel roomInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // The fixed enter-tip text is sent as the message body, along with the entrance and room
        // models.
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_ENTER_LIVE, me(),
                TCConstants.TIPS_MSG_PUSH_GO_ING, null, null, null, null, enterModel, roomInfo, callback);
    }

    public void sendRedBagReceiveMessage(String chatID, String receiveCount, String cid, String uid, String nickName,
                                         V2TIMSendCallback<V2TIMMessage> callback) {
        UserInfoModel me = me();
        // The level is sent as a string, while the charm level is passed as the model holds it.
        sender.sendRedBagReceive(IMConversationType.GROUP, chatID, TCConstants.IMCMD_RED_BAG_RECEIVE, nickName,
                receiveCount, String.valueOf(me.getLevel()), me.getCharm_level(), callback);
    }

    public void sendPollenMessage(String chatID, String uid, String useName, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendPollen(IMConversationType.GROUP, chatID, TCConstants.IMCMD_POLLEN, useName, uid, callback);
    }

    /** content: the danmaku's JSON, sent with its userAction. */
    public void sendDanmu(String chatID, String content, V2TIMSendCallback<V2TIMMessage> callback) {
        ElemOption option = new ElemOption();
        // If content is not a JSON object, only userAction is sent.
        JSONObject json = json(content);
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            // Every top-level key of content is copied as it stands, and nested objects stay as
            // their JSON values.
            option.addData(key, json.opt(key));
        }
        // userAction is added after the copied keys, so content does not need to include it.
        send(IMConversationType.GROUP, chatID, option.addData("userAction", TCConstants.YLBAVIMCMD_Custom_Bulletscreen), callback);
    }

    public void sendGiftAnim(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        // The target user's id travels in msg under the praise command.
        send(IMConversationType.GROUP, chatID, base(TCConstants.IMCMD_PRAISE).addData("msg", uid), callback);
    }

    public void sendShareLive(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_PAILN_TEXT, me(),
                TCConstants.TIPS_MSG_SHARE_ANCHOR, null, null, null, null, callback);
    }

    public void sendAttentionAnchor(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        // The followed user's uid is passed to the sender along with the fixed follow tip.
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_FOLLOW_MSG, me(),
                TCConstants.TIPS_MSG_PUSH_FOLLOW, uid, callback);
    }

    /** Kicks cid out of the room: the kicked user's screen reads its own id in msg. */
    public void sendkickingPlayer(String chatID, String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        send(IMConversationType.GROUP, chatID, base(TCConstants.IMCMD_KICK_MSG).addData("msg", cid), callback);
    }

    public void sendWelcome(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        // Only the current user's nickname is sent, as "" when the user has none.
        sender.sendWelcome(IMConversationType.GROUP, chatID, TCConstants.IMCMD_WELCOME, nick(me()), callback);
    }

    public void sendFirstLike(String chatID, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_FIRST_LIKE, me(),
                TCConstants.TIPS_MSG_PUSH_HEAR, null, null, null, null, callback);
    }

    public void sendQuitLive(String chatID, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendMessage(IMConversationType.GROUP, chatID, TCConstants.IMCMD_EXIT_LIVE, me(),
                TCConstants.TIPS_MSG_PUSH_GO_OUT, null, null, null, null, callback);
    }

    public void sendVIPInter(String rid, V2TIMSendCallback<V2TIMMessage> callback) {
        // The body text is empty, and the current user's model is passed to the sender.
        sender.sendMessage(IMConversationType.GROUP, rid, TCConstants.IMCMD_VIPLEVE, "", me(), callback);
    }

    // ---- admin messages: 270 names the measure in msg ("禁言", "禁播", "封号", "踢人") for the user userId

    public void sendAdministratoBanned(String chatID, String uid, V2TIMSendCallback<V2TIMMessage> callback) {
        // This is sent to the room group with uid as given, whereas the variants below strip the
        // IM prefix from the target.
        sender.sendMessageManager(IMConversationType.GROUP, chatID, TCConstants.AVIMCMD_Custom_Manager, uid,
                "是全局", "0", "封号", callback);
    }

    public void sendAdministratorGlobalShutup(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        // Sent one-to-one to cid. The duration is NO_SPEAK_TIME, where the non-global mute sends
        // "0".
        sender.sendMessageManager(IMConversationType.C2C, cid, TCConstants.AVIMCMD_Custom_Manager, uid(cid),
                "是全局", TCConstants.NO_SPEAK_TIME, "禁言", callback);
    }

    public void sendAdministratorShutup(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendMessageManager(IMConversationType.C2C, cid, TCConstants.AVIMCMD_Custom_Manager, uid(cid),
                "不是全局", "0", "禁言", callback);
    }

    public void sendAdministratorkickingPlayer(String chatID, String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        // The kick goes to the room group, but the target in the message is cid without its IM
        // prefix.
        sender.sendMessageManager(IMConversationType.GROUP, chatID, TCConstants.AVIMCMD_Custom_Manager, uid(cid),
                "不是全局", "0", "踢人", callback);
    }

    public void sendAdministratorSealNumber(String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendMessageManager(IMConversationType.C2C, cid, TCConstants.AVIMCMD_Custom_Manager, uid(cid),
                "是全局", "0", "封号", callback);
    }

    /** Closes the room (269): notice and the VIP flag travel as the nickName and headPic of the message. */
    public void sendAdministratorCloseRoom(String chatID, String closedLiveNotice, String isVipMessage,
                                           V2TIMSendCallback<V2TIMMessage> callback) {
        // The current user's id fills the target slot, so the message names the administrator who
        // closes the room.
        sender.sendMessageManager(IMConversationType.GROUP, chatID, TCConstants.AVIMCMD_Custom_CloseRoom,
                String.valueOf(UserInfoManager.INSTANCE.getUserId()), closedLiveNotice, isVipMessage, "禁播", callback);
    }

    /** An invite (messageID is its userAction) to the user chatID, with cid as its parameter. */
    public void sendInviteRequest(int messageID, String chatID, String cid, V2TIMSendCallback<V2TIMMessage> callback) {
        sender.sendInvitePartnerMessage(chatID, messageID, cid, callback);
    }

    // ---- listeners

    /** The one room listener: the room chatID's messages and the groups' system messages go to it. */
    public void setRoomMsgListener(String chatID, TCChatRoomListener listener) {
        // Both listeners are removed before being added again, so repeated calls never register
        // them twice and only chatID remains listened to.
        MessageReceiver receiver = MessageReceiver.getInstance();
        receiver.removeGroupListener(groupMsgListener);
        receiver.removeGroupSystemListener(groupSystemMsgListener);
        // The field is set before re-registering, so the first message of the new room goes to the
        // new listener.
        roomListener = listener;
        List<String> ids = Collections.singletonList(chatID);
        receiver.addGroupListener(groupMsgListener, ids);
        receiver.addGroupSystemListener(groupSystemMsgListener, ids);
    }

    public void setChatPrivateListener(TCChatPrivateListener listener) {
        privateListener = listener;
        // Removing first leaves exactly one registration however often this is called, and the
        // listener swap takes effect at the next message.
        MessageReceiver.getInstance().removeC2CPrivateListener(c2cListener);
        MessageReceiver.getInstance().addC2CPrivateListener(c2cListener);
    }

    /** Stops the group system events (and dismissals) from the IM service. */
    public void removeSystemListener() {
        MessageReceiver.getInstance().removeListener();
    }

    /** Stops the new messages from the IM service. */
    public void removeMessageListener() {
        MessageReceiver.getInstance().removeMessageListener();
    }

    private void onPrivateMsg(IMMessage message) {
        // The listener is read once per message, and messages without a private listener or
        // payload are dropped.
        TCChatPrivateListener l = privateListener;
        String text = jsonOf(message);
        if (l == null || text == null) {
            return;
        }
        JSONObject json = json(text);
        // Most cases pass param as a string. The red-point case and several PK cases read it again
        // as an int, which is 0 when it is missing or not numeric.
        String param = json.optString("param");
        // A missing or unparsable userAction reads as 0.
        switch (json.optInt("userAction")) {
            case TCConstants.LINKMIC_CMD_REQUEST: l.onReceiveLinkMicRequest(param); break;
            case TCConstants.LINKMIC_CMD_ACCEPT: l.onReceiveLinkMicResponse(param); break;
            case TCConstants.LINKMIC_CMD_CANCEL: l.onReceiveLinkMicCancel(); break;
            case TCConstants.LINKMIC_SURE_TO_MIX_FAILED: l.onReceiveLinkMicSureToMixFailed(); break;
            case TCConstants.LIAO_TA_CMD_REQUEST:
                // The invite's avatar and nickname come from the payload, and the message id is
                // handed over with them.
                l.receiveLiaoTaMsg(message.getMsgId(), json.optString("headPic"), json.optString("nickName"));
                break;
            // The accept and reject responses identify the peer by the message's sender id, not by
            // a payload field.
            case TCConstants.LIAO_TA_CMD_ACCEPT_RESPONSE: l.receiveAcceptLiaoTaResponse(message.getSender()); break;
            case TCConstants.LIAO_TA_CMD_REJECT_RESPONSE: l.receiveRejectLiaoTaResponse(message.getSender()); break;
            case TCConstants.SHOW_GODDESS_RED_POINT: l.receiveShowGoddessRedPoint(json.optInt("param")); break;
            case TCConstants.SERVER_C2C_PK_REQUEST: l.onReceivePKRequest(param); break;
            case TCConstants.SERVER_C2C_PK_REFUSE: l.onReceivePKReject(json.optString("msg"), param); break;
            case TCConstants.SERVER_C2C_PK_AGAIN: l.onReceivePKAgain(param); break;
            case TCConstants.SERVER_C2C_PK_CANCEL: l.onReceivePKCancel(json.optInt("param")); break;
            case TCConstants.SERVER_C2C_PK_AGREE: l.onReceivePKAccept(json.optInt("param")); break;
            case TCConstants.SERVER_C2C_PK_AGAIN_ACCEPT: l.onReceivePKAgainAccept(json.optInt("param")); break;
            // userAction codes not listed here are ignored.
            default: break;
        }
    }

    // ---- helpers

    /** The JSON a room message carries: a text's text, or a custom element's data. */
    private static String jsonOf(IMMessage message) {
        if (message instanceof TextMessage) {
            return ((TextMessage) message).getText();
        }
        if (message instanceof BaseCustomMessage) {
            return ((BaseCustomMessage) message).getDataJson();
        }
        // Any other message type yields null, which both incoming paths treat as "drop".
        return null;
    }

    /** A message of userAction with the sender's id, nickname and avatar. */
    private ElemOption base(int userAction) {
        UserInfoModel me = me();
        // Every ElemOption message starts with these four fields. A missing nickname is sent as
        // "".
        return new ElemOption().addData("userAction", userAction).addData("userId", me.getUid())
                .addData("nickName", nick(me)).addData("headPic", me.getAvatar());
    }

    private void send(IMConversationType type, String id, ElemOption option, V2TIMSendCallback<V2TIMMessage> callback) {
        // Each message gets its own builder, and the callback receives the send result.
        new MessageBuilder(type, id).addElemOption(option).send(callback);
    }

    private static UserInfoModel me() {
        UserInfoModel me = UserInfoManager.INSTANCE.getUserInfo();
        // When no user is stored, an empty model keeps the callers working with empty fields.
        return me != null ? me : new UserInfoModel();
    }

    private static String nick(UserInfoModel me) {
        return me.getNickname() == null ? "" : me.getNickname();
    }

    /** The user id of an IM account id (without the IM prefix). */
    private static String uid(String imId) {
        // Turns an IM account id back into a user id for the admin messages that name their target
        // by user id.
        return com.sellaza.base.utils.TCUtils.delImPrefixForString(imId);
    }

    /** The JSON object of text; an empty one where text is no JSON object. */
    private static JSONObject json(String text) {
        try {
            // Any parse failure, including a null text, returns an empty object, so callers can
            // use opt* reads without checks.
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
