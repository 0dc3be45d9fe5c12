package com.quararen.base.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user on a voice room mic (or picked as a gift recipient); isSelected is the local pick state.
 */
public class UserInfo implements Parcelable {

    private int user_id;
    private String uid;
    private String nickname;
    private String avatar;
    private int type;
    private boolean isSelected;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    protected UserInfo(Parcel in) {
        user_id = in.readInt();
        uid = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        type = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(type);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
