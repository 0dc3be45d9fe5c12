/*
 * Holds one history entry of four Strings with plain getters and setters.
 */
package com.sellaza.base.bean;

public class PickHistoryModel {
    /**
     * amount and goddess are kept as text, so a caller that needs numbers must parse them and
     * handle null or non-numeric values.
     */
    private String amount;
    private String day;
    private String goddess;
    private String goddess_name;

    public String getAmount() {
        return amount;
    }

    public String getDay() {
        return day;
    }

    public String getGoddess() {
        return goddess;
    }

    public String getGoddess_name() {
        return goddess_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setGoddess(String goddess) {
        this.goddess = goddess;
    }

    public void setGoddess_name(String goddess_name) {
        this.goddess_name = goddess_name;
    }
}
