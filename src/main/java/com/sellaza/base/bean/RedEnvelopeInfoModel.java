/*
 * Holds four scalar values and a list of AwardListBean entries, each with an avatar and a
 * nickname. Both the outer class and the nested one are marked Serializable.
 */
package com.sellaza.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape,
 * and adding or renaming a field changes it.
 */
public class RedEnvelopeInfoModel implements Serializable{

    private String all_nickname;
    private String avatar;
    /**
     * goddessRedPack is the one int field and reads 0 until set.
     */
    private int goddessRedPack;
    private String nickname;
    /**
     * Java serialization writes the list's elements too, so AwardListBean must stay Serializable
     * and the stored List object must be of a serializable class. Otherwise writeObject throws
     * NotSerializableException.
     */
    private List<AwardListBean> award_list;

    public String getAll_nickname() {
        return all_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<AwardListBean> getAward_list() {
        return award_list;
    }

    public int getGoddessRedPack() {
        return goddessRedPack;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAll_nickname(String all_nickname) {
        this.all_nickname = all_nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAward_list(List<AwardListBean> award_list) {
        this.award_list = award_list;
    }

    public void setGoddessRedPack(int goddessRedPack) {
        this.goddessRedPack = goddessRedPack;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public static class AwardListBean implements Serializable {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
