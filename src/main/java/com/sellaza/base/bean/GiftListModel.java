/*
 * Models the gift-panel response: a code and message beside a DataBean that splits gifts into
 * separate category lists: rucksack, lucky, special, PK, coin grab, member and luxurious. The
 * DataBean also carries the user's VIP level, balance and a daily prize counter. Each of these
 * lists holds GiftModel entries, while multiLick, specialmultiLick and luckyGrabsPrivileges hold
 * plain strings. Nothing here merges, sorts or checks the lists, and any list that is never set
 * stays null.
 */
package com.sellaza.base.bean;

import java.util.List;

/** 礼物列表的鲜花列表 */
public class GiftListModel {

    /**
     * code is a String, so a success check compares text rather than numbers.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * vipLevel is an int here, while GiftAnimationModel stores vipLevel as a String, so moving
         * it between the two needs a conversion. The balance in myCoins below is also text and
         * must be parsed before it is compared with a gift price.
         */
        private int vipLevel;
        /** 余额 */
        private String myCoins;
        /**
         * dayPrizeHave is stored as given; this class sets no range for it.
         */
        private int     dayPrizeHave;
        private List<GiftModel> rucksack;
        private List<GiftModel> lucklist;
        private List<GiftModel> speciallist;
        private List<GiftModel> pklist;
        private List<GiftModel> coinGrabs;
        private List<GiftModel> memberlist;
        private List<GiftModel> luxuriouslist;
        /**
         * multiLick, specialmultiLick and luckyGrabsPrivileges are string lists kept beside the
         * GiftModel lists; nothing in this class links their entries to any GiftModel.
         */
        private List<String>    multiLick;
        private List<String>    specialmultiLick;
        private List<String>    luckyGrabsPrivileges;

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(final int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getMyCoins() {
            return myCoins;
        }

        public void setMyCoins(final String myCoins) {
            this.myCoins = myCoins;
        }

        public int getDayPrizeHave() {
            return dayPrizeHave;
        }

        public void setDayPrizeHave(final int dayPrizeHave) {
            this.dayPrizeHave = dayPrizeHave;
        }

        public List<GiftModel> getRucksack() {
            return rucksack;
        }

        public void setRucksack(final List<GiftModel> rucksack) {
            this.rucksack = rucksack;
        }

        public List<GiftModel> getLucklist() {
            return lucklist;
        }

        public void setLucklist(final List<GiftModel> lucklist) {
            this.lucklist = lucklist;
        }

        public List<GiftModel> getSpeciallist() {
            return speciallist;
        }

        public void setSpeciallist(final List<GiftModel> speciallist) {
            this.speciallist = speciallist;
        }

        public List<GiftModel> getPklist() {
            return pklist;
        }

        public void setPklist(final List<GiftModel> pklist) {
            this.pklist = pklist;
        }

        public List<GiftModel> getCoinGrabs() {
            return coinGrabs;
        }

        public void setCoinGrabs(final List<GiftModel> coinGrabs) {
            this.coinGrabs = coinGrabs;
        }

        public List<GiftModel> getMemberlist() {
            return memberlist;
        }

        public List<GiftModel> getLuxuriouslist() {
            return luxuriouslist;
        }

        public void setLuxuriouslist(final List<GiftModel> luxuriouslist) {
            this.luxuriouslist = luxuriouslist;
        }

        /**
         * setMemberlist sits after the luxuriouslist accessors but writes only memberlist.
         */
        public void setMemberlist(final List<GiftModel> memberlist) {
            this.memberlist = memberlist;
        }

        public List<String> getMultiLick() {
            return multiLick;
        }

        public void setMultiLick(final List<String> multiLick) {
            this.multiLick = multiLick;
        }

        public List<String> getSpecialmultiLick() {
            return specialmultiLick;
        }

        public void setSpecialmultiLick(final List<String> specialmultiLick) {
            this.specialmultiLick = specialmultiLick;
        }

        public List<String> getLuckyGrabsPrivileges() {
            return luckyGrabsPrivileges;
        }

        public void setLuckyGrabsPrivileges(final List<String> luckyGrabsPrivileges) {
            this.luckyGrabsPrivileges = luckyGrabsPrivileges;
        }
    }
}
