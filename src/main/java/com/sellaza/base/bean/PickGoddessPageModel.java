/*
 * Groups a page's data into three parts: a list of PickNumListBean rows, a list of PriceListBean
 * rows and one SupportTicketsBean, each with a getter and setter. The three nested classes are
 * static, so they can be created without an outer instance. They hold only int fields, which
 * default to 0.
 */
package com.sellaza.base.bean;

import java.util.List;

public class PickGoddessPageModel {

    /**
     * Both lists and the tickets object are null until set, so a caller that iterates them must
     * check for null first.
     */
    private List<PickNumListBean> pickNumList;
    private List<PriceListBean> priceList;
    private SupportTicketsBean supportTickets;

    public List<PickNumListBean> getPickNumList() {
        return pickNumList;
    }

    public List<PriceListBean> getPriceList() {
        return priceList;
    }

    public SupportTicketsBean getSupportTickets() {
        return supportTickets;
    }

    /**
     * The setter keeps the caller's list reference itself, so later changes made through either
     * reference are seen through the other.
     */
    public void setPickNumList(List<PickNumListBean> pickNumList) {
        this.pickNumList = pickNumList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        this.priceList = priceList;
    }

    public void setSupportTickets(SupportTicketsBean supportTickets) {
        this.supportTickets = supportTickets;
    }

    /**
     * Each row carries four ints, and no ordering or uniqueness among the rows of the list is
     * enforced here.
     */
    public static class PickNumListBean {

        private int coin;
        private int goddess;
        private int num;
        private int people;

        public int getCoin() {
            return coin;
        }

        public int getGoddess() {
            return goddess;
        }

        public int getNum() {
            return num;
        }

        public int getPeople() {
            return people;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setGoddess(int goddess) {
            this.goddess = goddess;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPeople(int people) {
            this.people = people;
        }
    }

    public static class PriceListBean {

        private int id;
        private int pid;
        private int price;

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public int getPrice() {
            return price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

    /**
     * Holds two ticket counts, ticket_1 and ticket_2, as independent ints with no total kept.
     */
    public static class SupportTicketsBean {

        private int ticket_1;
        private int ticket_2;

        public int getTicket_1() {
            return ticket_1;
        }

        public int getTicket_2() {
            return ticket_2;
        }

        public void setTicket_1(int ticket_1) {
            this.ticket_1 = ticket_1;
        }

        public void setTicket_2(int ticket_2) {
            this.ticket_2 = ticket_2;
        }
    }
}
