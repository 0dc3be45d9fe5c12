/*
 * Holds six Strings, two minimums and four text values, each exposed through a plain getter and
 * setter with no checks.
 */
package com.sellaza.base.bean;

public class RedBagInfoModel {

    private String follow_text;
    /**
     * min_money and min_num are text rather than numbers, so comparing an entered amount against
     * them means parsing first. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String min_money;
    private String min_num;
    private String money_text;
    private String num_text;
    private String watch_text;

    public String getFollow_text() {
        return follow_text;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getMoney_text() {
        return money_text;
    }

    public String getNum_text() {
        return num_text;
    }

    public String getWatch_text() {
        return watch_text;
    }

    public void setFollow_text(String follow_text) {
        this.follow_text = follow_text;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public void setMoney_text(String money_text) {
        this.money_text = money_text;
    }

    public void setNum_text(String num_text) {
        this.num_text = num_text;
    }

    public void setWatch_text(String watch_text) {
        this.watch_text = watch_text;
    }
}
