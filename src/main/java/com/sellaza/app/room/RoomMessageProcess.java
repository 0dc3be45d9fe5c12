/*
 * Turns incoming room IM messages into calls on a RoomGroupMsgListener supplied by the owner.
 * Group system messages arrive as strings through receiveGroupSystemMsg, which handles either a
 * three-part pipe-separated welcome notice or a Base64 JSON envelope whose type field picks a
 * handler for its msgBody. Room group messages arrive through receiveRoomGroupMsg with a numeric
 * type that selects how the JSON payload is parsed and which callback fires. Many branches compare
 * a user id in the payload with the logged-in user from UserInfoManager, so only the addressed
 * client reacts. The shared state is the listener, a Context for string resources, and chatRoomId,
 * which setChatRoomId can replace between calls.
 */
package com.sellaza.app.room;

import android.content.Context;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.model.AllDanmuModel;
import com.sellaza.app.model.AllWorldModel;
import com.sellaza.app.model.AnchorTaskModel;
import com.sellaza.app.model.ChatLineModel;
import com.sellaza.app.model.DanmakuEntity;
import com.sellaza.app.model.GameDanmakuModel;
import com.sellaza.app.model.GoddessDanmakuModel;
import com.sellaza.app.model.MsgJinBoMode;
import com.sellaza.im.MsgModel;
import com.sellaza.app.model.RedEnvelopeModel;
import com.sellaza.app.utils.string.security.Base64Utils;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.SportWinningModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.utils.TCUtils;
import com.kding.cos.KdingCosManager;
import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-message state between calls: each receive call parses its input afresh and reports
 * only through the listener, App static fields or KdingCosManager, so messages may be fed in any
 * order.
 */
public class RoomMessageProcess {

    /**
     * Receiver of the parsed results; it may be null, and many branches test for that before
     * calling it.
     */
    private RoomGroupMsgListener roomGroupMsgListener;
    /**
     * Used only in the type 270 mute branch to load string resources for the tip text.
     */
    private Context context;
    /**
     * Compared with the local user id in the forceOffline branch; a ctype of 1 is acted on only
     * when the two are equal.
     */
    private String chatRoomId;

    /**
     * Stores the three collaborators without validation; a null listener is tolerated by the
     * guarded branches.
     */
    public RoomMessageProcess(Context context, RoomGroupMsgListener roomGroupMsgListener, String chatRoomId) {
        this.roomGroupMsgListener = roomGroupMsgListener;
        this.context = context;
        this.chatRoomId = chatRoomId;
    }

    /**
     * Builds a bare chat line holding only a nickname and an action code, then appends it through
     * addChatLine when a listener is set.
     */
    private void welcome(String name, int type) {
        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = type;
        chatLineModel.nickName = name;
        if (roomGroupMsgListener != null) {
            roomGroupMsgListener.addChatLine(chatLineModel);
        }
    }

    /**
     * The whole body sits inside a catch of Exception, so a malformed payload, a bad number for
     * parseInt or a listener that throws ends processing after the stack trace is printed, and the
     * caller sees no error.
     */
    public void receiveGroupSystemMsg(String json, String user) {
        LogUtil.withTag("IMLOG:  ").print("群系统消息 receiveGroupSystemMsg-->---" + json);
        try {
            // A pipe anywhere selects the welcome format; the regex is escaped because a bare pipe
            // matches the empty string and would split between every character. Example: x|qq|Tom
            // splits into three parts and shows Tom with action 256.
            if (json.contains("|")) {
                String[] contents = json.split("\\|");
                // Any other part count is dropped; a|b| with an empty nickname also lands here,
                // since split discards trailing empty strings and leaves two parts.
                if (contents.length != 3) {
                    return;
                }
                // A platform name not listed here falls out of the switch and adds no chat line.
                switch (contents[1]) {
                    case "weixin":
                        welcome(contents[2], 255);
                        break;
                    case "qq":
                        welcome(contents[2], 256);
                        break;
                    case "weibo":
                        welcome(contents[2], 257);
                        break;
                }
            } else if (Base64Utils.isCheck(json)) {
                byte[] decode = Base64Utils.decode(json);
                String jsonKey = null;
                try {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to fire; if it did, jsonKey would stay null and building the
                    // JSONObject below would throw into one of the catches.
                    jsonKey = new String(decode, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject jo = new JSONObject(jsonKey);
                    // optString yields an empty string for a missing key, so an envelope without
                    // type matches no case and nothing happens.
                    String type = jo.optString("type");
                    String msgBody = jo.optString("msgBody");
                    switch (type) {
                        case "normal_forceOffline":
                            LogUtil.withTag("IMLOG:  ").print("normal_forceOffline---" + msgBody);
                            // msgBody is itself a JSON string and is parsed a second time; optLong
                            // gives endTime 0 when the key is missing.
                            JSONObject object = new JSONObject(msgBody);
                            String uid = object.optString("uid");
                            String ctype = object.optString("type");
                            String contents = object.optString("contents");
                            //类型为1时期间的日志时间戳
                            long endTime = object.optLong("endTime");
                            // The incoming uid carries the IM prefix, so it is stripped before
                            // comparing with the plain local id. Then ctype 0 reports an account
                            // ban, 1 a timed ban with endTime, 2 a forced offline, and any other
                            // value does nothing.
                            if (TCUtils.delImPrefixForString(uid).equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                                if (ctype.equals("0")) {
                                    roomGroupMsgListener.adminBanAccount(contents);
                                } else if (ctype.equals("1")) {
                                    if (UserInfoManager.INSTANCE.getUserIdtoString().equals(chatRoomId)) {
                                        roomGroupMsgListener.adminBan(contents, endTime);
                                    }
                                } else if (ctype.equals("2")) {
                                    roomGroupMsgListener.offLine(contents);
                                }
                            }
                            break;
                        case "normal_bigGrab":
                            // bigGrab and luckGrab share AllWorldModel; type 1 with isSuper true
                            // versus type 2 with false tells the listener which banner kind
                            // arrived.
                            AllWorldModel superdanmu = JsonUtil.getInstance().fromJson(msgBody, AllWorldModel.class);
                            if (superdanmu != null) {
                                superdanmu.setType(1);
                                roomGroupMsgListener.addTopDanmu(true, superdanmu);
                            }
                            break;
                        case "normal_luckGrab":
                            AllWorldModel worlddanmu = JsonUtil.getInstance().fromJson(msgBody, AllWorldModel.class);
                            if (worlddanmu != null) {
                                worlddanmu.setType(2);
                                roomGroupMsgListener.addTopDanmu(false, worlddanmu);
                            }
                            break;
                        case "normal_viphonor":
                            AllDanmuModel danmu = JsonUtil.getInstance().fromJson(msgBody, AllDanmuModel.class);
                            if (danmu != null) {
                                DanmakuEntity entity = new DanmakuEntity();
                                // The viphonor avatar is joined to AppConfig.HOST_URL, while the
                                // broadcast branch below uses its avatar as given; both danmaku
                                // get type 1.
                                entity.setHeadPic(AppConfig.HOST_URL + danmu.getAvatar());
                                entity.setMsg(danmu.getContents());
                                entity.setUserId(danmu.getUid());
                                entity.setLevel(danmu.getLevel());
                                entity.setNickName(danmu.getNickname());
                                entity.setType(1);
                                entity.setDanmuType("viphonor");
                                if (roomGroupMsgListener != null) {
                                    // Passes both the parsed model and the built entity, tagged
                                    // with danmu type viphonor.
                                    roomGroupMsgListener.addDanmu(danmu, entity);
                                }
                            }
                            break;
                        case "normal_broadcast":
                            AllDanmuModel unionDanmu = JsonUtil.getInstance().fromJson(msgBody, AllDanmuModel.class);
                            if (unionDanmu != null) {
                                DanmakuEntity entity = new DanmakuEntity();
                                // Goes to addQuanzhanDanmu with isLocal true, unlike the viphonor
                                // path which uses addDanmu.
                                entity.setHeadPic(unionDanmu.getAvatar());
                                entity.setMsg(unionDanmu.getContents());
                                entity.setUserId(unionDanmu.getUid());
                                entity.setLevel(unionDanmu.getLevel());
                                entity.setNickName(unionDanmu.getNickname());
                                entity.setType(1);
                                if (roomGroupMsgListener != null) {
                                    roomGroupMsgListener.addQuanzhanDanmu(true, entity);
                                }
                            }
                            break;
                        case "normal_AnchorTask":
                            AnchorTaskModel anchorTaskModel = JsonUtil.getInstance().fromJson(msgBody, AnchorTaskModel.class);
                            if (anchorTaskModel != null){
                                if (roomGroupMsgListener != null){
                                    roomGroupMsgListener.receiveAnchorTask(anchorTaskModel);
                                }
                            }
                            break;
                        case "normal_endLive"://直播结束
                            if (roomGroupMsgListener != null) {
                                // msgBody is passed unparsed; the listener interprets it.
                                roomGroupMsgListener.anchorOffLine(msgBody);
                            }
                            break;
                        case "normal_waplogin":
                            // This uid is compared as given, with no prefix handling, unlike the
                            // forceOffline and setnospeaking branches.
                            JSONObject base = new JSONObject(msgBody);
                            String uids = base.optString("uid");
                            if (uids.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                                roomGroupMsgListener.waplogin();
                            }
                            break;
                        case "normal_pickGoddessAward"://选择女神奖励
                            JSONObject jsn = new JSONObject(msgBody);
                            // optInt gives 0 when goddess is missing, and that 0 is passed on
                            // unchanged.
                            int goddess = jsn.optInt("goddess");
                            roomGroupMsgListener.openPickGoddessReward(goddess);
                            break;
                        case "normal_sendMsgtoUser"://直播监察
                            LogUtil.withTag("IMLOG:  ").print("直播监察-->---");
                            // Passes uid and contents straight through with no check against the
                            // local user, so every client in the group receives it.
                            JSONObject log = new JSONObject(msgBody);
                            String luid = log.optString("uid");
                            String lcontents = log.optString("contents");
                            roomGroupMsgListener.liveMonitoring(luid, lcontents);
                            break;
                        case "normal_outLiveSendMsg"://成员下播
                            JSONObject outLiveJson = new JSONObject(msgBody);
                            UserInfoModel model = new UserInfoModel();
                            // parseInt throws NumberFormatException on a missing or non-numeric
                            // uid; that skips the callback and lands in the outer catch, not the
                            // JSON one.
                            model.setUid(Integer.parseInt(outLiveJson.optString("uid")));
                            model.setNickname(outLiveJson.optString("nickname"));
                            model.setLevel(outLiveJson.optString("level"));
                            model.setVip_level(outLiveJson.optString("vipLevel"));
                            model.setGoodnum_type(outLiveJson.optInt("goodnum_type"));
                            int level = outLiveJson.optInt("fans_level");
                            String name = outLiveJson.optString("fans_name");
                            if (roomGroupMsgListener != null) {
                                // user is the sender string given by the caller, passed through
                                // unchanged.
                                roomGroupMsgListener.MembersOffline(model, level, name, user);
                            }
                            break;
                        case "normal_setnospeaking"://取消禁言的全局禁言
                            JSONObject gag = new JSONObject(msgBody);
                            String GuserId = gag.optString("uid");
                            String nospeakingtype = gag.optString("type");
                            // Here the local id gets the IM prefix instead of the payload being
                            // stripped; type cancelglobal lifts the ban, and any other type,
                            // including an empty one, sets it.
                            if (GuserId.equals(TCUtils.addImPrefix(UserInfoManager.INSTANCE.getUserIdtoString()))) {
                                if (nospeakingtype.equals("cancelglobal")) {
                                    if (roomGroupMsgListener != null) {
                                        roomGroupMsgListener.ackstageBan(false);
                                    }
                                } else {
                                    if (roomGroupMsgListener != null) {
                                        roomGroupMsgListener.ackstageBan(true);
                                    }
                                }
                            }
                            break;
                        case "normal_REDPOINT": //红点
                            JSONObject jsonObject = new JSONObject(msgBody);
                            String userId = jsonObject.optString("uid");
                            boolean isRest = jsonObject.optBoolean("is_rest");
                            // The literal all addresses every client; otherwise only the user
                            // whose id matches after prefix stripping shows the red point, with
                            // is_rest passed through.
                            if (userId.equals("all")) {
                                if (roomGroupMsgListener != null) {
                                    roomGroupMsgListener.showRedPoint(isRest);

                                }
                            } else {
                                if (roomGroupMsgListener != null) {
                                    if (TCUtils.delImPrefixForString(userId).equals(UserInfoManager.INSTANCE
                                            .getUserIdtoString())) {
                                        roomGroupMsgListener.showRedPoint(isRest);
                                    }
                                }
                            }
                            break;
                        case "normal_RESETFREEGRAB": //刷新小苹果数量
                            if (roomGroupMsgListener != null) {
                                // The count refresh is delegated with the raw msgBody.
                                roomGroupMsgListener.reSetFreeGift(msgBody);
                            }
                            break;
                        case "normal_GoddessPrice":
                            //是否是全平台广播
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.goddessRewardMessage(msgBody, true);
                            }
                            break;
                        case "normal_GoddessLottery"://女神降临
                            if (roomGroupMsgListener != null) {
                                // The lottery variant passes false, so the listener can tell it
                                // apart from the GoddessPrice variant above, which passes true.
                                roomGroupMsgListener.goddessRewardMessage(msgBody, false);
                            }
                            break;
                        case "normal_roomShowNewshell"://房间升级推新壳
                            JSONObject newShellJson = new JSONObject(msgBody);
                            // Writes a static field on App rather than calling the listener;
                            // optInt stores 0 when the key is missing.
                            App.newshell = newShellJson.optInt("room_show_newshell");
                            break;
                        case "normal_KissLottery"://女神一吻表白获得奖励
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.goddessKissMessage(msgBody);
                            }
                            break;
                        case "normal_UserLuckValue"://推幸运值送鸡蛋
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.eggyLuckValue(msgBody);
                            }
                            break;
                        case "normal_FULL_SERVICE_GAME_CCM":
                            //全服游戏活动
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.beeLuckValue(msgBody);
                            }
                            break;
                        case "normal_UPLOG":
                            JSONObject uplogobject = new JSONObject(msgBody);
                            String logUid = uplogobject.optString("uid");
                            String logType = uplogobject.optString("type");
                            // Only the addressed user, matched against the prefixed local id,
                            // triggers KdingCosManager.a with the context from AppCache and the
                            // plain user id.
                            if (logUid.equals(TCUtils.addImPrefix(UserInfoManager.INSTANCE.getUserIdtoString()))){
                                KdingCosManager.a(AppCache.getContext(), UserInfoManager.INSTANCE.getUserIdtoString(), true);
                            }

                            break;
                        case "normal_topPKStartAndEnd":
                            JSONObject pkTopObject = new JSONObject(msgBody);
                            String topPKTitle = pkTopObject.optString("title");
                            String topPKMsg = pkTopObject.optString("msg");
                            // time is handed over as the countdown argument and is 0 when absent.
                            int topPKTime = pkTopObject.optInt("time");

                            if (roomGroupMsgListener != null){
                                roomGroupMsgListener.pkTopRaceMessage(topPKTitle,topPKMsg,topPKTime);
                            }
                            break;
                        case "normal_lostRaidersStart":
                            if (roomGroupMsgListener != null){
                                // Start and end share one callback, with true for start and false
                                // for end.
                                roomGroupMsgListener.startAndEndRaiderMsg(true);
                            }
                            break;
                        case "normal_lostRaidersEnd":
                            if (roomGroupMsgListener != null){
                                roomGroupMsgListener.startAndEndRaiderMsg(false);
                            }
                            break;
                        case "normal_reStartLive":
                            //关播后重新开播给主播推送重开房间信息
                            if (roomGroupMsgListener != null){
                                // Parsed only when a listener exists; only the user matching the
                                // prefixed local id gets the restart contents.
                                JSONObject anchorObject = new JSONObject(msgBody);
                                String pushUid = anchorObject.optString("uid");
                                String restartContents = anchorObject.optString("contents");
                                if (pushUid.equals(TCUtils.addImPrefix(UserInfoManager.INSTANCE.getUserIdtoString()))){
                                    roomGroupMsgListener.onReceiveRestartLive(restartContents);
                                }
                            }
                            break;
                        case "normal_SystemMessage"://系统消息
                            JSONObject shake = new JSONObject(msgBody);
                            String shakeUid = shake.optString("uid");
                            // uid 0 addresses everyone; a match sets the static App.is_new_message
                            // to 1 and nothing here resets it.
                            if (shakeUid.equals(UserInfoManager.INSTANCE.getUserIdtoString()) || shakeUid.equals("0")) {
                                App.is_new_message = 1;
                            }
                            break;
                        case "normal_PushAnchor2User"://推主播到用户详情
                            if (roomGroupMsgListener != null){
                                JSONObject pushAnchor2User = new JSONObject(msgBody);
                                String userid = pushAnchor2User.optString("uid");
                                // Matched on uid, the receiving user, while the next branch
                                // matches on auid; auid is passed as the first callback argument.
                                if (userid.equals(UserInfoManager.INSTANCE.getUserIdtoString())){
                                    String nickname = pushAnchor2User.optString("nickname");
                                    String avatar = pushAnchor2User.optString("avatar");
                                    String message = pushAnchor2User.optString("message");
                                    String fuid = pushAnchor2User.optString("auid");
                                    roomGroupMsgListener.onReceiveAnchorPushUser(fuid,nickname,avatar,message,userid);
                                }
                            }
                            break;
                        case "normal_PushUser2Anchor"://推用户到主播详情(主播显示需求)
                            if (roomGroupMsgListener != null){
                                JSONObject pushUser2Anchor = new JSONObject(msgBody);
                                String fuid = pushUser2Anchor.optString("auid");
                                // Matched on auid, so only the client whose local id equals auid
                                // receives the user details; age is 0 when missing.
                                if (fuid.equals(UserInfoManager.INSTANCE.getUserIdtoString())){
                                    String userid2 = pushUser2Anchor.optString("uid");
                                    String nicknameu2a = pushUser2Anchor.optString("nickname");
                                    int age = pushUser2Anchor.optInt("age");
                                    String demand = pushUser2Anchor.optString("demand");
                                    String relationship = pushUser2Anchor.optString("relationship");
                                    roomGroupMsgListener.onReceivePushUser(userid2,nicknameu2a,age,demand,fuid,relationship);
                                }
                            }
                            break;
                        case "normal_sanGuo"://三国活动开始or结束
                            if (roomGroupMsgListener != null){
                                // Receives the whole decoded envelope in jsonKey, not msgBody, so
                                // the listener also sees the type field.
                                roomGroupMsgListener.onSanGuo(jsonKey);
                            }
                            break;
                        case "normal_sanGuoMsg"://三国活动实时信息
                            if (roomGroupMsgListener != null){
                                JSONObject objectSanguo = new JSONObject(msgBody);
                                String nickNameSanGuo = objectSanguo.optString("nickname");
                                // amount is 0 when missing.
                                int amountSanGuo = objectSanguo.optInt("amount");
                                roomGroupMsgListener.onSanGuoFloat(nickNameSanGuo,amountSanGuo);
                            }
                            break;
                        case "normal_red_package":
                            if (roomGroupMsgListener != null){
                                // Three levels of JSON: msgBody holds contents, itself a JSON
                                // string whose living field is JSON again and is parsed into
                                // LiveModel. A missing contents makes new JSONObject with an empty
                                // string throw JSONException, caught below.
                                JSONObject redObj = new JSONObject(msgBody);
                                String contentsRed = redObj.optString("contents");
                                JSONObject redContentObj = new JSONObject(contentsRed);
                                String ohterAnchorLive = redContentObj.optString("living");
                                String ohterNickName = redContentObj.optString("nickname");
                                String ohterAvatar = redContentObj.optString("avatar");

                                LiveModel otherLiveModel = JsonUtil.getInstance().fromJson(ohterAnchorLive,LiveModel.class);
                                roomGroupMsgListener.onRedBagDelivery(otherLiveModel,ohterNickName,ohterAvatar);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-parses message into ChatLineModel for every type except 40002 and returns at once if
     * that parse throws. Every case except 260, 266 and the 280 and 281 pair returns; those break
     * out to append the pre-parsed line at the end.
     */
    public void receiveRoomGroupMsg(int type, String message, V2TIMUserFullInfo v2TIMUserFullInfo, String fromUser) {
        LogUtil.d("receiveRoomGroupMsg-->" + type + "---" + message);
        ChatLineModel chatLineModel = null;
        // For 40002 no pre-parse happens, so a payload that ChatLineModel cannot read still
        // reaches fansGroupPollenMsg.
        if (type != 40002) {
            try {
                // Uses the static com.quararen.json.JsonUtil, a different helper from the JsonUtil
                // instance used on the system-message path.
                chatLineModel = com.quararen.json.JsonUtil.fromJson(message, ChatLineModel.class);
            } catch (Exception e) {
                return;
            }

        }

        // Local id as a plain string, compared with msg in 267 and with userId in 270.
        String myUserId = String.valueOf(UserInfoManager.INSTANCE.getUserId());
        switch (type) {
            case 257:
                //送礼
                GiftAnimationModel entity = com.quararen.json.JsonUtil.fromJson(message, GiftAnimationModel.class);
                LogUtil.withTag("IMLOG:  ").print("礼物消息-->---");
                if (entity != null && roomGroupMsgListener != null) {
                    // The gift uid comes from the IM sender's user ID with the prefix removed, so
                    // v2TIMUserFullInfo must be non-null for type 257.
                    entity.setUid(TCUtils.delImPrefix(v2TIMUserFullInfo.getUserID()));
                    roomGroupMsgListener.receiveGift(entity);
                }
                return;
            case 258:
                //发弹幕
                DanmakuEntity danmakuEntity = com.quararen.json.JsonUtil.fromJson(message, DanmakuEntity.class);
                // Missing or empty text drops the danmaku; type 0 and isLocal false set it apart
                // from the type 1 broadcast danmaku.
                if (danmakuEntity != null && danmakuEntity.msg != null && !danmakuEntity.msg.isEmpty()) {
                    if (roomGroupMsgListener != null) {
                        danmakuEntity.setType(0);
                        roomGroupMsgListener.addQuanzhanDanmu(false, danmakuEntity);
                    }
                }
                return;
            case 260:
            case 266:
                //普通聊天行
                break;
            case 261:
                //进房
                if (roomGroupMsgListener != null && chatLineModel != null) {
                    roomGroupMsgListener.userJoined(chatLineModel);
                }
                return;
            case 262:
                //退出
                if (roomGroupMsgListener != null && chatLineModel != null) {
                    roomGroupMsgListener.userExit(chatLineModel.userId + "");
                }
                return;
            case 267:
                //踢出自己
                if (chatLineModel != null && chatLineModel.msg.equals(myUserId)) {
                    if (roomGroupMsgListener != null) {
                        roomGroupMsgListener.kickMySelf();
                    }
                }
                return;
            case 274:
                //禁言
                if (roomGroupMsgListener != null) {
                    // Passes msg to noSpeak on every receiver; no user id match is done here.
                    roomGroupMsgListener.noSpeak(chatLineModel.msg);
                }
                return;
            case 269://超管禁播
                // MsgJinBoMode uses nickName for the scope and headPic for the duration. With the
                // not-global literal, headPic 0 keeps the lifted text and any other value is
                // divided by 60, so 1800 reads as 30 minutes; any other scope gets the global ban
                // text.
                MsgJinBoMode jinBoMode = com.quararen.json.JsonUtil.fromJson(message, MsgJinBoMode.class);
                String jinboTips = "您已经被超管解除禁播";
                if (jinBoMode.getNickName().equals("不是全局")) {
                    if (!jinBoMode.getHeadPic().equals("0")) {
                        jinboTips = "您已经被超管禁播：" + Integer.valueOf(jinBoMode.getHeadPic()) / 60 + "分钟! 如有问题请咨询超管.";
                    }
                } else {
                    jinboTips = "您已经被超管禁播,如有问题请咨询超管";
                }
                // Passes 0 as the time, unlike the forceOffline branch, which passes endTime.
                roomGroupMsgListener.adminBan(jinboTips, 0);
                return;
            case 270:
                LogUtil.withTag("IMLOG:  ").print("超管操作-->---");
                if (chatLineModel == null) {
                    return;
                }
                // Super-admin actions apply only when userId matches the local user; the action
                // name in msg selects mute, streaming ban, account ban or kick, and an unlisted
                // name does nothing.
                if (myUserId.equals(chatLineModel.userId + "")) {
                    String tips;
                    switch (chatLineModel.msg) {
                        case "禁言":
                            tips = context.getString(R.string.superManager_link_official);
                            // Only a global mute replaces the default link-official tip. The
                            // headPic literal checked here picks the fixed tip; any other value is
                            // divided by 60, so 600 fills the format with 10. A non-numeric
                            // headPic throws NumberFormatException out of this method, since this
                            // switch has no catch.
                            if (chatLineModel.nickName.equals("是全局")) {
                                if (chatLineModel.headPic.equals("4294967296")) {
                                    tips = context.getString(R.string.superManager_nospeek_tips);
                                } else {
                                    tips = String.format(context.getString(R.string.superManager_nospeek_time), Integer.parseInt(chatLineModel.headPic) / 60);
                                }
                            }
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.adminNoSpeak(tips);
                            }
                            break;
                        case "禁播":
                            // Same rule as type 269, built from chatLineModel fields instead of
                            // MsgJinBoMode.
                            tips = "您已经被超管解除禁播";
                            if (chatLineModel.nickName.equals("不是全局")) {
                                if (!chatLineModel.headPic.equals("0")) {
                                    tips = "您已经被超管禁播：" + Integer.valueOf(chatLineModel.headPic) / 60 + "分钟! 如有问题请咨询超管.";
                                }
                            } else {
                                tips = "您已经被超管禁播,如有问题请咨询超管";
                            }
                            roomGroupMsgListener.adminBan(tips, 0);
                            break;
                        case "封号":
                            LogUtil.withTag("IMLOG:  ").print("封号-->---");
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.adminBanAccount("您的账号因违规被管理员封停! 如有问题请联系官方客服.");
                            }
                            break;
                        case "踢人":
                            LogUtil.withTag("IMLOG:  ").print("踢人-->---");
                            if (roomGroupMsgListener != null) {
                                roomGroupMsgListener.adminKickUser();
                            }
                            break;
                    }
                }
                return;
            case 268:
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.vipEnter(message);
                }
                return;
            case 278:
                if (roomGroupMsgListener != null && chatLineModel != null) {
                    // Marks the line special before appending it, unlike 283, which appends it as
                    // parsed.
                    chatLineModel.isSpecial = 1;
                    roomGroupMsgListener.addChatLine(chatLineModel);
                }
                return;
            case 276:
                //多种普通进房入房
                LogUtil.withTag("IMLOG:  ").print("enterEffects-->---");
                try {
                    // msg is a JSON string inside the payload and is parsed again into MsgModel; a
                    // missing msg key throws JSONException and no effect is shown.
                    JSONObject jsonObject = new JSONObject(message);
                    String msg = jsonObject.getString("msg");
                    MsgModel msgModel = JsonUtil.getInstance().fromJson(msg, MsgModel.class);
                    if (msgModel == null) {
                        return;
                    }
                    roomGroupMsgListener.enterEffects(msgModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 279:
                //花粉协议
                if (roomGroupMsgListener != null) {
                    // Hands the pre-parsed line to pollenReceive without a null check on it.
                    roomGroupMsgListener.pollenReceive(chatLineModel);
                }
                return;
            case 280:
                //脱单
                try {
                    // Builds a summary line from msg nickname, pollen and rank, then falls through
                    // into 281 with the same message; getString throws if any of the three is
                    // missing, skipping the summary.
                    JSONObject rootJsonObject = new JSONObject(message);
                    JSONObject messageJsonObject = rootJsonObject.getJSONObject("msg");
                    String nickName = messageJsonObject.getString("nickname");
                    String pollenNum = messageJsonObject.getString("pollen");
                    String rank = messageJsonObject.getString("rank");

                    ChatLineModel chatLineModel1 = new ChatLineModel();
                    // For nickname Ann, pollen 3 and rank 5, the text is Ann followed by the fixed
                    // phrases, with 3 and 5 inserted.
                    String content = nickName + "在脱单大作战中脱单" + pollenNum + "次，当前排名" + rank + "名";
                    roomGroupMsgListener.addChatLine(chatLineModel1.setRoomDogFinishModel(content));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //继续按进行中消息处理
            case 281:
                //脱单
                try {
                    // Reached directly for 281 or by fall-through from 280. It reads msg contents,
                    // and a missing key skips only this in-progress line; the break then appends
                    // the pre-parsed chatLineModel too, so one 280 message can add up to three
                    // lines.
                    JSONObject rootJsonObject = new JSONObject(message);
                    JSONObject messageJsonObject = rootJsonObject.getJSONObject("msg");
                    String content = messageJsonObject.getString("contents");
                    ChatLineModel chatLineModel1 = new ChatLineModel();
                    roomGroupMsgListener.addChatLine(chatLineModel1.setRoomDogDoingModel(content));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A break, not a return, so the common addChatLine at the end runs.
                break;
            case 283:
                if (roomGroupMsgListener != null && chatLineModel != null) {
                    roomGroupMsgListener.addChatLine(chatLineModel);
                }
                return;
            case 40001:
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.fansGroupCheckMsg(message);
                }
                return;
            case 40002:
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.fansGroupPollenMsg(message);
                }
                return;
            case 40003:
                //粉丝团小蜜蜂消息
                if (roomGroupMsgListener != null) {
                    try {
                        // Only luckcoin is read from msg, as a string; getString throws if it is
                        // absent, and nothing is sent.
                        JSONObject rootBeeJsonObject = new JSONObject(message);
                        JSONObject beeMessageJsonObject = rootBeeJsonObject.getJSONObject("msg");
                        String luckcoin = beeMessageJsonObject.getString("luckcoin");
                        roomGroupMsgListener.beeStakeMsg(luckcoin);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 50001:
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.eggyRewardMessage(message);
                }
                return;
            case 90001:
                if (roomGroupMsgListener != null) {
                    // 90001 reports the anchor as present with true, and 90002 below reports
                    // absence with false.
                    roomGroupMsgListener.anchorOnLine(true);
                }
                return;
            case 90002:
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.anchorOnLine(false);
                }
                return;
            case 90012:
                //分数提升
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.updateRoomFansNum(message);
                }
                return;
            case 90006:
                //PK开始
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.startPKGroupMessage(message);
                }
                return;
            case 90018:
                //PK再次开始
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.startPKAgainGroupMessage(message);
                }
                return;
            case 90011:
                //PK进度
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.pKProgressGroupMessage(message);
                }
                return;
            case 90009:
                //PK结束
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.pKFinishGroupMessage(message);
                }
                return;
            case 90010:
                //PK异常结束
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.pKUnusualFinishGroupMessage(message);
                }
                return;
            case 90008:
                //PK惩罚
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.pKPunishGroupMessage(message);
                }
                return;
            case 91004:
                //连麦同意
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.onReceiveLinkMicSureToMix(message);
                }
                return;
            case 91006:
                //连麦结束
                if (roomGroupMsgListener != null) {
                    roomGroupMsgListener.onReceiveLinkMicFinished();
                }
                return;
            case 90019:
                //红包
                if (roomGroupMsgListener != null){
                    roomGroupMsgListener.onCLoseRedBag();
                }
                return;
            case 90020:
                //红包发送
                if (roomGroupMsgListener != null){
                    try {
                        // flag, can_get_second and type are all required; getString and getInt
                        // throw when a key is missing or an int is non-numeric, and no red packet
                        // is queued.
                        JSONObject object = new JSONObject(message);
                        JSONObject msgObj = object.getJSONObject("msg");
                        String flag = msgObj.getString("flag");
                        int can_get_second = msgObj.getInt("can_get_second");
                        int redBagType = msgObj.getInt("type");

                        RoomInfoModel.RedPackageQueueBean redPackageQueueBean = new RoomInfoModel.RedPackageQueueBean();
                        redPackageQueueBean.setFlag(flag);
                        redPackageQueueBean.setCan_get_second(can_get_second);
                        redPackageQueueBean.setType(redBagType);
                        roomGroupMsgListener.onSendRedBag(redPackageQueueBean);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            // Unknown types return, so they never reach the common chat-line append.
            default:
                return;
        }
        // Reached only from 260, 266 and after 281; the pre-parsed line is appended as an ordinary
        // chat line.
        if (roomGroupMsgListener != null && chatLineModel != null) {
            roomGroupMsgListener.addChatLine(chatLineModel);
        }
    }

    /**
     * Replaces the room id used by the forceOffline ctype 1 check; messages handled after this
     * call use the new value.
     */
    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * Callbacks run synchronously inside the two receive methods, on the caller's thread. Payloads
     * arrive either as parsed models or as the raw message or msgBody string for the implementer
     * to parse.
     */
    public interface RoomGroupMsgListener {
        void fansGroupCheckMsg(String msg);

        void fansGroupPollenMsg(String msg);

        void vipEnter(String msg);

        void waplogin();

        void adminCloseRoom(String msg);

        void kickMySelf();

        /**
         * time is endTime from a forceOffline message, or 0 from the super-admin branches.
         */
        void adminBan(String msg, long time);

        void adminNoSpeak(String msg);

        void userJoined(ChatLineModel chatLineModel);

        /**
         * Receives the numeric userId of the pre-parsed line, turned into a string.
         */
        void userExit(String uid);

        void adminKickUser();

        void noSpeak(String msg);                     //禁言

        void pollenReceive(ChatLineModel chatLineModel);  //花粉

        void beeStakeMsg(String msg);

        void offLine(String msg);

        void liveMonitoring(String uid, String msg);

        /**
         * level and name come from fans_level and fans_name; user is the raw sender string.
         */
        void MembersOffline(UserInfoModel entity, int level, String name, String user);

        void showRedPoint(boolean msg);

        void reSetFreeGift(String msg);

        void eggyRewardMessage(String msg);

        void eggyLuckValue(String eggyLuckValue);

        void beeLuckValue(String beeLuckValue);

        /**
         * true on 90001, false on 90002.
         */
        void anchorOnLine(boolean isAnchorAtHome);

        void updateRoomFansNum(String msg);   //刷新分数

        void startPKGroupMessage(String msg);  //PK开始

        void startPKAgainGroupMessage(String msg);  //PK再次开始

        void pKProgressGroupMessage(String msg);   //PK进度

        void pKFinishGroupMessage(String msg);       //PK结束

        void pKUnusualFinishGroupMessage(String msg);   //PK异常结束

        void pKPunishGroupMessage(String msg);//惩罚

        void onReceiveLinkMicSureToMix(String msg);  //连麦同意

        void onReceiveLinkMicFinished(); //连麦结束

        /**
         * true for normal_broadcast system messages, false for type 258 room danmaku.
         */
        void addQuanzhanDanmu(boolean isLocal, DanmakuEntity danmu);

        /**
         * allServer is true for normal_GoddessPrice and false for normal_GoddessLottery.
         */
        void goddessRewardMessage(String msg, boolean allServer);

        void openPickGoddessReward(int num);

        void addRedEnvelopeDanmu(RedEnvelopeModel redEnvelope);

        void goddessKissMessage(String msg);

        void addGoddessRewardDanmu(GoddessDanmakuModel entity);

        void addGameRewardDanmu(GameDanmakuModel danmakuModel);

        void receiveGift(GiftAnimationModel entity);

        void addDanmu(AllDanmuModel entity, DanmakuEntity danmakuEntity);

        /**
         * isSuper is true with model type 1 for bigGrab, and false with type 2 for luckGrab.
         */
        void addTopDanmu(boolean isSuper, AllWorldModel entity);

        void addChatLine(ChatLineModel entity);

        void anchorOffLine(String jinBo);

        void adminBanAccount(String msg);

        /**
         * false only for setnospeaking type cancelglobal, true for any other type.
         */
        void ackstageBan(boolean canAckstage);

        /**
         * countdown is the time field of the message, 0 if absent.
         */
        void pkTopRaceMessage(String title,String msg,int countdown);

        void startAndEndRaiderMsg(boolean isStart);

        void dogFinishMsg(String msg);

        void enterEffects(MsgModel msgModel);

        void onReceiveRestartLive(String contents);

        void receiveAnchorTask(AnchorTaskModel anchorTask);

        /**
         * auid, the sending anchor, comes first, and uid, the matched local user, comes last.
         */
        void onReceiveAnchorPushUser(String auid, String nickname, String avatar, String message, String uid);

        /**
         * auid here is the matched local user and uid is the pushed user.
         */
        void onReceivePushUser(String uid, String nickname, int age, String demand, String auid, String relationship);

        /**
         * Gets the whole decoded envelope string, not just msgBody.
         */
        void onSanGuo(String jsonKey);

        void onSanGuoFloat(String nickName, int amount);

        /**
         * liveModel is parsed from the nested living JSON inside contents.
         */
        void onRedBagDelivery(LiveModel liveModel,String nickName,String avatar);

        void receiveSportWinning(SportWinningModel sportWinning);
        void onCLoseRedBag();
        /**
         * Bean filled with flag, can_get_second and type copied from the msg object of a 90020
         * message.
         */
        void onSendRedBag(RoomInfoModel.RedPackageQueueBean entity);
    }
}
