/*
 * Carries a user's profile and room-related flags as plain fields with getters and setters, so
 * that it can be passed between Android components either by Java serialization or as a
 * Parcelable. writeToParcel writes a fixed sequence of strings, ints and single bytes, and the
 * Parcel constructor, reached through CREATOR, reads that same sequence back in the same order.
 * The two lists must therefore be edited together. Booleans travel as one byte of 1 or 0. The
 * parcel sequence leaves out medals, giftWall, showid and the four yy_ ints, so after a Parcel
 * round trip those fields hold null or 0.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellaza.base.bean.GiftWallModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The only constructor declared is the protected one that takes a Parcel, so Java supplies no
 * default no-argument constructor for this class.
 */
public class UinfoModel implements Serializable, Parcelable {
    private String xanchor;          //主播等级

    public String getAgent_id() {
        return this.agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public boolean isMyconcern() {
        return myconcern;
    }

    public void setMyconcern(boolean myconcern) {
        this.myconcern = myconcern;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public int getYy_is_manager() {
        return yy_is_manager;
    }

    public void setYy_is_manager(int yy_is_manager) {
        this.yy_is_manager = yy_is_manager;
    }

    public int getYy_speak() {
        return yy_speak;
    }

    public void setYy_speak(int yy_speak) {
        this.yy_speak = yy_speak;
    }

    public int getYy_type() {
        return yy_type;
    }

    public void setYy_type(int yy_type) {
        this.yy_type = yy_type;
    }

    public int getYy_status() {
        return yy_status;
    }

    public void setYy_status(int yy_status) {
        this.yy_status = yy_status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public String getGuardlistTop() {
        return guardlistTop;
    }

    public void setGuardlistTop(String guardlistTop) {
        this.guardlistTop = guardlistTop;
    }

    public int getIsShowTop() {
        return isShowTop;
    }

    public void setIsShowTop(int isShowTop) {
        this.isShowTop = isShowTop;
    }

    public int getNewLabel() {
        return newLabel;
    }

    public void setNewLabel(int newLabel) {
        this.newLabel = newLabel;
    }

    public int getIsnewviplabel() {
        return isnewviplabel;
    }

    public void setIsnewviplabel(int isnewviplabel) {
        this.isnewviplabel = isnewviplabel;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    public int getAllTimes() {
        return allTimes;
    }

    public void setAllTimes(int allTimes) {
        this.allTimes = allTimes;
    }

    public int getIsCanSendCoin() {
        return isCanSendCoin;
    }

    public void setIsCanSendCoin(int isCanSendCoin) {
        this.isCanSendCoin = isCanSendCoin;
    }

    /**
     * The boolean fields here carry an is prefix in their own names (isNoWords_all, isCanWisper,
     * isLiveManage), so their setters drop it: setNoWords_all writes isNoWords_all, and
     * isNoWords_all() reads it back.
     */
    public boolean isNoWords_all() {
        return isNoWords_all;
    }

    public void setNoWords_all(boolean noWords_all) {
        isNoWords_all = noWords_all;
    }

    /**
     * Returns the held list itself. giftWall is neither written nor read by the Parcel code, so an
     * instance created from a Parcel returns null here, even when giftWallTotal came across with a
     * non-zero count.
     */
    public ArrayList<GiftWallModel> getGiftWall() {
        return giftWall;
    }

    public void setGiftWall(ArrayList<GiftWallModel> giftWall) {
        this.giftWall = giftWall;
    }

    public int getGiftWallTotal() {
        return giftWallTotal;
    }

    public void setGiftWallTotal(int giftWallTotal) {
        this.giftWallTotal = giftWallTotal;
    }

    public int getIsgoddesslabel() {
        return isgoddesslabel;
    }

    public void setIsgoddesslabel(int isgoddesslabel) {
        this.isgoddesslabel = isgoddesslabel;
    }

    public int getGoodnum_type() {
        return goodnum_type;
    }

    public void setGoodnum_type(int goodnum_type) {
        this.goodnum_type = goodnum_type;
    }

    public boolean isCanWisper() {
        return isCanWisper;
    }

    public void setCanWisper(boolean canWisper) {
        isCanWisper = canWisper;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public boolean isNoWords_live() {
        return isNoWords_live;
    }

    public void setNoWords_live(boolean noWords_live) {
        isNoWords_live = noWords_live;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    /**
     * medals is not part of the parcel sequence, so an instance built by createFromParcel returns
     * null here until setMedals is called.
     */
    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public int getFans_level() {
        return fans_level;
    }

    public void setFans_level(int fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIs_realPeople() {
        return is_realPeople;
    }

    public void setIs_realPeople(String is_realPeople) {
        this.is_realPeople = is_realPeople;
    }

    public boolean isIsinvited() {
        return isinvited;
    }

    public void setIsinvited(boolean isinvited) {
        this.isinvited = isinvited;
    }

    public boolean isLiveManage() {
        return isLiveManage;
    }

    public void setLiveManage(boolean liveManage) {
        isLiveManage = liveManage;
    }

    private int charm_level;
    /**
     * vip等级
     */
    private String vip_level;

    /**
     * The order in which fields are declared here does not match the parcel order. Only the
     * sequence in writeToParcel and the Parcel constructor matters for Parcel transfer.
     */
    private String uid;
    private String type;
    private String avatar;
    private String rename;
    private String nickname;
    private String agent_id;
    private int level;        //用户等级
    private int isgoddesslabel; //是否显示女神节标签  1为显示
    private int goodnum_type;
    private String star;      //用户星座
    private String sex;       //用户性别
    private String sign;      //用户签名
    /** 是否接受 悄悄话 **/
    private boolean isCanWisper;
    /**
     * showId is the field that travels through the Parcel. The lower-case showid declared further
     * down is a separate field with its own accessors and is not parcelled.
     */
    private String showId; //用户showid
    private boolean myconcern;//我是否关注ta
    private String gain;         //用户收益
    private String give;         //用户送出
    private String concern; // 关注数量
    private String fans;     //用户粉丝数量
    private int anchor_level;
    private String guardlistTop;     //大神榜top3
    private int isShowTop;     //是否显示大神榜top3
    private int newLabel;     //新人标识，1为关注热门卡片显示新人标识
    private int isnewviplabel;//用户vip信息
    private int useTimes;     //本月改名剩余次数

    private MedalsBean medals;

    /**
     * Implements only Serializable, not Parcelable, and the enclosing class's Parcel code never
     * writes it, so it crosses only by the Serializable route.
     */
    public static class MedalsBean implements Serializable {

        private String medals;
        private String img;
        private String onimg;

        public String getMedals() {
            return medals;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }

    private int allTimes;     //产品分配的改名总次数

    /**
     * Reads the lower-case showid field, which is distinct from the one getShowId returns. This
     * class never copies one into the other.
     */
    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    private String showid;  // 昵称后台显示的id
    /**
     * None of the four yy_ ints is written by writeToParcel, so each one reads 0 on any instance
     * created from a Parcel, whatever the sender held.
     */
    private int yy_is_manager; // 俱乐部管理员标识 1：代表管理员 0：代表不是管理员
    private int yy_speak;//俱乐部禁言状态 1为禁言（用户被禁言了看不到聊天），0 为正常
    private int yy_type;//社长身份  1 为社长
    private int yy_status;//是否在麦上，1为在
    private boolean ismanager ; //是否在房间管理资格
    private int fans_level;
    private String fans_name;
    private String city;
    private String is_realPeople;//是否实名
    private boolean isinvited;//是否被邀请
    private boolean isLiveManage;//闲聊房管理权限

    private int isCanSendCoin ;//是否能发送有播币礼物

    private boolean isNoWords_all;  //全直播间禁言，0:关闭 1：开启
    private boolean isNoWords_live;
    private ArrayList<GiftWallModel> giftWall;   //礼物墙
    private int giftWallTotal;   //礼物墙总数

    /**
     * A Parcel stores no field names, so each read here must match writeToParcel step for step in
     * both position and type. If the readString for rename were dropped, nickname would receive
     * the rename value, agent_id the nickname, and every later value would shift too. The
     * constructor is protected, so code outside the package and subclasses obtains instances
     * through CREATOR.
     */
    protected UinfoModel(Parcel in) {
        this.uid = in.readString();
        this.type = in.readString();
        this.avatar = in.readString();
        this.rename = in.readString();
        this.nickname = in.readString();
        this.agent_id = in.readString();
        this.level = in.readInt();
        this.isgoddesslabel = in.readInt();
        this.sex = in.readString();
        this.sign = in.readString();
        // A boolean comes back from a single byte: any non-zero byte gives true, which matches the
        // 1 or 0 that writeToParcel stores.
        this.myconcern = in.readByte() != 0;
        this.gain = in.readString();
        this.give = in.readString();
        this.star = in.readString();
        this.concern = in.readString();
        this.fans = in.readString();
        this.xanchor = in.readString();
        this.vip_level = in.readString();
        this.showId = in.readString();
        this.ismanager = in.readByte() != 0;
        this.anchor_level = in.readInt();
        this.goodnum_type = in.readInt();
        this.isNoWords_all = in.readByte() != 0;
        this.isNoWords_live = in.readByte() != 0;
        this.isLiveManage = in.readByte() != 0;
        this.isinvited = in.readByte() != 0;
        this.isCanSendCoin = in.readInt();
        this.allTimes = in.readInt();
        this.useTimes = in.readInt();
        this.newLabel = in.readInt();
        this.isnewviplabel = in.readInt();
        this.isShowTop = in.readInt();
        this.guardlistTop = in.readString();
        this.fans_level = in.readInt();
        this.fans_name = in.readString();
        this.city = in.readString();
        this.is_realPeople = in.readString();
        this.isCanWisper = in.readByte() != 0;
        this.charm_level = in.readInt();
        // This is the last value read, matching the final writeInt. The giftWall list itself is
        // never read, so on a parceled copy this count can be non-zero while getGiftWall returns
        // null.
        this.giftWallTotal = in.readInt();
    }

    /**
     * Android looks up this public static final field by the exact name CREATOR when it unmarshals
     * the object. createFromParcel hands the Parcel straight to the constructor, which consumes
     * the values in order.
     */
    public static final Creator<UinfoModel> CREATOR = new Creator<UinfoModel>() {
        @Override
        public UinfoModel createFromParcel(Parcel in) {
            return new UinfoModel(in);
        }

        @Override
        public UinfoModel[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start as null.
            return new UinfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor reads them, and the flags
     * argument is never consulted. A new field must be added both here and in the constructor, at
     * the same position and with matching write and read types, or every value after it will be
     * misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a string field that was never set is written as null
        // and read back as null.
        dest.writeString(uid);
        dest.writeString(type);
        dest.writeString(avatar);
        dest.writeString(rename);
        dest.writeString(nickname);
        dest.writeString(agent_id);
        dest.writeInt(level);
        dest.writeInt(isgoddesslabel);
        dest.writeString(sex);
        dest.writeString(sign);
        // Each boolean is stored as one byte, 1 for true and 0 for false. For example, when
        // myconcern is true this writes 1, and the constructor's readByte() != 0 turns it back
        // into true.
        dest.writeByte((byte) (myconcern ? 1 : 0));
        dest.writeString(gain);
        dest.writeString(give);
        dest.writeString(star);
        dest.writeString(concern);
        dest.writeString(fans);
        dest.writeString(xanchor);
        dest.writeString(vip_level);
        dest.writeString(showId);
        dest.writeByte((byte) (ismanager ? 1 : 0));    // ismanager
        dest.writeInt(anchor_level);
        dest.writeInt(goodnum_type);
        dest.writeByte((byte) (isNoWords_all ? 1 : 0));
        dest.writeByte((byte) (isNoWords_live ? 1 : 0));
        dest.writeByte((byte) (isLiveManage ? 1 : 0));
        dest.writeByte((byte) (isinvited ? 1 : 0));
        dest.writeInt(isCanSendCoin);
        dest.writeInt(allTimes);
        dest.writeInt(useTimes);
        dest.writeInt(newLabel);
        dest.writeInt(isnewviplabel);
        dest.writeInt(isShowTop);
        dest.writeString(guardlistTop);
        dest.writeInt(fans_level);
        dest.writeString(fans_name);
        dest.writeString(city);
        dest.writeString(is_realPeople);
        dest.writeByte((byte) (isCanWisper ? 1 : 0));
        dest.writeInt(charm_level);
        // This is the final write, paired with the constructor's last readInt. Any field appended
        // later must come after it in both places.
        dest.writeInt(giftWallTotal);
    }


}
