/*
 * Holds a background string, a long balance and a list of RewardsBean entries, each with an int
 * grab_id, name and image strings, a count, an int type and two double rates. There is no logic
 * beyond getters and setters: nothing checks ranges or nulls, and every field keeps its Java
 * default (null, 0 or 0.0) until its setter runs.
 */
package com.quararen.base.been;

import java.util.List;

public class OpenChestGiftBean {

    private String background;
    private long balance;
    private List<RewardsBean> rewards;

    public String getBackground() {
        return background;
    }

    public long getBalance() {
        return balance;
    }

    /**
     * Returns the stored list reference itself, which is null if setRewards was never called.
     */
    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Takes an int, which Java widens to the long field, so the stored value equals the argument;
     * for example, 500 becomes 500L.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public static class RewardsBean {

        private int grab_id;
        private String grab_name;
        private String grab_img;
        private int num;
        private int type;

        public int getGrab_id() {
            return grab_id;
        }

        public void setGrab_id(int grab_id) {
            this.grab_id = grab_id;
        }

        public String getGrab_img() {
            return grab_img;
        }

        public void setGrab_img(String grab_img) {
            this.grab_img = grab_img;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        /**
         * rate and show_rate are declared after their accessors, and that field order has no
         * effect on behaviour.
         */
        private double rate;

        public double getShow_rate() {
            return show_rate;
        }

        public void setShow_rate(double show_rate) {
            this.show_rate = show_rate;
        }

        private double show_rate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
