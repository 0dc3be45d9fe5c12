/*
 * Holds eight values in private fields, each read and written through a matching getter and setter
 * with no checks or conversion. vip_level is a String and five fields are ints that read 0 when
 * unset. isnewviplabel and isFirstRecharge are boxed Booleans that stay null until set, so
 * unboxing an unset one into a boolean throws NullPointerException. The accessors for
 * isFirstRecharge drop the "is" prefix and are named getFirstRecharge and setFirstRecharge.
 */
package com.sellaza.base.bean;

public class AftrtHtmlModel {
    private String vip_level;
    private int isgoddesslabel;
    private Boolean isnewviplabel;
    private int redpointStatus;
    private Boolean isFirstRecharge;
    private int is_buyCards;
    private int cards_point;
    private int can_first_recharge_time;

    public int getCan_first_recharge_time() {
        return can_first_recharge_time;
    }

    public int getCards_point() {
        return cards_point;
    }

    public Boolean getFirstRecharge() {
        return isFirstRecharge;
    }

    public int getIs_buyCards() {
        return is_buyCards;
    }

    public int getIsgoddesslabel() {
        return isgoddesslabel;
    }

    public Boolean getIsnewviplabel() {
        return isnewviplabel;
    }

    public int getRedpointStatus() {
        return redpointStatus;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setCan_first_recharge_time(int can_first_recharge_time) {
        this.can_first_recharge_time = can_first_recharge_time;
    }

    public void setCards_point(int cards_point) {
        this.cards_point = cards_point;
    }

    public void setFirstRecharge(Boolean firstRecharge) {
        isFirstRecharge = firstRecharge;
    }

    public void setIs_buyCards(int is_buyCards) {
        this.is_buyCards = is_buyCards;
    }

    public void setIsgoddesslabel(int isgoddesslabel) {
        this.isgoddesslabel = isgoddesslabel;
    }

    public void setIsnewviplabel(Boolean isnewviplabel) {
        this.isnewviplabel = isnewviplabel;
    }

    public void setRedpointStatus(int redpointStatus) {
        this.redpointStatus = redpointStatus;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }
}
