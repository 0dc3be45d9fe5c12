package com.quararen.base.been.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current user's state in the voice room (part of the room session).
 */
public class RoomUserInfo implements Parcelable {

    private int status;
    private int type;
    private int is_pk_mvp;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIs_pk_mvp(int is_pk_mvp) {
        this.is_pk_mvp = is_pk_mvp;
    }

    public RoomUserInfo() {
    }

    protected RoomUserInfo(Parcel in) {
        status = in.readInt();
        type = in.readInt();
        is_pk_mvp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(is_pk_mvp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomUserInfo> CREATOR = new Creator<RoomUserInfo>() {
        @Override
        public RoomUserInfo createFromParcel(Parcel in) {
            return new RoomUserInfo(in);
        }

        @Override
        public RoomUserInfo[] newArray(int size) {
            return new RoomUserInfo[size];
        }
    };
}
