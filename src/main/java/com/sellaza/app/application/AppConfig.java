/*
 * Holds every server endpoint the app calls as a public static string, built by appending a fixed
 * path to either the api base or the web base. Class initialisation fills them from the default
 * bases. Constructing an instance with a HostConfig replaces the three bases and rebuilds each
 * derived address, so every reader sees the new hosts from then on. Because the fields are static
 * and non-final, any construction or direct assignment changes the values for the whole process,
 * and the last constructor call wins.
 */
package com.sellaza.app.application;

import com.sellaza.base.bean.config.HostConfig;

/**
 * Instances carry no state of their own; the object exists only so its constructor can rewrite the
 * shared static fields.
 */
public class AppConfig {
    /**
     * Default api base; most endpoint fields below are this value plus a path. Static initialisers
     * run in textual order, so it must stay declared above every field that reads it, or those
     * fields would start with the text null in place of the host.
     */
    public static String HOST_URL = "https://api.host.example/sellaza/master";
    /**
     * Default web base for browser pages such as recharge, share, level and reward; the
     * constructor replaces it with HostConfig.getWeb().
     */
    public static String HOST_WEB_URL = "https://web.host.example";
    /**
     * Passed around as-is; the constructor never touches it, so it keeps this value for the whole
     * run.
     */
    public static int AppChannel = 2;

    /**
     * Constant label that the constructor does not reassign.
     */
    public static String chanic = "sellaza";
    /**
     * Default static-file base, replaced by HostConfig.getStaticX(); no field in this class is
     * built from it, so callers read it directly.
     */
    public static String STATIC = "https://file.host.example";
    public static String vipLevel = HOST_WEB_URL + "";
    /**
     * Web-base pages start here. Each is rebuilt on construction from the new web base, so adding
     * a page means adding the same expression in the constructor too.
     */
    public static String cashIncome = HOST_WEB_URL + "/func/cashIncome2";
    public static String shareIndex = HOST_WEB_URL + "/share/shareIndex";
    public static String vipLevelGet = HOST_WEB_URL + "/func/vipLevelGet";
    public static String privacysc = HOST_WEB_URL + "/privacysc";
    public static String lanprotocolsc = HOST_WEB_URL + "/lanprotocolsc";
    public static String changeCoin = HOST_WEB_URL + "/func/changeCoin";
    public static String anchorLevel = HOST_WEB_URL + "/func/ghLevel";
    public static String appPayToast = HOST_WEB_URL + "/func/appPayToast";
    public static String goldHostroy = HOST_WEB_URL + "/reward";

    /**
     * ghLevel and anchorLevel are separate pages on the web base: /ghLevel versus /func/ghLevel.
     */
    public static String ghLevel = HOST_WEB_URL + "/ghLevel";
    public static String payPal = HOST_WEB_URL + "/func/rechargev1";
    /**
     * Starts as /webview/ranking on the api base, but the constructor sets it to /func/rank, so
     * the path depends on whether an instance was ever built.
     */
    public static String dayRank = HOST_URL + "/webview/ranking";
    /**
     * Ends in a slash so a caller can append a path segment directly.
     */
    public static String shareURL = HOST_URL + "/share/";
    /**
     * Ends in an open uid query parameter that the caller completes with the user id; for example,
     * appending 42 gives .../share/shareRoom?uid=42.
     */
    public static String shareRoom = HOST_WEB_URL + "/share/shareRoom?uid=";
    public static String LinkUs = HOST_URL + "/webview/contact";

    /**
     * Api-base endpoints begin here. Login, registration and password reset share the prefix, and
     * the constructor rebuilds each one with the same path.
     */
    public static String sendsms = HOST_URL + "/live/sendsms";
    public static String login = HOST_URL + "/user/login";
    public static String autologin = HOST_URL + "/live/autologin";
    public static String openclientlogin = HOST_URL + "/live/openclientlogin";
    public static String register = HOST_URL + "/user/register";
    public static String lostpasswd = HOST_URL + "/live/lostpasswd";
    public static String livelist = HOST_URL + "/live/show";

    /**
     * Fields in this block differ from their constructor copies only in the base they read. The
     * path strings are repeated by hand and must be kept equal in both places.
     */
    public static String myconcern = HOST_URL + "/q100/myconcern";
    public static String myfans = HOST_URL + "/q100/myfans";
    public static String searchintlis = HOST_URL + "/q100/searchintlis";
    public static String search = HOST_URL + "/search";
    public static String banner = HOST_URL + "/q100/lunbo";
    public static String roomLunbo = HOST_URL + "/q100/roomLunbo";
    public static String Uploadimg = HOST_URL + "/q100/uploadimg";
    public static String updateUserInfo = HOST_URL + "/user/profile/renew";
    public static String getMultInfo = HOST_URL + "/q100/getMultInfo";
    public static String setFollow = HOST_URL + "/user/follow";
    public static String bindMobilePhone = HOST_URL + "/user/cellphone/bind";
    public static String cancelBindPhone = HOST_URL + "/live/cancelBindPhone";
    public static String getSystemMsg = HOST_URL + "/q100/systemmsg";
    public static String getGuardList = HOST_URL + "/q100/guardlist";
    public static String getReport = HOST_URL + "/q100/report";
    public static String getblacklist = HOST_URL + "/live/blacklist";
    public static String dellblacklist = HOST_URL + "/live/dellblacklist";
    public static String getManagerGroup = HOST_URL + "/live/mymanagergroup";
    public static String getGroupManage = HOST_URL + "/live/groupmanage";
    public static String feedBack = HOST_URL + "/q101/feedBack";
    public static String getRoomMember = HOST_URL + "/room/member";
    public static String getEnterRoom = HOST_URL + "/live/join";
    public static String getendlive = HOST_URL + "/live/off";
    public static String getGiftList = HOST_URL + "/grab/show";
    public static String getUinfo = HOST_URL + "/user/card";
    public static String getBuygrab = HOST_URL + "/grab/give";
    public static String getlevel = HOST_URL + "/q100/ulevel";
    public static String getBuybarrage = HOST_URL + "/q100/buybarrage";
    public static String getAnnounce = HOST_URL + "/q100/announce";
    public static String getOutroom = HOST_URL + "/live/leave";
    public static String getQiDong = HOST_URL + "/q100/qidong";
    public static String getVersion = HOST_URL + "/live/version";
    public static String smpushurl = HOST_URL + "/slive/smpushurl";
    public static String rtmpaccurl = HOST_URL + "/slive/rtmpaccurl";
    public static String useprop = HOST_URL + "/q100/useprop";
    public static String allprice = HOST_URL + "/q100/allprice";
    public static String switchs = HOST_URL + "/q100/switchs";
    /**
     * dailyTask uses /q100, while dailytask further down uses /q101; the names differ only by
     * case, so pick the field deliberately.
     */
    public static String dailyTask = HOST_URL + "/q100/dailyTask";
    public static String completeDailyTask = HOST_URL + "/q100/completeDailyTask";
    public static String mycapital = HOST_URL + "/q100/mycapital";
    /**
     * The withdrawal apply and log endpoints sit under /capital rather than a numbered prefix.
     */
    public static String cashoutapply = HOST_URL + "/capital/withdraw/apply";
    public static String cashoutlog = HOST_URL + "/capital/withdraw/logs";
    public static String shell2coin = HOST_URL + "/q100/shell2coin"; // 猪胆兑换亚币
    public static String shell2coinList = HOST_URL + "/q100/shell2coinList"; // 猪胆兑换亚币列表
    public static String joinfamily = HOST_URL + "/q101/joinfamily";
    public static String identityAuth = HOST_URL + "/q100/identityAuth";

    public static String groupadmin = HOST_URL + "/live/groupadmin";
    public static String avroom = HOST_URL + "/live/avroom";
    public static String startlive = HOST_URL + "/live/on";
    public static String mypushurl = HOST_URL + "/slive/mypushurl";
    public static String heartbeat = HOST_URL + "/live/heartbeat";
    public static String chart = HOST_URL + "/rank/show";
    public static String setnospeaking = HOST_URL + "/live/setnospeaking";
    public static String appControlLiveSteam = HOST_URL + "/Slive/appControlLiveSteam";
    public static String setnologin = HOST_URL + "/q101/setnologin";
    public static String oncemsg = HOST_URL + "/q101/oncemsg";
    public static String sharecallback = HOST_URL + "/q101/sharecallback";
    public static String activecolumn = HOST_URL + "/q101/activecolumn";
    public static String recommendanchor = HOST_URL + "/live/recommendanchor";
    public static String thirdapps = HOST_URL + "/q101/thirdapps";
    public static String mycoinremain = HOST_URL + "/q101/mycoinremain";
    public static String downloadCallback = HOST_URL + "/q101/downloadCallback";
    public static String geocachingprice = HOST_URL + "/q100/geocachingprice";
    public static String usershare = HOST_URL + "/q100/usershare";
    public static String dailysilvertask = HOST_URL + "/q102/dailysilvertask";
    public static String finishsilvertask = HOST_URL + "/q102/finishsilvertask";
    public static String checkpwdroom = HOST_URL + "/live/checkpwdroom";
    public static String percentagedetail = HOST_URL + "/q101/percentagedetail";
    public static String agentanchor = HOST_URL + "/q100/agentanchor";
    public static String anchordel = HOST_URL + "/q100/anchr_dell"; // 开播后插入踢出提示
    public static String familycode = HOST_URL + "/q101/familycode";
    public static String agentlive = HOST_URL + "/q100/agentlive";
    public static String sharetimes = HOST_URL + "/q101/sharetimes";
    public static String newaccessnum = HOST_URL + "/q101/newaccessnum"; //最近来访人数
    public static String newfansnum = HOST_URL + "/q101/newfansnum"; //我的新增关注人数
    public static String usersign = HOST_URL + "/q100/usersign";
    public static String iscaninvite = HOST_URL + "/invite/iscaninvite";
    public static String signlog = HOST_URL + "/q100/signlog";
    public static String dailytask = HOST_URL + "/q101/dailytask";
    public static String finishtask = HOST_URL + "/q101/finishtask";
    public static String familyliver = HOST_URL + "/q100/familyliver";
    public static String showranking = HOST_URL + "/q101/showranking";
    public static String getAuthInfo = HOST_URL + "/q100/getAuthInfo";
    /**
     * vip_level reads the api base while appbuyvip on the next line reads the web base, so
     * changing one host moves only one of them.
     */
    public static String vip_level = HOST_URL + "/vip/index";//vip布局
    public static String appbuyvip = HOST_WEB_URL + "/func/honor";

    public static String destroyGroup = HOST_URL + "/live/destroyGroup";//前台销毁房间
    public static String zmauthsign = HOST_URL + "/openauth/zmauth"; // 芝麻认证接口
    public static String zmauthstatus = HOST_URL + "/openauth/zmauthstatus"; // 芝麻认证结果接口
    public static String prelive = HOST_URL + "/live/prelive"; // 预开播
    public static String enterexception = HOST_URL + "/live/enterexception"; // 异常退出
    /**
     * finishtask2 and usersign2 point at newer paths beside finishtask and usersign. Both pairs
     * exist side by side, and the constructor rebuilds all four.
     */
    public static String finishtask2 = HOST_URL + "/q101/newFinishtask";// 领取活跃度
    public static String usersign2 = HOST_URL + "/q100/newUserSign";// 用户签到
    public static String newSignLog = HOST_URL + "/q100/newSignLog"; // 签到记录
    public static String bindweichat = HOST_URL + "/third_user/uidBindWeiXin"; // 微信绑定
    public static String traceLog = HOST_URL + "/q101/traceLog"; // 足迹

    public static String getAnchorStarIndex = HOST_URL + "/q102/getAnchorStarIndex";//开播页面的福利查询
    public static String getQrCodeImage = HOST_URL + "/live/getQrCodeImage";//开播页面的二维码查询
    public static String getFamilyLevelIndex = HOST_URL + "/q102/getFamilyLevelIndex";//开播页面的经纪团福利查询
    public static String isPotential = HOST_URL + "/live/isPotential";//是否是潜力股

    /**
     * Starts under /q102/dayRanking, but the constructor gives it the same /func/rank path as
     * dayRank, so after construction both fields hold equal strings.
     */
    public static String dayRanking = HOST_URL + "/q102/dayRanking";//先声夺人

    public static String cardRecognition = HOST_URL + "/Openauth/cardRecognition";

    public static String sendRed = HOST_URL + "/red/sendRed"; // 红包赠送
    public static String getRedPackagePrizeList = HOST_URL + "/red/getRedPackagePrizeList"; // 中奖列表
    public static String redList = HOST_URL + "/red/redList"; // 幸运榜
    public static String receiveRed = HOST_URL + "/red/receiveRed"; // 领取红包
    public static String getRedConfig = HOST_URL + "/red/getRedConfig"; // 红包基本配置
    public static String mixtwostream = HOST_URL + "/slive/mixtwostream";//多路流合流
    public static String getBrowseList = HOST_URL + "/q102/view_anchor_isliving";//猜你喜欢-主播列表
    public static String getNearList = HOST_URL + "/live/getThreeRankAndNearList";//附近接口
    public static String getUserSpecialEffects = HOST_URL + "/q101/propInuse";//获取用户当前使用的锁屏特效
    public static String getBoxList = HOST_URL + "/q101/rucksack";//.获取道具盒子列表
    /**
     * Shares the useprop name with the earlier field but uses the /q101 prefix, so it is a
     * different endpoint from useprop under /q100.
     */
    public static String useSelectedBox = HOST_URL + "/q101/useprop";//使用特定道具
    /**
     * PK endpoints follow; the send, cancel, receive and end calls each have their own path on the
     * api base.
     */
    public static String canPKLiveAnchorList = HOST_URL + "/live/canPKLiveAnchorList";//PK 列表
    public static String getPKBuyGrabTopUid = HOST_URL + "/live/getPKBuyGrabTopUid";
    public static String sendPKRequest = HOST_URL + "/live/sendPKRequest";
    public static String cancelPKRequest = HOST_URL + "/live/cancelPKRequest";
    public static String receivePKRequest = HOST_URL + "/live/receivePKRequest";
    public static String endPKRequest = HOST_URL + "/live/endPKRequest";
    public static String mixpkstream = HOST_URL + "/slive/mixpkstream";
    public static String closeTodayReceivePK = HOST_URL + "/live/closeTodayReceivePK";
    public static String getCanPkMatchList = HOST_URL + "/live/getCanPkMatchList";//PK 列表
    public static String myPKRecordList = HOST_URL + "/live/myPKRecordList";//PK 记录
    public static String getPKContributionList = HOST_URL + "/live/getPKContributionList";//PK 贡献榜


    public static String syauth = HOST_URL + "/live/sylogin"; // 神射手统计
    public static String anchorannounce = HOST_URL + "/q100/anchorannounce";

    public static String iscanbuyfreegrab = HOST_URL + "/q130/iscanbuyfreegrab";

    /**
     * Writes through this to static fields, so every instance overwrites the same shared values.
     * Passing null fails with a NullPointerException on the first getter call, before any field
     * changes.
     */
    public AppConfig(HostConfig hc) {
        // The three bases are replaced first because every later line concatenates the current
        // HOST_URL or HOST_WEB_URL; moving a derived line above these would bake in the previous
        // host. For example, with an api base B, login below becomes B followed by /user/login. If
        // a getter returns null, each derived string begins with the text null.
        this.HOST_URL = hc.getApi();
        this.HOST_WEB_URL = hc.getWeb();
        this.STATIC = hc.getStaticX();

        // Web-base pages are rebuilt from the new HOST_WEB_URL, with the same paths as their
        // declarations.
        this.ghLevel = HOST_WEB_URL + "/ghLevel";
        this.vipLevel = HOST_WEB_URL + "";
        this.cashIncome = HOST_WEB_URL + "/func/cashIncome2";
        this.shareIndex = HOST_WEB_URL + "/share/shareIndex";
        this.vipLevelGet = HOST_WEB_URL + "/func/vipLevelGet";
        this.privacysc = HOST_WEB_URL + "/privacysc";
        this.lanprotocolsc = HOST_WEB_URL + "/lanprotocolsc";
        this.changeCoin = HOST_WEB_URL + "/func/changeCoin";
        this.anchorLevel = HOST_WEB_URL + "/func/ghLevel";
        this.appPayToast = HOST_WEB_URL + "/func/appPayToast";
        // shareURL is built from the api base, unlike shareRoom on the next line, which uses the
        // web base.
        this.shareURL = HOST_URL + "/share/";
        this.shareRoom = HOST_WEB_URL + "/share/shareRoom?uid=";
        // Differs from the declared default: the path becomes /func/rank on the api base.
        this.dayRank = HOST_URL + "/func/rank";
        // getQrCodeImage is rebuilt here, out of declaration order; position within the
        // constructor does not matter once the bases are set.
        this.getQrCodeImage = HOST_URL + "/live/getQrCodeImage";
        this.LinkUs = HOST_URL + "/webview/contact";

        // Api-base endpoints are rebuilt in roughly declaration order. Any new endpoint field must
        // be added here as well, or it keeps pointing at the default api base after construction.
        this.sendsms = HOST_URL + "/live/sendsms";
        this.login = HOST_URL + "/user/login";
        this.autologin = HOST_URL + "/live/autologin";
        this.openclientlogin = HOST_URL + "/live/openclientlogin";
        this.register = HOST_URL + "/user/register";
        this.lostpasswd = HOST_URL + "/live/lostpasswd";
        this.livelist = HOST_URL + "/live/show";

        this.myconcern = HOST_URL + "/q100/myconcern";
        this.myfans = HOST_URL + "/q100/myfans";
        this.searchintlis = HOST_URL + "/q100/searchintlis";
        this.search = HOST_URL + "/search";
        this.banner = HOST_URL + "/q100/lunbo";
        this.roomLunbo = HOST_URL + "/q100/roomLunbo";
        this.Uploadimg = HOST_URL + "/q100/uploadimg";
        this.updateUserInfo = HOST_URL + "/user/profile/renew";
        this.getMultInfo = HOST_URL + "/q100/getMultInfo";
        this.setFollow = HOST_URL + "/user/follow";
        this.bindMobilePhone = HOST_URL + "/user/cellphone/bind";
        this.cancelBindPhone = HOST_URL + "/live/cancelBindPhone";
        this.getSystemMsg = HOST_URL + "/q100/systemmsg";
        this.getGuardList = HOST_URL + "/q100/guardlist";
        this.getReport = HOST_URL + "/q100/report";
        this.getblacklist = HOST_URL + "/live/blacklist";
        this.dellblacklist = HOST_URL + "/live/dellblacklist";
        this.getManagerGroup = HOST_URL + "/live/mymanagergroup";
        this.getGroupManage = HOST_URL + "/live/groupmanage";
        this.feedBack = HOST_URL + "/q101/feedBack";
        this.getRoomMember = HOST_URL + "/room/member";
        this.getEnterRoom = HOST_URL + "/live/join";
        this.getendlive = HOST_URL + "/live/off";
        this.getGiftList = HOST_URL + "/grab/show";
        this.getUinfo = HOST_URL + "/user/card";
        this.getBuygrab = HOST_URL + "/grab/give";
        // destroyGroup is rebuilt here rather than beside its declaration, so it is still covered.
        this.destroyGroup = HOST_URL + "/live/destroyGroup";
        this.getlevel = HOST_URL + "/q100/ulevel";
        this.getBuybarrage = HOST_URL + "/q100/buybarrage";
        this.getAnnounce = HOST_URL + "/q100/announce";
        this.getOutroom = HOST_URL + "/live/leave";
        this.getQiDong = HOST_URL + "/q100/qidong";
        this.getVersion = HOST_URL + "/live/version";
        this.smpushurl = HOST_URL + "/slive/smpushurl";
        this.rtmpaccurl = HOST_URL + "/slive/rtmpaccurl";
        this.useprop = HOST_URL + "/q100/useprop";
        this.allprice = HOST_URL + "/q100/allprice";
        this.switchs = HOST_URL + "/q100/switchs";
        this.dailyTask = HOST_URL + "/q100/dailyTask";
        this.completeDailyTask = HOST_URL + "/q100/completeDailyTask";
        this.mycapital = HOST_URL + "/q100/mycapital";
        this.cashoutapply = HOST_URL + "/capital/withdraw/apply";
        this.cashoutlog = HOST_URL + "/capital/withdraw/logs";
        this.shell2coin = HOST_URL + "/q100/shell2coin"; // 猪胆兑换亚币
        this.shell2coinList = HOST_URL + "/q100/shell2coinList"; // 猪胆兑换亚币列表
        this.joinfamily = HOST_URL + "/q101/joinfamily";
        this.identityAuth = HOST_URL + "/q100/identityAuth";

        this.groupadmin = HOST_URL + "/live/groupadmin";
        this.avroom = HOST_URL + "/live/avroom";
        this.startlive = HOST_URL + "/live/on";
        this.mypushurl = HOST_URL + "/slive/mypushurl";
        this.heartbeat = HOST_URL + "/live/heartbeat";
        this.chart = HOST_URL + "/rank/show";
        this.setnospeaking = HOST_URL + "/live/setnospeaking";
        this.appControlLiveSteam = HOST_URL + "/Slive/appControlLiveSteam";
        this.setnologin = HOST_URL + "/q101/setnologin";
        // payPal reads the web base even though it sits among api endpoints.
        this.payPal = HOST_WEB_URL + "/func/rechargev1";
        this.usershare = HOST_URL + "/q100/usershare";
        this.oncemsg = HOST_URL + "/q101/oncemsg";
        this.activecolumn = HOST_URL + "/q101/activecolumn";
        this.recommendanchor = HOST_URL + "/live/recommendanchor";
        this.thirdapps = HOST_URL + "/q101/thirdapps";
        this.mycoinremain = HOST_URL + "/q101/mycoinremain";
        this.downloadCallback = HOST_URL + "/q101/downloadCallback";
        this.geocachingprice = HOST_URL + "/q100/geocachingprice";
        this.checkpwdroom = HOST_URL + "/live/checkpwdroom";
        this.percentagedetail = HOST_URL + "/q101/percentagedetail";
        this.agentanchor = HOST_URL + "/q100/agentanchor";
        this.anchordel = HOST_URL + "/q100/anchr_dell"; // 开播后插入踢出提示
        this.familycode = HOST_URL + "/q101/familycode";
        this.agentlive = HOST_URL + "/q100/agentlive";
        this.sharetimes = HOST_URL + "/q101/sharetimes";
        this.newaccessnum = HOST_URL + "/q101/newaccessnum"; //最近来访人数
        this.newfansnum = HOST_URL + "/q101/newfansnum"; //我的新增关注人数
        this.usersign = HOST_URL + "/q100/usersign";
        // usersign2 and newSignLog are set right after their older counterparts, with paths
        // matching the declarations.
        this.usersign2 = HOST_URL + "/q100/newUserSign";
        this.signlog = HOST_URL + "/q100/signlog";
        this.newSignLog = HOST_URL + "/q100/newSignLog";
        this.sharecallback = HOST_URL + "/q101/sharecallback";//分享回调
        this.dailytask = HOST_URL + "/q101/dailytask";
        this.finishtask = HOST_URL + "/q101/finishtask";
        this.finishtask2 = HOST_URL + "/q101/newFinishtask";
        this.familyliver = HOST_URL + "/q100/familyliver";
        this.showranking = HOST_URL + "/q101/showranking";
        this.getAuthInfo = HOST_URL + "/q100/getAuthInfo";
        this.vip_level = HOST_URL + "/vip/index";//vip布局
        this.appbuyvip = HOST_WEB_URL + "/func/honor";
        this.zmauthsign = HOST_URL + "/openauth/zmauth"; // 芝麻认证接口
        this.zmauthstatus = HOST_URL + "/openauth/zmauthstatus";
        this.prelive = HOST_URL + "/live/prelive";
        this.enterexception = HOST_URL + "/live/enterexception";
        this.dailysilvertask = HOST_URL + "/q102/dailysilvertask";
        this.finishsilvertask = HOST_URL + "/q102/finishsilvertask";

        this.bindweichat = HOST_URL + "/third_user/uidBindWeiXin"; // 微信绑定
        this.traceLog = HOST_URL + "/q101/traceLog"; // 足迹

        this.getAnchorStarIndex = HOST_URL + "/q102/getAnchorStarIndex";//开播页面的福利查询
        this.getFamilyLevelIndex = HOST_URL + "/q102/getFamilyLevelIndex";//开播页面的经纪团福利查询
        this.isPotential = HOST_URL + "/live/isPotential";//是否是潜力股

        // Holds the same string as dayRank after this line, since both use /func/rank.
        this.dayRanking = HOST_URL + "/func/rank";//先声夺人

        this.cardRecognition = HOST_URL + "/Openauth/cardRecognition";

        // Reads the web base, like the other browser pages.
        this.goldHostroy = HOST_WEB_URL + "/reward";


        this.sendRed = HOST_URL + "/red/sendRed"; // 红包赠送
        this.getRedPackagePrizeList = HOST_URL + "/red/getRedPackagePrizeList"; // 中奖列表
        this.redList = HOST_URL + "/red/redList"; // 幸运榜
        this.receiveRed = HOST_URL + "/red/receiveRed"; // 领取红包


        this.getRedConfig = HOST_URL + "/red/getRedConfig"; // 红包基本配置
        this.mixtwostream = HOST_URL + "/slive/mixtwostream";//多路流合流
        this.getBrowseList = HOST_URL + "/q102/view_anchor_isliving";//猜你喜欢-主播列表
        this.getNearList = HOST_URL + "/live/getThreeRankAndNearList";//附近接口
        this.getUserSpecialEffects = HOST_URL + "/q101/propInuse";//获取用户当前使用的锁屏特效
        this.getBoxList = HOST_URL + "/q101/rucksack";//.获取道具盒子列表
        this.useSelectedBox = HOST_URL + "/q101/useprop";//使用特定道具

        // PK endpoints are rebuilt with paths identical to their declarations.
        this.canPKLiveAnchorList = HOST_URL + "/live/canPKLiveAnchorList";//PK 列表
        this.getPKBuyGrabTopUid = HOST_URL + "/live/getPKBuyGrabTopUid";
        this.sendPKRequest = HOST_URL + "/live/sendPKRequest";
        this.cancelPKRequest = HOST_URL + "/live/cancelPKRequest";
        this.receivePKRequest = HOST_URL + "/live/receivePKRequest";
        this.endPKRequest = HOST_URL + "/live/endPKRequest";
        this.mixpkstream = HOST_URL + "/slive/mixpkstream";
        this.closeTodayReceivePK = HOST_URL + "/live/closeTodayReceivePK";
        this.getCanPkMatchList = HOST_URL + "/live/getCanPkMatchList";//PK 列表
        this.myPKRecordList = HOST_URL + "/live/myPKRecordList";//PK 记录
        this.getPKContributionList = HOST_URL + "/live/getPKContributionList";//PK 贡献榜


        this.syauth = HOST_URL + "/live/sylogin"; // 神射手统计

        this.anchorannounce = HOST_URL + "/q100/anchorannounce";
        // iscaninvite sits under /invite and is rebuilt near the end rather than next to usersign,
        // where it is declared.
        this.iscaninvite = HOST_URL + "/invite/iscaninvite"; //是否可以邀请好友

        // This is the last rebuild. AppChannel and chanic are never reassigned here, so every
        // host-dependent field has been refreshed once this returns.
        this.iscanbuyfreegrab = HOST_URL + "/q130/iscanbuyfreegrab"; //用户能否获取免费赠送礼物
    }
}
