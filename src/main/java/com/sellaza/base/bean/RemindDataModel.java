/*
 * Holds a type int and a coin String, and can travel both through Java serialization and through
 * an Android Parcel.
 */
package com.sellaza.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RemindDataModel implements Serializable, Parcelable {

    private int type;
    private String coin;

    /**
     * Reads type and then coin, the same order writeToParcel writes them. Changing one order
     * without the other mixes the values up.
     */
    protected RemindDataModel(Parcel in) {
        type = in.readInt();
        coin = in.readString();
    }

    public String getCoin() {
        return coin;
    }

    public int getType() {
        return type;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(coin);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcel framework looks up this public static CREATOR field to rebuild instances.
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<RemindDataModel> CREATOR = new Creator<RemindDataModel>() {
        @Override
        public RemindDataModel createFromParcel(Parcel in) {
            return new RemindDataModel(in);
        }

        @Override
        public RemindDataModel[] newArray(int size) {
            return new RemindDataModel[size];
        }
    };
}
