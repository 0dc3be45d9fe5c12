/*
 * Holds luck_value, allamount, hammer_remain, a sendMsg flag and a list of AwardBean entries. The
 * outer class and the static nested AwardBean provide only plain getters and setters. Nothing here
 * totals the awards, so allamount holds whatever was set and is never checked against the list.
 * award stays null until setAward, and getAward returns the stored list object itself.
 */
package com.sellaza.base.bean;

import java.util.List;

public class EggyRewardModel {

    private int luck_value;
    private String allamount;
    /**
     * A String, while luck_value is an int. The underscored luck_value also differs in spelling
     * from EggyGameModel's luckvalue.
     */
    private String hammer_remain;
    /**
     * A primitive boolean, so it reads false when unset; the getter uses the isSendMsg form.
     */
    private boolean sendMsg;
    private List<AwardBean> award;

    public String getAllamount() {
        return allamount;
    }

    public List<AwardBean> getAward() {
        return award;
    }

    public String getHammer_remain() {
        return hammer_remain;
    }

    public int getLuck_value() {
        return luck_value;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setAllamount(String allamount) {
        this.allamount = allamount;
    }

    public void setAward(List<AwardBean> award) {
        this.award = award;
    }

    public void setHammer_remain(String hammer_remain) {
        this.hammer_remain = hammer_remain;
    }

    public void setLuck_value(int luck_value) {
        this.luck_value = luck_value;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    /**
     * Mixes String fields (grab_coin, cid, prop, grab_id, img) with the ints amount and num. No
     * relation between amount and num is kept or checked here.
     */
    public static class AwardBean {
        private String grab_coin;
        private String cid;
        private String prop;
        private String grab_id;
        private int amount;
        private int num;
        private String img;

        public int getAmount() {
            return amount;
        }

        public String getCid() {
            return cid;
        }

        public String getGrab_coin() {
            return grab_coin;
        }

        public String getGrab_id() {
            return grab_id;
        }

        public String getImg() {
            return img;
        }

        public int getNum() {
            return num;
        }

        public String getProp() {
            return prop;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setGrab_coin(String grab_coin) {
            this.grab_coin = grab_coin;
        }

        public void setGrab_id(String grab_id) {
            this.grab_id = grab_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }
    }
}
