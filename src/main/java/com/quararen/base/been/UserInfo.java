/*
 * User record that Android can pass inside a Parcel, rebuilt through CREATOR and the Parcel
 * constructor. is_lock and status have getters but no setters, so within this class they get
 * values only when read back from a Parcel; every other field has both a getter and a setter.
 */
package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user on a voice room mic (or picked as a gift recipient); isSelected is the local pick state.
 */
public class UserInfo implements Parcelable {

    /**
     * user_id is an int and uid a String; both are kept and parcelled separately.
     */
    private int user_id;
    private String uid;
    private String nickname;
    private String avatar;
    private int type;
    private boolean isSelected;
    /** Mic seat: 1 while locked; the user on it: 0 may speak, 1 mic forbidden. */
    private int is_lock;
    private int status;
    /** The logged-in user's profile facts (UserInfoManager.getUserInfo). */
    private int gender;
    private int certification;
    private int identify_status;
    private boolean noble_status;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getStatus() {
        return status;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getIdentify_status() {
        return identify_status;
    }

    public void setIdentify_status(int identify_status) {
        this.identify_status = identify_status;
    }

    public boolean getNoble_status() {
        return noble_status;
    }

    public void setNoble_status(boolean noble_status) {
        this.noble_status = noble_status;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public UserInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side
     * without the other shifts every later read and garbles the object.
     */
    protected UserInfo(Parcel in) {
        user_id = in.readInt();
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        type = in.readInt();
        // The flag arrives as one byte, and any nonzero value counts as selected.
        isSelected = in.readByte() != 0;
        is_lock = in.readInt();
        status = in.readInt();
    }

    /**
     * Writes eight fields only; gender, certification, identify_status and noble_status are left
     * out, so a copy rebuilt from the Parcel has them at 0 or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(type);
        // The boolean travels as byte 1 or 0, matching the readByte in the constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(is_lock);
        dest.writeInt(status);
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds UserInfo objects and arrays from a Parcel through this static field, which
     * must be named CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
