/*
 * Mutable holder for one user entry: string identity fields plus int values for sex, level,
 * is_black, vip_level and is_manager, each behind a plain getter and setter with no checks.
 */
package com.quararen.base.been;

public class ManagerBean {

    private String uid;
    private String nickname;
    /**
     * sex and level are ints here, while BlackUserBean.ListBean holds fields of the same names as
     * strings, so values copied between the two need conversion.
     */
    private int sex;
    private String avatar;
    private int level;
    private String showid;
    private int is_black;
    private int vip_level;
    /**
     * Any int is accepted; it reads 0 until setIs_manager is called.
     */
    private int is_manager;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }
}
