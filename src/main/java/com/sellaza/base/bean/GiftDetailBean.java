/*
 * Holds a gift's detail: grab_num and price_num, plus a list of ListBean records, each describing
 * one purchase with its giver, names, gift image, price, quantity, room id, time and avatar. Every
 * value, counts and prices included, is a String, so a caller that sums or sorts them must parse
 * them first. An empty string or a null makes Integer parsing throw NumberFormatException. getList
 * returns the stored list reference itself.
 */
package com.sellaza.base.bean;

import java.util.List;

public class GiftDetailBean {

    private String grab_num;
    private String price_num;
    /**
     * list stays null until setList is called, so callers must handle null as well as an empty
     * list.
     */
    private List<ListBean> list;

    public String getGrab_num() {
        return grab_num;
    }

    public void setGrab_num(String grab_num) {
        this.grab_num = grab_num;
    }

    public String getPrice_num() {
        return price_num;
    }

    public void setPrice_num(String price_num) {
        this.price_num = price_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * uid :           赠送者uid
         * img :           礼物地址      展示用
         * nickname :      获赠女神昵称          展示用
         * grab_name :     女神称号             展示用
         * price :         购买价格             展示用
         * num :           购买数量             展示用
         * showid :        直播间id
         * avatar :        赠送这头像   展示用
         */

        private String uid;
        private String img;
        private String nickname;
        private String grab_name;
        /**
         * price and num are both text, so a line total for price "200" and num "3" becomes 600
         * only after each is converted to a number.
         */
        private String price;
        private String num;
        private String showid;
        /**
         * time is the only field without an entry in the note above; like the others it is stored
         * as text and never parsed here.
         */
        private String time;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShowid() {
            return showid;
        }

        public void setShowid(String showid) {
            this.showid = showid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
