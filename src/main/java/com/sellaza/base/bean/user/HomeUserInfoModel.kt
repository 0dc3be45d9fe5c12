package com.sellaza.base.bean.user

import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.bean.GuardianModel
import com.sellaza.base.bean.live.LiveModel
import java.io.Serializable

/**
 * Serializable, so every field value must be serializable too. The String and Int fields start as
 * "" or 0 rather than null, while the rest start null.
 */
class HomeUserInfoModel : Serializable {
    /**
     *  主播个人信息接口
     */

    companion object {
        /**
         * Kept fixed so serialized instances still match after fields change. Data written with a
         * different value fails to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = -7060210544600464481L
    }

    /**判断是否关注
     */
    var myconcern: Boolean = false

    /**声优主播模式    直播室ID
     */
    var room_id: String = ""

    var room_switch_tips: String = ""

    /**主播房间类型
     */
    var room_type: Int = 0

    /**签名
     */
    var yy_sign: String = ""

    /**身高
     */
    var height: String = ""

    var weight: String = ""

    /**所在地
     */
    var city: String = ""

    /**星座
     */
    var constellation: String = ""

    /**职业
     */
    var occupation: String = ""

    var charm_level: String = ""

    /**
     *  是否是黑钻
     */
    var is_blackDiamond: Int = 0

    /**
     * 是否经纪人 true 是 ,false 否
     */
    var is_agent: Boolean = false

    /**
     * 是否副经纪人 true 是 ,false 否
     */
    var is_viceAgent: Boolean = false

    /**
     * 是否有新人top标签(直播间itop标签)
     */
    var isnewviplabel: Boolean = false

    /**
     * isgoddesslabel 是否有女神标签0否,1是
     */
    var isgoddesslabel: Int = 0

    /**判断群聊来源
     */
    var is_superInvite: Int = 0

    var is_tourist: Int = 0

    /**
     *  是否游游邀请
     */
    var is_yyInvite: Int = 0

    /**
     * 用户id  uid
     */
    var uid: Int = 0

    /**
     * 昵称 nickname
     */
    var nickname: String? = null

    var token: String? = null

    /**
     * 头像 avatar
     */
    var avatar: String? = null

    /**
     * 性别 sex : :0 未知 ,1 男 ,2 女
     */
    var sex: String? = null

    /**
     * 粉丝数  fans
     */
    var fans: String? = null

    /**
     * 人气 popularity
     */
    var popularity: String? = null

    var room_live_info: LiveModel? = null

    /**
     * 是否vip充值 是 true 否 false
     */
    var isfirstrecharge: Boolean = false

    var vip_cumulative_amount: Int = 0

    var vip_consumption_amount: Int = 0

    /**
     * 关注数 concern
     */
    var concern: String? = null

    /**
     * 用户等级 level
     */
    var level: String? = null

    /**
     * 用户开通vip level
     */
    var vip_level: String? = null

    /**
     * 用户金币 coin
     */
    var coin: String? = null

    /**
     * 主播房间显示贝壳 showShell
     */
    var showid: Int = 0

    /**
     * 用户贝壳 shell
     */
    var shell: String? = null

    var cellphone: String? = null

    /**
     * 签名信息 sign
     */
    var sign: String? = null

    /**
     * 直播标签 xanchor : 0普通用户 2正在直播
     * 1. 暂无
     * 2. 热门
     * 3. 新秀
     */
    var xanchor: String? = null

    /**
     * goodnum_type 判断是否有keep直播间
     */
    var goodnum_type: Int = 0

    var rename: String? = null

    var familyname: String? = null

    /**
     * 声浪等级——目前席位用
     */
    var anchorLevel: String? = null

    var consume: String? = null

    /**
     * 认证状态 0.无 1，审核中  2.审核通过  3..未通过
     */
    var authstatus: Int? = null

    /**
     * 邀请人数
     */
    var cordtimes: String? = null

    /**
     * 是否开启黄钻特权（特效 0.无，15:显示特效 21显示黄钻入场）
     */
    var goddessEffects: Int = 0

    var whichEffect: Int = 0

    /**
     * 1:魔术引导提示，1为显示
     */
    var authstatus_live: Int = 0

    /**
     * 联合注册，实人认证的用户，需要在登录里面区分
     * avatarstatus 用户实名相关 0未实名未联合认证用户 1：联合登陆实名认证
     */
    var avatarstatus: Int = 0

    /**
     * 有权限的棒哥，高亮，不可点击
     */
    var is_excellent: Boolean = false

    /**
     * 是否是实名认证用户
     */
    var isRealName: Boolean = false

    /**
     * 照片墙
     */
    var photo_list: ArrayList<AlbumModel>? = null

    /**
     * 在线直播信息
     */
    var onLiving: LiveModel? = null

    /**
     * 兴趣爱好
     */
    var interest_tag: ArrayList<String>? = null

    /**
     * 守护榜
     */
    var rankThreeList: ArrayList<GuardianModel>? = null

    /**
     * 麦上成员
     */
    var invester: List<InvesterBean>? = null

    override fun toString(): String {
        // Labels the output UserInfoModel rather than the class name and covers only some fields.
        // Null fields print as the text null, e.g. nickname='null'.
        return "UserInfoModel{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\''.toString() +
                ", avatar='" + avatar + '\''.toString() +
                ", sex='" + sex + '\''.toString() +
                ", fans='" + fans + '\''.toString() +
                ", concern='" + concern + '\''.toString() +
                ", level=" + level +
                ", coin='" + coin + '\''.toString() +
                ", shell='" + shell + '\''.toString() +
                ", cellphone='" + cellphone + '\''.toString() +
                ", is_agent=" + is_agent +
                ", authStatus='" + authstatus + '\''.toString() +
                ", authName='" + authName + '\''.toString() +
                ", sign='" + sign + '\''.toString() +
                ", xanchor='" + xanchor + '\''.toString() +
                ", vip_level='" + vip_level + '\''.toString() +
                ", isfirstrecharge='" + isfirstrecharge + '\''.toString() +
                '}'.toString()
    }

    /**
     * 用户真实姓名
     */
    var authName: String? = null

    /**
     * Must stay Serializable because invester holds it. A non-serializable element would make
     * serializing the outer model throw NotSerializableException.
     */
    class InvesterBean : Serializable {
        var avatar: String? = null
    }
}
