/*
 * Carries a user's is_auth, is_new and send_coin values plus a uid, all as strings, and moves them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in lockstep, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.sellaza.base.widget.addiction;

import android.os.Parcel;
import android.os.Parcelable;

public class AddictionModel implements Parcelable {
    /**
     * Starts as an empty string, but an instance rebuilt from a Parcel takes whatever readString
     * returns, which is null if null was written.
     */
    public String uid = "";
    private String is_auth;
    private String is_new;
    private String send_coin;


    public String getIs_auth() {
        return is_auth;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getSend_coin() {
        return send_coin;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setSend_coin(String send_coin) {
        this.send_coin = send_coin;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Write order must match the read order in AddictionModel(Parcel). uid is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.is_auth);
        dest.writeString(this.is_new);
        dest.writeString(this.send_coin);
        dest.writeString(this.uid);
    }

    public AddictionModel() {
    }

    /**
     * Reads the fields in the same order as writeToParcel; a new field must go at the same
     * position in both methods.
     */
    protected AddictionModel(Parcel in) {
        this.is_auth = in.readString();
        this.is_new = in.readString();
        this.send_coin = in.readString();
        this.uid = in.readString();
    }

    public static final Parcelable.Creator<AddictionModel> CREATOR = new Parcelable.Creator<AddictionModel>() {
        @Override
        public AddictionModel createFromParcel(Parcel source) {
            return new AddictionModel(source);
        }

        @Override
        public AddictionModel[] newArray(int size) {
            return new AddictionModel[size];
        }
    };
}
