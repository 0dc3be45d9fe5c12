/*
 * Holds one record of eleven values, nine ints and two Strings, each kept in a private field with
 * a plain getter and setter pair. No constructor is declared, so instances come from the implicit
 * no-argument constructor. Every int starts at 0 and both Strings start null until a setter runs.
 */
package com.sellaza.base.bean;

public class PickGoddessModel {
    /**
     * Setters store whatever they receive with no range check, so negative or zero counts pass
     * through unchanged.
     */
    private int coin;
    private int goddess;
    /**
     * goddess_name and support_people are the only reference-typed fields, so callers must handle
     * null until they are set.
     */
    private String goddess_name;
    private int support_num;
    private String support_people;
    private int ticket1_num;
    private int ticket2_num;
    /**
     * total_coin is stored apart from coin, and nothing here derives one from the other or keeps
     * them consistent.
     */
    private int total_coin;
    private int type;
    private int uid;
    private int use_ticket;

    public int getCoin() {
        return coin;
    }

    public int getGoddess() {
        return goddess;
    }

    public String getGoddess_name() {
        return goddess_name;
    }

    public int getSupport_num() {
        return support_num;
    }

    public String getSupport_people() {
        return support_people;
    }

    public int getTicket1_num() {
        return ticket1_num;
    }

    public int getTicket2_num() {
        return ticket2_num;
    }

    public int getTotal_coin() {
        return total_coin;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUse_ticket() {
        return use_ticket;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGoddess(int goddess) {
        this.goddess = goddess;
    }

    public void setGoddess_name(String goddess_name) {
        this.goddess_name = goddess_name;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public void setSupport_people(String support_people) {
        this.support_people = support_people;
    }

    public void setTicket1_num(int ticket1_num) {
        this.ticket1_num = ticket1_num;
    }

    public void setTicket2_num(int ticket2_num) {
        this.ticket2_num = ticket2_num;
    }

    public void setTotal_coin(int total_coin) {
        this.total_coin = total_coin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUse_ticket(int use_ticket) {
        this.use_ticket = use_ticket;
    }
}
