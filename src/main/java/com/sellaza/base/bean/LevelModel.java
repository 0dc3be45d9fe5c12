/*
 * Holds level and experience data. The level, experience, avatar and range values are strings, and
 * a separate set of charm values are ints. It implements Parcelable by hand: writeToParcel writes
 * six strings, and the protected Parcel constructor reads them back in the same order. CREATOR is
 * the entry point Android uses to rebuild instances. No public constructor is declared.
 */
package com.sellaza.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelModel implements Parcelable {

    private String lev;
    private String nextexp;
    private String exp;
    private String avatar;
    private String levelmin;
    private String levelmax;
    private String charm_lev;

    public String getCharm_lev() {
        return charm_lev;
    }

    public void setCharm_lev(String charm_lev) {
        this.charm_lev = charm_lev;
    }

    /**
     * The charm values are held as ints while the matching plain level values are strings, so
     * callers compare or compute with the two sets differently.
     */
    public int getCharm_exp() {
        return charm_exp;
    }

    public void setCharm_exp(int charm_exp) {
        this.charm_exp = charm_exp;
    }

    public int getCharm_nextexp() {
        return charm_nextexp;
    }

    public void setCharm_nextexp(int charm_nextexp) {
        this.charm_nextexp = charm_nextexp;
    }

    public int getCharm_levelmin() {
        return charm_levelmin;
    }

    public void setCharm_levelmin(int charm_levelmin) {
        this.charm_levelmin = charm_levelmin;
    }

    public int getCharm_levelmax() {
        return charm_levelmax;
    }

    public void setCharm_levelmax(int charm_levelmax) {
        this.charm_levelmax = charm_levelmax;
    }

    private int charm_exp;
    private int charm_nextexp;
    private int charm_levelmin;
    private int charm_levelmax;

    /**
     * The Android Parcelable contract looks this field up by name, so it must stay public static
     * final and typed to this class for unparceling to work.
     */
    public static final Creator<LevelModel> CREATOR = new Creator<LevelModel>() {
        @Override
        public LevelModel createFromParcel(Parcel in) {
            return new LevelModel(in);
        }

        @Override
        public LevelModel[] newArray(int size) {
            return new LevelModel[size];
        }
    };

    /**
     * Reads fields strictly by position, so the order must match writeToParcel exactly. Otherwise
     * values land in the wrong fields; for example, lev would receive the nextexp string if the
     * first two writes were swapped.
     */
    protected LevelModel(Parcel in) {
        this.lev = in.readString();
        this.nextexp = in.readString();
        this.exp = in.readString();
        this.avatar = in.readString();
        this.levelmin = in.readString();
        this.levelmax = in.readString();
    }

    public String getLev() {
        return lev;
    }

    public void setLev(String lev) {
        this.lev = lev;
    }

    public String getNextexp() {
        return nextexp;
    }

    public void setNextexp(String nextexp) {
        this.nextexp = nextexp;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevelmin() {
        return levelmin;
    }

    public void setLevelmin(String levelmin) {
        this.levelmin = levelmin;
    }

    public String getLevelmax() {
        return levelmax;
    }

    public void setLevelmax(String levelmax) {
        this.levelmax = levelmax;
    }

    /**
     * Lists only the six string fields, not the charm values.
     */
    @Override
    public String toString() {
        return "LevelModel{" +
                "lev='" + lev + '\'' +
                ", nextexp='" + nextexp + '\'' +
                ", exp='" + exp + '\'' +
                ", avatar='" + avatar + '\'' +
                ", levelmin='" + levelmin + '\'' +
                ", levelmax='" + levelmax + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The charm ints are not written here, so a copy rebuilt from the parcel has them at 0. Any
     * field added to the parcel needs a matching read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lev);
        dest.writeString(this.nextexp);
        dest.writeString(this.exp);
        dest.writeString(this.avatar);
        dest.writeString(this.levelmin);
        dest.writeString(this.levelmax);

    }
}
