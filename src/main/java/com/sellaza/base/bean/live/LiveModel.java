/*
 * A room record that travels two ways: as a Parcelable extra, through writeToParcel and the Parcel
 * constructor, and by Java serialization inside other Serializable models. The Parcel path writes
 * all 27 fields in one fixed order and reads them back in that same order. The nested
 * GoddessModel, HostBean and LbsBean go through writeSerializable, so each of them must stay
 * Serializable. Several fields, such as title, pre, admireCount, level, show, rmorder,
 * invitestatus, invitecount and star, have setters but no getters; the app fills them and forwards
 * them rather than reading them here.
 */
package com.sellaza.base.bean.live;

import android.os.Parcel;
import android.os.Parcelable;
import com.sellaza.base.bean.GoddessModel;
import java.io.Serializable;
import java.util.List;

/**
 * A live room as the room lists, the search and the profile give it, and as the rooms pass it on
 * (Parcelable extra of the viewer room, Serializable inside the search and profile models).
 */
public class LiveModel implements Parcelable, Serializable {

    /**
     * rid has a getter but no setter, so only the source data or a parcel fills it.
     */
    private String rid;
    private String avRoomId;
    private String chatRoomId;
    private String title;
    private String cover;
    private String createTime;
    private String room_password;
    private String pre;
    private int admireCount;
    /**
     * watchCount is the only long field. It is parcelled with writeLong and readLong; changing one
     * side to an int would misread every field after it.
     */
    private long watchCount;
    private int level;
    /**
     * Booleans cross the parcel as one byte each: 1 is written for true, and any non-zero byte
     * reads back as true.
     */
    private boolean show;
    private String accumulatePoints;
    private int rmorder;
    private GoddessModel goddess;
    private String luckcoin;
    private boolean invitestatus;
    private int invitecount;
    /**
     * A list of stream urls; each getter and setter hands over the same list reference.
     */
    private List<String> steamurl;
    private String star;
    private int redPackageNum;
    private int topPK;
    private int pk_level;
    private String pk_score;
    private String pk_uid;
    private HostBean host;
    private LbsBean lbs;

    public String getAvRoomId() {
        return avRoomId;
    }

    public String getRid() {
        return rid;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRoom_password() {
        return room_password;
    }

    public void setRoom_password(String room_password) {
        this.room_password = room_password;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getAccumulatePoints() {
        return accumulatePoints;
    }

    public void setAccumulatePoints(String accumulatePoints) {
        this.accumulatePoints = accumulatePoints;
    }

    public void setRmorder(int rmorder) {
        this.rmorder = rmorder;
    }

    public GoddessModel getGoddessModel() {
        return goddess;
    }

    public void setGoddessModel(GoddessModel goddess) {
        this.goddess = goddess;
    }

    public String getLuckcoin() {
        return luckcoin;
    }

    public void setLuckcoin(String luckcoin) {
        this.luckcoin = luckcoin;
    }

    public void setInvitestatus(boolean invitestatus) {
        this.invitestatus = invitestatus;
    }

    public void setInvitecount(int invitecount) {
        this.invitecount = invitecount;
    }

    public List<String> getSteamurl() {
        return steamurl;
    }

    public void setSteamurl(List<String> steamurl) {
        this.steamurl = steamurl;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getRedPackageNum() {
        return redPackageNum;
    }

    public int getTopPK() {
        return topPK;
    }

    public int getPk_level() {
        return pk_level;
    }

    public String getPk_score() {
        return pk_score;
    }

    public String getPk_uid() {
        return pk_uid;
    }

    public HostBean getHost() {
        return host;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public LbsBean getLbs() {
        return lbs;
    }

    public LiveModel() {
    }

    /**
     * Each read takes the next value of its type from the parcel, because a parcel stores no field
     * names. The reads must therefore mirror writeToParcel exactly.
     */
    protected LiveModel(Parcel in) {
        rid = in.readString();
        avRoomId = in.readString();
        chatRoomId = in.readString();
        title = in.readString();
        cover = in.readString();
        createTime = in.readString();
        room_password = in.readString();
        pre = in.readString();
        admireCount = in.readInt();
        // Example: admireCount 5 is read as a 4-byte int and watchCount 1200 as an 8-byte long.
        // Reading them in the other order would give wrong values for both and for every field
        // that follows.
        watchCount = in.readLong();
        level = in.readInt();
        show = in.readByte() != 0;
        accumulatePoints = in.readString();
        rmorder = in.readInt();
        // readSerializable returns Object. The cast holds because writeToParcel puts a
        // GoddessModel, or null, in this slot.
        goddess = (GoddessModel) in.readSerializable();
        luckcoin = in.readString();
        invitestatus = in.readByte() != 0;
        invitecount = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so a missing url
        // list stays null rather than becoming empty.
        steamurl = in.createStringArrayList();
        star = in.readString();
        redPackageNum = in.readInt();
        topPK = in.readInt();
        pk_level = in.readInt();
        pk_score = in.readString();
        pk_uid = in.readString();
        // HostBean and LbsBean are static nested classes, so serializing them does not pull in an
        // enclosing LiveModel instance.
        host = (HostBean) in.readSerializable();
        lbs = (LbsBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(rid);
        dest.writeString(avRoomId);
        dest.writeString(chatRoomId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(createTime);
        dest.writeString(room_password);
        dest.writeString(pre);
        // Ints, the long and strings are written in the same sequence the constructor reads;
        // inserting a field anywhere requires adding it at the same spot on both sides.
        dest.writeInt(admireCount);
        dest.writeLong(watchCount);
        dest.writeInt(level);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(accumulatePoints);
        dest.writeInt(rmorder);
        // writeSerializable stores the class name with the object, so GoddessModel's serialized
        // form must still match when the parcel is read.
        dest.writeSerializable(goddess);
        dest.writeString(luckcoin);
        dest.writeByte((byte) (invitestatus ? 1 : 0));
        dest.writeInt(invitecount);
        dest.writeStringList(steamurl);
        dest.writeString(star);
        dest.writeInt(redPackageNum);
        dest.writeInt(topPK);
        dest.writeInt(pk_level);
        dest.writeString(pk_score);
        dest.writeString(pk_uid);
        dest.writeSerializable(host);
        dest.writeSerializable(lbs);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR through reflection when it
     * unparcels an intent extra; renaming it breaks unparcelling.
     */
    public static final Creator<LiveModel> CREATOR = new Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel in) {
            return new LiveModel(in);
        }

        @Override
        public LiveModel[] newArray(int size) {
            // Only sizes the array; the elements stay null until filled.
            return new LiveModel[size];
        }
    };

    /**
     * The room's host (anchor).
     */
    public static class HostBean implements Serializable {
        /**
         * uid, username and avatar have setters, so the app can build or adjust a host before the
         * room is passed on; showid is read-only.
         */
        private String uid;
        private String showid;
        private String username;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getShowid() {
            return showid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Where the host broadcasts from.
     */
    public static class LbsBean implements Serializable {
        /**
         * address has no setter, so it stays null unless the source data or a deserialized copy
         * provides it.
         */
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
