/*
 * Room state that serves as both a RoomSession and a Parcelable. It joins directly set fields
 * (room id, channel id, password, name, backdrop) with a JoinChatBean and a RoomUserInfo for the
 * current user, and it answers most session queries by reading through those two objects. IM group
 * ids come from the EnvironmentConfig IM prefix plus room_id, and the current uid comes from
 * UserInfoManager. Some getters fall back to local fields while joinChatBean is null, but others
 * dereference joinChatBean or ownInfo directly, so those objects must be set before such calls.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenrinor.asbroom.RoomSession;
import com.quararen.base.been.room.JoinChatBean;
import com.quararen.base.been.room.RoomUserInfo;
import com.quararen.base.config.EnvironmentConfig;
import com.quararen.base.helper.UserInfoManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatRoomInfo implements RoomSession, Parcelable {


    private String room_id;
    private JoinChatBean joinChatBean;
    private RoomUserInfo ownInfo;
    private List<UserInfo> micList;

    private UserInfo roomOwnerInfo;

    /**
     * Read by getRoomType only while joinChatBean is null; once a JoinChatBean is set, its
     * room_type takes precedence.
     */
    private int roomType;

    /**
     * Cover fallback: getRoomCoverImg returns this value only while joinChatBean is null.
     */
    private String backdrop;

    private String name;

    private int online_int;

    private String password;
    private String channel_id;

    /**
     * No-arg constructor for filling the object field by field; every reference field starts null
     * and every int starts at 0.
     */
    public ChatRoomInfo() {

    }

    public String getBackdrop() {
        return backdrop;
    }

    @NotNull
    @Override
    public String getBigImGroupId() {
        return EnvironmentConfig.getInstance().getImConfig().getImBigGroupID();
    }

    @NotNull
    @Override
    public String getChannelId() {
        // Returns channel_id as stored, so it stays null until setChannel_id or the Parcel
        // constructor fills it.
        return channel_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    @Override
    public int getCharmType() {
        // Reads through joinChatBean's host info, so a JoinChatBean must already be set.
        return joinChatBean.getHost_info().getCharm_type();
    }

    @NotNull
    @Override
    public String getHostUid() {
        return joinChatBean.getHost_info().getHost_id();
    }

    @NotNull
    @Override
    public String getImGroupId() {
        // The id is the configured IM prefix concatenated with room_id: a prefix "p_" and a room
        // id "42" give "p_42". getImGroupName builds the same string.
        return EnvironmentConfig.getInstance().getImConfig().getPrefix() + room_id;
    }

    @NotNull
    @Override
    public String getImGroupName() {
        return EnvironmentConfig.getInstance().getImConfig().getPrefix() + room_id;
    }

    public JoinChatBean getJoinChatBean() {
        return joinChatBean;
    }

    @Override
    public int getMeUid() {
        // A null or empty uid maps to 0. Any other uid goes through Integer.parseInt, which throws
        // NumberFormatException for non-numeric text or a value beyond int range, such as
        // "3000000000".
        return Integer.parseInt(TextUtils.isEmpty(UserInfoManager.Companion.getUid()) ? "0" : UserInfoManager.Companion.getUid());
    }

    public List<UserInfo> getMicList() {
        return micList;
    }

    public String getName() {
        return name;
    }

    public int getOnline_int() {
        return online_int;
    }

    public RoomUserInfo getOwnInfo() {
        return ownInfo;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int getPkStatus() {
        // A missing pk_info reports 0 instead of throwing, but joinChatBean itself must be set.
        return joinChatBean.getPk_info() == null ? 0 : joinChatBean.getPk_info().getPk_status();
    }

    @NotNull
    @Override
    public String getRoomCoverImg() {
        // Before a JoinChatBean exists, the locally set backdrop is returned; afterwards the host
        // info's backdrop replaces it.
        return joinChatBean == null ? backdrop : joinChatBean.getHost_info().getBackdrop();
    }

    @NotNull
    @Override
    public String getRoomId() {
        return room_id;
    }

    public UserInfo getRoomOwnerInfo() {
        return roomOwnerInfo;
    }

    @NotNull
    @Override
    public String getRoomPwd() {
        // A null password becomes "", so callers always receive a string.
        return password == null ? "" : password;
    }

    @Nullable
    @Override
    public String getRoomToken() {
        return joinChatBean.getAgora_token();
    }

    @Override
    public int getRoomType() {
        return joinChatBean == null ? roomType : joinChatBean.getRoom_type();
    }

    public String getRoom_id() {
        return room_id;
    }

    @Override
    public boolean getSanGuo() {
        // True only when the host info's room_type equals "sanguo" exactly; a null room_type gives
        // false, because TextUtils.equals compares it against a non-null literal.
        return TextUtils.equals(joinChatBean.getHost_info().getRoom_type(), "sanguo");
    }

    @Override
    public int getUserStatus() {
        // Status and type live on ownInfo, so setOwnInfo must run before these getters and their
        // matching setters.
        return ownInfo.getStatus();
    }

    @Override
    public int getUserType() {
        return ownInfo.getType();
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setJoinChatBean(JoinChatBean joinChatBean) {
        this.joinChatBean = joinChatBean;
    }

    public void setMicList(List<UserInfo> micList) {
        this.micList = micList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline_int(int online_int) {
        this.online_int = online_int;
    }

    public void setOwnInfo(RoomUserInfo ownInfo) {
        this.ownInfo = ownInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void setPkMvp(int pkMvp) {
        // Writes through to the ownInfo object, so any other holder of the same RoomUserInfo sees
        // the change.
        ownInfo.setIs_pk_mvp(pkMvp);
    }

    @Override
    public void setPkStatus(int pkStatus) {
        // Does nothing when no pk_info exists, which matches getPkStatus returning 0 in that case.
        if (joinChatBean.getPk_info() != null) {
            joinChatBean.getPk_info().setPk_status(pkStatus);
        }
    }

    public void setRoomOwnerInfo(UserInfo roomOwnerInfo) {
        this.roomOwnerInfo = roomOwnerInfo;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    @Override
    public void setUserStatus(int userStatus) {
        ownInfo.setStatus(userStatus);
    }

    @Override
    public void setUserType(int userType) {
        ownInfo.setType(userType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; changing the order or
        // adding a field on one side only makes every later read take the wrong value.
        dest.writeString(this.room_id);
        dest.writeParcelable(this.joinChatBean, flags);
        dest.writeParcelable(this.ownInfo, flags);
        // A null micList is written as a null marker, and createTypedArrayList reads it back as
        // null.
        dest.writeTypedList(this.micList);
        dest.writeParcelable(this.roomOwnerInfo, flags);
        dest.writeInt(this.roomType);
        dest.writeString(this.backdrop);
        dest.writeString(this.name);
        dest.writeInt(this.online_int);
        dest.writeString(this.password);
        dest.writeString(this.channel_id);
    }

    protected ChatRoomInfo(Parcel in) {
        this.room_id = in.readString();
        // Each concrete class's loader lets readParcelable find that type's CREATOR when the
        // object is rebuilt.
        this.joinChatBean = in.readParcelable(JoinChatBean.class.getClassLoader());
        this.ownInfo = in.readParcelable(RoomUserInfo.class.getClassLoader());
        this.micList = in.createTypedArrayList(UserInfo.CREATOR);
        this.roomOwnerInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.roomType = in.readInt();
        this.backdrop = in.readString();
        this.name = in.readString();
        this.online_int = in.readInt();
        this.password = in.readString();
        this.channel_id = in.readString();
    }

    /**
     * Factory the platform calls to rebuild a single instance or an array of instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatRoomInfo> CREATOR = new Parcelable.Creator<ChatRoomInfo>() {
        @Override
        public ChatRoomInfo createFromParcel(Parcel source) {
            return new ChatRoomInfo(source);
        }

        @Override
        public ChatRoomInfo[] newArray(int size) {
            return new ChatRoomInfo[size];
        }
    };
}
