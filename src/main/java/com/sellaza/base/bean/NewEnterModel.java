/*
 * Carries the user's room-entry state between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep one field order: the blacklist flag as a byte, then
 * newLabel, then a presence byte. The four FansBean fields follow only when fans is non-null. The
 * constructor sets FansBean's private fields directly, which compiles because FansBean is nested
 * in this class.
 */
package com.sellaza.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer to entering a live room: the user's state in it (blacklist, labels, fans group).
 */
public class NewEnterModel implements Parcelable {

    private boolean isBlacklist;
    private int newLabel;
    private FansBean fans;

    public boolean isBlacklist() {
        return isBlacklist;
    }

    public int getNewLabel() {
        return newLabel;
    }

    public FansBean getFans() {
        return fans;
    }

    public NewEnterModel() {
    }

    protected NewEnterModel(Parcel in) {
        isBlacklist = in.readByte() != 0;
        newLabel = in.readInt();
        // A presence byte of 0 leaves fans null, so a null fans survives the round trip instead of
        // becoming an empty FansBean.
        if (in.readByte() != 0) {
            fans = new FansBean();
            fans.fans_level = in.readInt();
            fans.fans_name = in.readString();
            fans.speak_type = in.readInt();
            fans.freebarrage = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isBlacklist ? 1 : 0));
        dest.writeInt(newLabel);
        // Any field added to FansBean must be written here and read in the constructor at the same
        // position; otherwise every later read shifts.
        dest.writeByte((byte) (fans != null ? 1 : 0));
        if (fans != null) {
            dest.writeInt(fans.fans_level);
            dest.writeString(fans.fans_name);
            dest.writeInt(fans.speak_type);
            dest.writeInt(fans.freebarrage);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<NewEnterModel> CREATOR = new Creator<NewEnterModel>() {
        @Override
        public NewEnterModel createFromParcel(Parcel in) {
            return new NewEnterModel(in);
        }

        @Override
        public NewEnterModel[] newArray(int size) {
            return new NewEnterModel[size];
        }
    };

    /**
     * The user's place in the anchor's fans group.
     */
    public static class FansBean {
        private int fans_level;
        private String fans_name;
        private int speak_type;
        private int freebarrage;   // 1: 免费弹幕

        public int getFans_level() {
            return fans_level;
        }

        public String getFans_Name() {
            return fans_name;
        }

        public int getSpeak_type() {
            return speak_type;
        }

        public int getFreebarrage() {
            return freebarrage;
        }
    }
}
