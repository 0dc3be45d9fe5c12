package com.sellaza.base.env

/**
 * 描述：Web页面URL管理类
 */
object WebUrlConfig {

    /**
     * 商城
     */
    val WEB_MALL by lazy { EnvironmentConfig.HOST_WEB_URL + "/mall/index" }

    /**
     * 联系我们
     */
    val WEB_LINK_US by lazy { EnvironmentConfig.HOST_WEB_URL + "/contact" }

    /**
     * 直播间封面url
     */
    val LIVE_COVER_RULE = "http://cdn.static.example/201904/1548317084c90855.jpg"

    /**
     * vip成为会员
     */
    val VIP_MEMBER by lazy { EnvironmentConfig.HOST_WEB_URL + "/small/memberpage" }

    /**
     * vip 爵位会员
     */
    val NOBLE_MEMBER by lazy { EnvironmentConfig.HOST_WEB_URL + "/small/vippage" }

    /**
     * 福气提示
     */
    val LUCKY_TOAST by lazy { EnvironmentConfig.HOST_WEB_URL + "/newuser/luckyToast" }
    /**
     * 现金提现
     */
    val CASH_OUT by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/changeCoin" }

    /**
     * 充值会员
     */
    val CHARGE_MEMBER by lazy { EnvironmentConfig.HOST_URL + "/qymember" }

    /**PK规则**/
    val PK_RULE by lazy { EnvironmentConfig.HOST_WEB_URL + "/small/pkcode" }

    /**
     * 分享下载
     */
    val shareURL by lazy { EnvironmentConfig.HOST_URL + "/share/" }

    /**
     * 小精统使用帮助
     */
    val jxt by lazy { EnvironmentConfig.HOST_WEB_URL + "/gh/xjt" }

    /**
     * 新人分享页
     */
    val newUserShare by lazy { EnvironmentConfig.HOST_WEB_URL + "/inviteFriIndex" }

    /**
     * 管家邀请
     */
    val inviteButlersIndex by lazy { EnvironmentConfig.HOST_WEB_URL + "/inviteButlersIndex" }

    /**
     * 日收益
     */
    val getrulePic by lazy { EnvironmentConfig.HOST_URL + "/webview/newsgrulers" }


    /**
     * 获得金币
     */
    val GET_COIN by lazy { EnvironmentConfig.HOST_WEB_URL + "/mjt/gz" }


    /**
     * 禁言
     */
    val GuildSilentTalk by lazy { EnvironmentConfig.HOST_WEB_URL + "/gh/forbiddenTalk" }

    /**
     * 行会升级
     */
    val GuildLevel by lazy { EnvironmentConfig.HOST_WEB_URL + "/presentStep" }

    /**
     * 钻石说明
     */
    val userdiamond by lazy { EnvironmentConfig.HOST_URL + "/webview/userdiamond" }

    /**
     * 钻石购买
     */
    var PAY_PAL = EnvironmentConfig.HOST_WEB_URL + "/func/rechargev1"

    /**vip首页弹窗 */
    val appPayToast by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/appPayToast?cid=3" }

    /**主播任务 */
    val anchorTaskList by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/anchorTaskList" }

    /**寻宝提示*/
    val eggyGailv by lazy { EnvironmentConfig.HOST_WEB_URL + "/gailv" }

    /**寻宝提示*/
    val eggyRule by lazy { EnvironmentConfig.HOST_WEB_URL + "/rule" }

    /**寻宝女神历史记录*/
    val goddessHistory by lazy { EnvironmentConfig.HOST_WEB_URL + "/historyRecord" }

    /**砸金蛋活动说明**/
    val breakEggIntroduce by lazy { EnvironmentConfig.HOST_WEB_URL + "/breakEggIntroduce" }

    /**砸金蛋中奖记录**/
    val breakEggLog by lazy { EnvironmentConfig.HOST_WEB_URL + "/breakEggLog" }

    /**兑换记锤**/
    val exchangeHammer by lazy { EnvironmentConfig.HOST_WEB_URL + "/exchangeHammer" }

    /**锤子说明**/
    val yishi by lazy { EnvironmentConfig.HOST_WEB_URL + "/yishi" }

    /**砸金蛋福袋**/
    val breakEggLuck by lazy { EnvironmentConfig.HOST_WEB_URL + "/breakEggLuck" }

    /**砸金蛋活动规则**/
    val breakEggRule by lazy { EnvironmentConfig.HOST_WEB_URL + "/breakEggRule" }


    /**pk规则 */
    val homePagePK by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/homePagePK" }


    /**隐私协议**/
    val privacysc by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacysc" }
    /**用户注册协议**/
    val lanprotocolsc by lazy { EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc" }

    /**主播等级说明**/
    val anchorLevel by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/ghLevel" }
     /**换号说明**/
    val logout by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/logout" }
    /**便捷审核币搜索**/
    val changeCoin by lazy { EnvironmentConfig.HOST_WEB_URL + "/manage/index2" }
    /**新version vip等级**/
    val vipLevelGet by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/vipLevelGet" }
    /**分享码分享**/
    val shareIndex by lazy { EnvironmentConfig.HOST_WEB_URL + "/share/shareIndex" }

    /**邀请码分享**/
    val inviteCode by lazy { EnvironmentConfig.HOST_WEB_URL + "/inviteCode" }

    /**
     * 分享.用户分享的房间(周榜｜日榜)
     */
    val roomDetail by lazy { EnvironmentConfig.HOST_WEB_URL + "/share/broadcastDetail" }

    /**
     * 现金 收益记录
     */
    val cashIncome by lazy { EnvironmentConfig.HOST_WEB_URL +  "/func/cashIncome2" }

    /**
     * vip等级
     */
    val vipLevel by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/honor" }

    /**
     * 行会
     */
    val family by lazy { EnvironmentConfig.HOST_WEB_URL + "/manage/index1" }

    //购买翻卡系统
    val buyFanCard by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/buyFanCard" }

    //拉过的宝箱
    val kissRecord by lazy { EnvironmentConfig.HOST_WEB_URL + "/kissRecord" }

    //女神卡
    val goddessCard by lazy { EnvironmentConfig.HOST_WEB_URL + "/goddessCard" }

    //权限
    //电话和联系人
    val privacyscPhone by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscPhone" }

    //文件
    val privacyscFile by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscFile" }

    //相机
    val privacyscCamera by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscCamera" }

    //麦克风
    val privacyscMai by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscMai" }

    //定位
    val privacyscSite by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscSite" }

    //相册
    val privacyscPhoto by lazy { EnvironmentConfig.HOST_WEB_URL + "/privacyscPhoto" }

    //排行榜
    val eightHour by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/rank" }

    //赏金棒槌领取女神卡界面
    val bsGcReward by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/luckyGoddessCard?pay=2" }

    //赏金棒槌女神卡
    val bsGoddessCard by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/luckyGoddessCard" }

    //兑换金豆
    val pollenExchange by lazy { EnvironmentConfig.HOST_WEB_URL + "/func/pollenExchange" }

    //砸蛋小游戏
    val smashEggGameUrl by lazy { EnvironmentConfig.HOST_GAME_URL + "/com-kding-zs-smash-eggs/index.html" }

    //小蜜蜂
    val littleBeeGameUrl by lazy { EnvironmentConfig.HOST_GAME_URL + "/com-kding-zs-little-bee/index.html" }

    //单身狗
    val singleDogGameUrl by lazy { EnvironmentConfig.HOST_GAME_URL + "/com-kding-zs-down-stairs/index.html" }

    //三国游戏
    val threeCountriesGameUrl by lazy { EnvironmentConfig.HOST_GAME_URL + "/com-kding-zs-three-kingdoms/index.html" }

    //盲盒游戏
    var blindBoxGameUrl = ""

    //房间PK活动
    val roomPkUrl by lazy { EnvironmentConfig.HOST_WEB_URL + "/activity/pk2022" }

    //女神蛋活动
    val goddessRewardUrl by lazy { EnvironmentConfig.HOST_WEB_URL + "/activity/reward2022" }

    //金币大作战游戏
    val coinBattleGameUrl by lazy { EnvironmentConfig.HOST_GAME_URL + "/com-kding-zs-gold-coin-battle/index.html?is_free=0" }
}
