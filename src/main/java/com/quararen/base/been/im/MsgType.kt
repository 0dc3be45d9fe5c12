package com.quararen.base.been.im

/**
 * Several codes do not follow declaration order, so ordinal order is not code order.
 */
enum class MsgType(val value: Int) {

        TEXT_MSG(260),//文本消息
        GIFT(62000),//送礼消息
        JOIN_CHAT(61001),//加入群聊
        UP_TO_MIC(60001),//抱上麦位
        DOWN_FROM_MIC(60002),//抱下麦位
        APPLY_MIC(60003),//申请上麦
        APPLY_MIC_AGREE(60004),//同意上麦
        APPLY_MIC_DENY(60005),//拒绝上麦
        /**
         * Both this and REMOVE_MIC carry the comment 抱下麦位 but have different codes.
         */
        INVITE_TO_MIC(60006),//邀请上麦
        REMOVE_MIC(60007),//抱下麦位
        /**
         * 60009 is shared with BAN_MIC, so a lookup by value that takes the first match returns
         * BAN_USER_MIC.
         */
        BAN_USER_MIC(60009),//禁止用户麦
        BAN_USER_WORD(60010),//禁止用户禁言
        KICK_OUT(60011),//踢出群聊
        LEVEL_CHAT(61002),//级别提升
        UPDATE_CHAT_INFO(60012),//更新群信息
        NOTICE(61003),//系统消息通知
        HAT_SWITCH(60014),//帽子开关
        OFFICE_MSG(16),//官方图文消息
        MIC_CTRL(17),//麦位播放
        LOCK_MIC(60008),//锁定麦
        EMOJI(61013),//房间表情
        ROLE_SET(61005),//角色设置
        ROOM_COLLECT(61004),//房间收藏
        FULL_SERVICE_GIFT(60013),//全服在线礼物
        REFRESH_MIC(23),//刷新麦位
        GOLDEN_EGGS_UPGRADE(24),//扭蛋/扭蛋升级
        WINNING_MSG(25),  //中奖消息
        CLEAR_CHAT(61009),  //清理聊天消息
        CLOSE_CHAT(61010),  //关闭公屏
        OPEN_CHAT(61011),//打开公屏
        FULL_SERVICE_MSG(29),//全服消息
        BAN_ACCOUNT(30),
        /**
         * Same code as BAN_USER_MIC; the two cannot be told apart by value.
         */
        BAN_MIC(60009),
        //清除麦下所有待申请用户
        CLEAR_MIKE(61012),
        FULL_SERVICE_REWARD(33),//全服大奖
        REWADR_LUCK(34),//幸运奖励
        DELETE_GROUP(35),//解散
        FULL_SERVICE_SMALL_GIFT(36),//全服小礼物弹幕
        RADIO_ATTENTION(37),//关注房间推广
        RADIO_JOIN_GUARD(38),//加入家族
        RED_PACKET_BOARDCAST(39), //红包广播
        RED_PACKET_MSG(40),  //房间红包
        SPECIAL_MSG(41),  //房间特殊广播
        NOBLE_SCREEN_ANIMATION(42),  //房间广播贵族进入进场动画
        NOBLE_PAYMENT_BROADCAST(43),  //贵族付费购买
        SWITCH_MYSTERY(44),//神秘人开关
        FULL_SERVICE_GAME_CCM(45),//游戏直播
        FULL_SERVICE_GAME_CCM_LOTTERY(46),//游戏直播中奖
        UPDATE_ROOM_BG(47),//修改房间背景
        SET_MIC_COUNT_DOWN(60015),//麦位倒计时
        GIFT_CHEST(61007),//宝箱消息
        GIFT_MANY_PEOPLE(257),//多人祝福
        REFRESH_MIKE(61000),//麦序变更
        REFRESH_HAT(60016),//戴帽子
        FULL_SERVICE_BALLOON_BANNER(51),//气球banner
        FULL_SERVICE_BALLOON_ANIM(52),//气球爆炸
        FULL_SERVICE_BIG_REWARD(53),//房间大奖
        RAIDER_START(100),//打劫开始
        RAIDER_END(101),//打劫结束
        SERVERS_EGGY(102),//全服砸金蛋
        SERVERS_GODDESS_BIG_REWARD(103),//女神节大奖红包礼物banner
        SERVERS_GODDESS_BIG_REWARD_DANMAKU(104),//全服女神节大奖红包弹幕
        SERVERS_GODDESS_PRICE(105),//女神身价价值
        SERVERS_GIFT(106),//全服礼物
        SERVERS_LUCK_GRAB(107),//12星座幸运瓜分
        SERVERS_IMMORTAL_SPIRIT(108),//流年仙灵-开启倒计时
        SERVERS_GATHER_MILK(109),// 偷榨女神奶随机抽一个用户
        SERVERS_REFRESH_BANNER(110),//刷新Banner
        CHEST_BOX_NOTICE(111),//开宝箱系统通知（世界提醒）
        THREE_COUNTRIES(112),//恭喜房间X中得free卡XX
        COIN_BATTLE_START(113),//金币大乱FI开始X秒提示
        ROOM_PK_START(60101),//房间PK开始
        ROOM_PK_PUNISH_START(60102),//房间PK惩罚开始
        ROOM_PK_PUNISH_END(60103),//房间PK惩罚结束
        ROOM_PK_END(60104),//房间PK结束
        ROOM_PK_RANK_CHANGE(60105),//房间PK榜单变更
        /**
         * 60107 is declared before the 60106 notice.
         */
        ROOM_PK_OVERTIME(60107),//房间PK加时投票开始
        ROOM_PK_OVERTIME_NOTICE(60106),//房间PK加时通知
        DIVERSION_STATE(60017),//麦序分流状态通知
        UPDATE_INFO(282),//更新玩家用户信息
        HALL_PK_ENTRANCE(60108),//大厅PK入口配置
        ENTER_ROOM_EFFECT(60109),//进场效果
}
