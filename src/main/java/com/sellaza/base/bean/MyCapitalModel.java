/*
 * Serializable snapshot of balance-related values. The amounts cashOuted, shell, cash, coin,
 * cashout and todayCash are kept as strings; pub_agent is a boolean, and redpointStatus and
 * vip_level are ints.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class MyCapitalModel implements Serializable {

    /**
     * Amounts are strings, so any arithmetic needs parsing by the caller, which must also handle a
     * null or non-numeric value. This class does no conversion.
     */
    private String cashOuted;
    private String shell;
    private String cash;
    private String coin;
    private String cashout;
    private String todayCash;
    private boolean pub_agent;
    private int redpointStatus;
    /**
     * An int here, while MemberModel keeps vip_level as a String, so the two values are not
     * directly interchangeable.
     */
    private int vip_level;

    public String getCashOuted() {
        return cashOuted;
    }

    public void setCashOuted(String cashOuted) {
        this.cashOuted = cashOuted;
    }

    public String getShell() {
        return shell;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    public boolean isPub_agent() {
        return pub_agent;
    }

    public void setPub_agent(boolean pub_agent) {
        this.pub_agent = pub_agent;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCashout() {
        return cashout;
    }

    public void setCashout(String cashout) {
        this.cashout = cashout;
    }

    public String getTodayCash() {
        return todayCash;
    }

    public void setTodayCash(String todayCash) {
        this.todayCash = todayCash;
    }

    public int getRedpointStatus() {
        return redpointStatus;
    }

    public void setRedpointStatus(int redpointStatus) {
        this.redpointStatus = redpointStatus;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
