/*
 * Gathers the integer and string constants shared across the live-room and IM code: server reply
 * keys, handler message ids, custom IM command codes, invite and PK signal codes, intent and
 * storage keys, and display text. Several groups are derived from BASE (0x100, which is 256) by
 * adding small hex offsets, and they fall in the same 257–303 range as the MSG_ handler ids. Some
 * names share a value, so code that dispatches on these ints cannot tell those names apart by
 * value alone.
 */
package com.sellaza.im;

public class TCConstants {
    /**
     * Field names for a server reply's data, code and message.
     */
    public static final String SVR_RETURN_DATA = "returnData";
    public static final String SVR_RETURN_CODE = "returnValue";
    public static final String SVR_RETURN_MSG = "returnMsg";
    public static final String LOG_TAG = "MAY_LOG------->";

    public static final int ERROR_GROUP_NOT_EXIT        = 10010; // 群不存在
    public static final int ERROR_JOIN_GROUP_ERROR      = 10015; // 加入群失败
    public static final String ERROR_MSG_GROUP_NOT_EXIT      = "直播已结束，加入失败";
    public static final int ERROR_QALSDK_NOT_INIT       = 6013;  // IM未初始化

    public static final String ERROR_MSG_JOIN_GROUP_FAILED      = "加入房间失败，Error:"; // 加入房间失败
    public static final String ERROR_MSG_LIVE_STOPPED           = "直播已结束"; // 直播已结束
    public static final String ERROR_MSG_NOT_QCLOUD_LINK        = "非腾讯云链接，若要放开限制请联系腾讯云商务团队"; //非腾讯云链接
    public static final String ERROR_RTMP_PLAY_FAILED           = "视频流播放失败，Error:"; // RTMP流播放失败

    /**
     * Network types start with WIFI at 0 and NONE at 1, so 0 does not mean no network.
     */
    public static final int NETTYPE_WIFI                       = 0;
    public static final int NETTYPE_NONE                       = 1;
    public static final int NETTYPE_2G                         = 2;
    public static final int NETTYPE_3G                         = 3;
    public static final int NETTYPE_4G                         = 4;

    /**
     * Handler ids run upward from 257 (BASE + 1) to 303, with 1265 as an outlier. 257 and 258
     * equal YLBAVIMCMD_Custom_Gift and Bulletscreen, and 259 equals the private IMCMD_BASE.
     */
    public static final int MSG_LOGIN_SUCC                     = 257;  //登录成功
    public static final int NO_LOGIN_CACHE                     = 1265;  //登录缓存不存在
    public static final int MSG_GOTO_LOGIN                     = 258;  //跳转到登录界面
    public static final int MSG_GOTO_START                     = 259;  //跳转到启动页面
    public static final int MSG_GOTO_MAIN                      = 260;  //跳转到主页面
    public static final int MSG_REFRESH_VIEW                   = 261;  //刷新界面消息
    public static final int SET_ADD_PHOTO_CAMERA              = 262;  //设置头像相机类型选择
    public static final int SET_ADD_PHOTO_ALBUM               = 263;  //设置头像相册类型选择
    public static final int REQUEST_CROP_PICTURE               = 264;  //裁剪图片
    public static final int MSG_SEARCH_DATA                    = 265;  //查找的数据
    public static final int MSG_SEARCH_ERROR                   = 266;
    public static final int MSG_SEARCH_LICK                    = 267;
    public static final int MSG_USERINFO_HEAD                   = 268;  //更新用户信息头像
    public static final int MSG_REFRESH_MAMBER                 = 269;  //刷新点亮状态
    public static final int MSG_REFRESH_ENTENROOM              = 270;  //判断用户是否存在
    public static final int MSG_WERK_RECONNENTING              = 271;  //主播断开或者重连消息
    public static final int MSG_REFRESH_REPORT                 = 272;  //举报成功
    public static final int MSG_REFRESH_BACKLIST               = 273;  //拉黑成功
    public static final int MSG_REFRESH_CHANGER                = 274;  //刷新基本资料
    /**
     * Shares 275 with IMCMD_ANCHOR_RANK_GOUP on the next line, so the two cannot both be case
     * labels in one switch.
     */
    public static final int MSG_REFRESH_ANIMATION              = 275;
    public static final int IMCMD_ANCHOR_RANK_GOUP              = 275;  //主播排名升级颜色提示
    public static final int MSG_REFRESH_GIFTVIEW                = 276;
    public static final int MSG_REFRESH_NOWORDS                = 277;  //禁言操作
    public static final int IMCMD_WELCOME                       = 278;  //用户进入欢迎词
    /**
     * Shares 279 with IMCMD_POLLEN on the next line.
     */
    public static final int MSG_REFRESH_CHANGER2                = 279;  //私聊送花后刷新
    public static final int IMCMD_POLLEN                        = 279;  //主播花粉值
    public static final int MSG_REFRESH_FOLLOW                 = 280;  //点击关注刷新
    /**
     * Out of sequence: 278 repeats the value of IMCMD_WELCOME.
     */
    public static final int MSG_REFRESH_BLACKLIST              = 278;  //刷新黑名单
    public static final int MSG_REFRESH_CANCELFOLLOW              = 281;  //点击取消关注刷新
    public static final int MSG_REFRESH_VIBRATE                   = 282;  //私聊彩蛋动画
    /**
     * 283 is also IMCMD_RED_BAG_RECEIVE (259 + 0x18).
     */
    public static final int MSG_AUTOLOGIN                     = 283;  //自动登录成功
    public static final int MSG_REFRESH_ERROR                  = 284;
    public static final int LINKMIC_RESPONSE_RECCUSS                  = 285;
    public static final int LINKMIC_RESPONSE_FILED                  = 286;
    public static final int MSG_REFRESH_AVROOM                   = 287;  //音频房间IMCMD
    public static final int MSG_PUSHURL                  = 288;  //推流失败重推
    public static final int MSG_ENDLIVE                  = 289;  //直播结束
    public static final int GET_CONFIG_SUCC                  = 290;  //获取配置成功
    public static final int GET_CONFIG_ERROR                  = 291;  //获取配置失败
    public static final int MSG_REFRESH_HOTRANK                  = 292;  //刷新主播热度值
    public static final int MSG_REFRESH_COINS                  = 293;  //刷新充值币数
    public static final int MSG_OPEN_LOGIN                  = 294;
    /**
     * 297 and 296 are listed out of order, and no constant here takes 295.
     */
    public static final int MSG_SYSTEMMSG_DATA                  = 297;  //系统消息
    public static final int MSG_MYCONCERN_DATA                  = 296;  //我的关注
    public static final int MSG_SERVICE_CONTACT_DATA                  = 298;  //联系客服数据
    public static final int MSG_CHATLIST_DATA                  = 299;
    public static final int MSG_REFERSH_BANNER                  = 300;  //刷新banner
    public static final int MSG_INTENET_CON_INFO                  = 301;

    public static final int MSG_REMOVE_NO_SPEAK                 = 302; //其它端取消禁言，当前端刷新
    public static final int MSG_SET_LIVEMANAGER                 = 303; //设置正副管
    /**
     * 0x100 is 256; the custom command groups below add hex offsets to it.
     */
    public static final int BASE                               = 0x100;

    //合唱
    public static final int INVITE_CMD_REQUEST                = 200001;//约Ta合唱(邀请)
    /**
     * Accept and reject add 1 and 2 to the 200001 request code; the 300001 chat group below uses
     * the same +1/+2 pattern.
     */
    public static final int INVITE_CMD_ACCEPT_RESPONSE        = 200002; //(同意)
    public static final int INVITE_CMD_REJECT_RESPONSE        = 200003; //(拒绝)


    //聊一下
    public static final int LIAO_TA_CMD_REQUEST                = 300001;//约Ta聊天(邀请)
    public static final int LIAO_TA_CMD_ACCEPT_RESPONSE        = 300002; //(同意)
    public static final int LIAO_TA_CMD_REJECT_RESPONSE        = 300003; //(拒绝)

    //主播PK邀请
    public static final int LINKMIC_CMD_REQUEST               = 91001; //(邀请)
    /**
     * Accept is 91002 and cancel is 91003. 91004 is not defined here, and the mix-failure code
     * sits apart at 91005.
     */
    public static final int LINKMIC_CMD_ACCEPT                = 91002; //(同意)
    public static final int LINKMIC_CMD_CANCEL                = 91003; //(取消)

    public static final int LINKMIC_SURE_TO_MIX_FAILED       =  91005; //(混图失败)

    /**
     * These are 257 and 258, the same values as MSG_LOGIN_SUCC and MSG_GOTO_LOGIN.
     */
    public static final int YLBAVIMCMD_Custom_Gift             = BASE + 0x001;//礼物
    public static final int YLBAVIMCMD_Custom_Bulletscreen     = BASE + 0x002;//弹幕


    /**
     * This is 259 and is private; the public commands start one above it.
     */
    private static final int IMCMD_BASE                        = BASE + 0x03;

    /**
     * Worked through: 259 + 1 = 260 for plain text, up to 259 + 9 = 268 for the VIP change. This
     * overlaps MSG_GOTO_MAIN (260) through MSG_USERINFO_HEAD (268).
     */
    public static final int IMCMD_PAILN_TEXT                  = IMCMD_BASE + 0x001;//纯文本消息
    public static final int IMCMD_ENTER_LIVE                  = IMCMD_BASE + 0x002;//进入直播的提示
    public static final int IMCMD_EXIT_LIVE                   = IMCMD_BASE + 0x003;//退出直播的提示
    public static final int IMCMD_PRAISE                      = IMCMD_BASE + 0x004; //点赞
    public static final int IMCMD_DANMU                       = IMCMD_BASE + 0x005;//弹幕
    public static final int IMCMD_FIRST_LIKE                   = IMCMD_BASE + 0x006;//初次点亮
    public static final int IMCMD_FOLLOW_MSG                   = IMCMD_BASE + 0x007;//关注的消息提示
    public static final int IMCMD_KICK_MSG                     = IMCMD_BASE + 0x008;//踢人消息
    public static final int IMCMD_VIPLEVE                      = IMCMD_BASE + 0x009;//vip变更消息
    /**
     * 0x18 is 24, giving 283, and 0x11 on the next line is 17, giving 276, the same value as
     * MSG_REFRESH_GIFTVIEW. The offsets in this group are not contiguous.
     */
    public static final int IMCMD_RED_BAG_RECEIVE              = IMCMD_BASE + 0x018;//接收到创建红包消息
    public static final int ENTRYEFFECT                        = IMCMD_BASE + 0x011;//进入直播动画


    public static final String MSG_BUY_VIP_INTEGRAL               = "integral";
    public static final String CHATROOM_INIT_ROOM               = "chatInitRoom";  //聊天室初始化ID
    public static final String CHATROOM_MESSAGE               = "chatRoomMsg";



    //权限查询----------------
    public static final int AVIMCMD_Custom_CloseRoom           = BASE + 0x00D;//关闭房间
    /**
     * With the close-room code above at 256 + 13 = 269, this is 270, followed by 271 and 256 + 18
     * = 274. These match MSG_REFRESH_MAMBER, MSG_REFRESH_ENTENROOM, MSG_WERK_RECONNENTING and
     * MSG_REFRESH_CHANGER.
     */
    public static final int AVIMCMD_Custom_Manager             = BASE + 0x00E;//设置管理员
    public static final int AVIMCMD_Custom_FishPackets                       = BASE + 0x00F;//红包
    public static final int AVIMCMD_Custom_NOSPEEK                           = BASE + 0x012;//禁言

    //传值数据------------------
    public static final String INTENT_DATA               = "intentData";
    public static final String MSG_BANNER                = "msgBanner";
    public static final String USER_COVER                = "user_cover";
    public static final String MSG_USER_INFO             = "userinfo";
    public static final String FragmentType              = "fragmentType";
    public static final String FragmentChatlist          = "chatlist";
    public static final String FragmentSysMsg            = "systemMsg";
    public static final String EXIT_APP             = "EXIT_APP";

    public static final String FragmentName             = "FRAGMENTNAME";
    public static final String adminUidData             = "adminUid";
    public static final String FragmentData             = "fragmentData";
    //登录type定义
    public static final String Login_phone             = "0";
    /**
     * Login types are strings, not ints: phone is "0", and the others follow as "1" to "3".
     */
    public static final String Login_sina             = "1";
    public static final String Login_wx             = "2";
    public static final String Login_qq             = "3";
    //存储路径--------------------------
    public static final String FILEPATH_ROOT_NAME        = "qiyu";
    public static final String FILEPATH_CAMERA_NAME      = "camera";
    public static final String FILEPATH_HTTP             = "http";
    public static final String FILEPATH_UPAPK_NAME       = "upapk";
    public static final String FILE_WOERMARK       = "file_word_mask";
    public static final String KEY_WOERMARK         = "word_mask";


    //权限表
    public static final String NO_SPEAK_TIME       = "4294967295";

    public static final String CHATROOMList         = "roomList";
    public static final String CHATROOM_ENTENMODEL         = "entenModel";
    public static final String CHATROOM_AVROOM_MESSAGE         = "chatAvRoomId";

    /**
     * The open-broadcast codes are 70001, 70002 and 70003, listed out of order; 1002 on the next
     * line lies outside that range.
     */
    public static final int SERVER_AGREE_OPEN      = 70002; //同意开播
    public static final int SERVER_NOT_RESPONSE_CREATE_ROOM      = 1002; //服务器未响应创建房间

    public static final int SERVER_INVITE_OPEN      = 70001; //服务器邀请开播
    public static final int SERVER_REJECT_OPEN      = 70003; //服务器拒绝开播

    /**
     * PK codes run 90003 to 90005, then 90007 for cancel; 90006 is not defined here.
     */
    public static final int SERVER_C2C_PK_REQUEST        = 90003; //主播pk 邀请 用于普通主播
    public static final int SERVER_C2C_PK_AGREE          = 90004; //主播pk 同意
    public static final int SERVER_C2C_PK_REFUSE         = 90005; //主播pk 拒绝

    public static final int SERVER_C2C_PK_CANCEL         = 90007; //主播pk 取消



    public static final String TIPS_MSG_SHARE_ANCHOR = "分享了主播";
    public static final String TIPS_MSG_PUSH_FOLLOW  = "关注了主播";
    public static final String TIPS_MSG_PUSH_HEAR    = "点亮了爱心";
    public static final String TIPS_MSG_PUSH_GO_ING  = "进入了直播间";
    public static final String TIPS_MSG_PUSH_GO_OUT  = "离开了";
    public static final String TIPS_MSG_STOP_PUSH    = "当前正在直播，是否退出直播？";

    /**
     * 90015 to 90017 resume the 900xx codes after a gap from 90007.
     */
    public static final int SHOW_GODDESS_RED_POINT    = 90015; //女神出现
    public static final int SERVER_C2C_PK_AGAIN          = 90016; //重新约pk
    public static final int SERVER_C2C_PK_AGAIN_ACCEPT   = 90017; //重新约pk同意


    public static final String ACTIVITY_ISSHOWDIALOG         = "showDialog";
    public static final String ACTIVITY_RESULT         = "activity_result";

    public static final String ACTIVITY_NEWFOLLOW         = "isShow";


    /**
     * 304 continues directly after MSG_SET_LIVEMANAGER's 303.
     */
    public static final int RESULT_CODE_FROM_IDAUTH         = 304;  //认证界面回传
}
