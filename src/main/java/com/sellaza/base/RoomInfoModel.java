/*
 * Holds a room's state as a mutable bean made of private fields, each read and written only
 * through its own getter and setter, plus three nested static beans (KissBean, RedPackageQueueBean
 * and TopPkInfoBean) that the model holds by reference. No method computes, validates or copies
 * anything, so every value is exactly what was last set. Int fields read 0 and object fields read
 * null until they are set. The two accessor pairs getIs_topPk/setIs_topPk and
 * getIs_topPK/setIs_topPK share the single field is_topPK. getSign_rank/setSign_rank back the
 * field show_sign, so accessor names do not always match field names.
 */
package com.sellaza.base;

import com.sellaza.base.bean.PickGoddessModel;
import com.sellaza.base.bean.PickGoddessRewardModel;

import java.util.List;

/**
 * Description: 房间信息model
 */
public class RoomInfoModel {

    /**
     * pollen_num is kept as a String while the related pollen_time is an int, so a caller that
     * needs a number has to parse this value itself.
     */
    private String pollen_num;
    //topPK 字段
    private int topPK_user;

    //topPK 字段
    private int topPK;

    /**
     * Both setIs_topPk and setIs_topPK write this field, so a value set through either is returned
     * by both getters.
     */
    private int is_topPK;

    private int cards_point;

    //topPK 字段
    private int topPK_rank;

    private String lm_avatar;

    private String fans_name;

    private int is_talent;

    private int is_whisper;

    private int dogGame;

    /**
     * The setter stores the list reference as given and the getter hands the same reference back,
     * with no copy. It stays null until set, so callers must handle null as well as an empty list.
     */
    private List<RedPackageQueueBean> red_package_queue;

    /**
     * lm_time is an int and lm_avatar is a String, and nothing here ties the two together; setting
     * one leaves the other unchanged.
     */
    private int lm_time;
    private int is_pick;
    private int charm_rank;
    /**
     * This field is reached only through getSign_rank and setSign_rank, because no accessor
     * carries the name show_sign.
     */
    private int show_sign;
    private String goddessCardsUrl;
    private int pollen_time;
    /**
     * Holds a single PickGoddessModel reference, not a collection, and stays null until it is set.
     */
    private PickGoddessModel pickList;
    private int pickRemind;
    /**
     * Not linked to pickRemind in code: setting either field leaves the other as it was, so
     * callers keep the two consistent themselves.
     */
    private PickGoddessRewardModel pickRemindDdata;
    private int rmorder;
    private int raiders_is_start;
    /**
     * The nested KissBean is returned by reference, so changes made through getKiss().set… also
     * change this model's state.
     */
    private KissBean kiss;
    private int is_sendHammer;
    private int can_first_recharge_time;
    private int is_buyCards;
    private String talent_icon;
    /**
     * Stays null until setTopPkInfo is called, so callers that read its msg or time must check for
     * null first.
     */
    private TopPkInfoBean topPkInfo;

    public TopPkInfoBean getTopPkInfo() {
        return topPkInfo;
    }

    public void setTopPkInfo(TopPkInfoBean topPkInfo) {
        this.topPkInfo = topPkInfo;
    }

    public int getLm_time() {
        return lm_time;
    }

    public void setLm_time(int lm_time) {
        this.lm_time = lm_time;
    }

    public int getTopPK_user() {
        return topPK_user;
    }

    public void setTopPK_user(int topPK_user) {
        this.topPK_user = topPK_user;
    }

    /**
     * Reads the same is_topPK field as getIs_topPK; the two names differ only in the case of the
     * final letter.
     */
    public int getIs_topPk() {
        return is_topPK;
    }

    public int getCards_point() {
        return cards_point;
    }

    public void setCards_point(int cards_point) {
        this.cards_point = cards_point;
    }

    public int getTopPK_rank() {
        return topPK_rank;
    }

    public void setTopPK_rank(int topPK_rank) {
        this.topPK_rank = topPK_rank;
    }

    /**
     * Has exactly the same effect as setIs_topPK, because both assign is_topPK.
     */
    public void setIs_topPk(int is_topPK) {
        this.is_topPK = is_topPK;
    }

    public int getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(int is_pick) {
        this.is_pick = is_pick;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public int getDogGame() {
        return dogGame;
    }

    public void setDogGame(int dogGame) {
        this.dogGame = dogGame;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves like any
     * other int field and defaults to 0.
     */
    private int fans_count;

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getCharm_rank() {
        return charm_rank;
    }

    public void setCharm_rank(int charm_rank) {
        this.charm_rank = charm_rank;
    }

    //对应 show_sign 字段
    public int getSign_rank() {
        return show_sign;
    }

    /**
     * Writes show_sign; the parameter carries the field's name rather than the accessor's name.
     */
    public void setSign_rank(int show_sign) {
        this.show_sign = show_sign;
    }

    public String getGoddessCardsUrl() {
        return goddessCardsUrl;
    }

    public void setGoddessCardsUrl(String goddessCardsUrl) {
        this.goddessCardsUrl = goddessCardsUrl;
    }

    public int getPollen_time() {
        return pollen_time;
    }

    public void setPollen_time(int pollen_time) {
        this.pollen_time = pollen_time;
    }

    public PickGoddessModel getPickList() {
        return pickList;
    }

    public void setPickList(PickGoddessModel pickList) {
        this.pickList = pickList;
    }

    public int getPickRemind() {
        return pickRemind;
    }

    public void setPickRemind(int pickRemind) {
        this.pickRemind = pickRemind;
    }

    public PickGoddessRewardModel getPickRemindDdata() {
        return pickRemindDdata;
    }

    public void setPickRemindDdata(PickGoddessRewardModel pickRemindDdata) {
        this.pickRemindDdata = pickRemindDdata;
    }

    public int getRmorder() {
        return rmorder;
    }

    public void setRmorder(int rmorder) {
        this.rmorder = rmorder;
    }

    public int getRaiders_is_start() {
        return raiders_is_start;
    }

    public void setRaiders_is_start(int raiders_is_start) {
        this.raiders_is_start = raiders_is_start;
    }

    public KissBean getKiss() {
        return kiss;
    }

    public void setKiss(KissBean kiss) {
        this.kiss = kiss;
    }

    public int getIs_sendHammer() {
        return is_sendHammer;
    }

    public void setIs_sendHammer(int is_sendHammer) {
        this.is_sendHammer = is_sendHammer;
    }

    public int getCan_first_recharge_time() {
        return can_first_recharge_time;
    }

    public void setCan_first_recharge_time(int can_first_recharge_time) {
        this.can_first_recharge_time = can_first_recharge_time;
    }

    public int getIs_buyCards() {
        return is_buyCards;
    }

    public void setIs_buyCards(int is_buyCards) {
        this.is_buyCards = is_buyCards;
    }

    public String getTalent_icon() {
        return talent_icon;
    }

    public void setTalent_icon(String talent_icon) {
        this.talent_icon = talent_icon;
    }

    public int getIs_talent() {
        return is_talent;
    }

    public void setIs_talent(int is_talent) {
        this.is_talent = is_talent;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes what later
     * callers of this getter see.
     */
    public List<RedPackageQueueBean> getRed_package_queue() {
        return red_package_queue;
    }

    public void setRed_package_queue(List<RedPackageQueueBean> red_package_queue) {
        this.red_package_queue = red_package_queue;
    }

    public String getPollen_num() {
        return pollen_num;
    }

    public void setPollen_num(String pollen_num) {
        this.pollen_num = pollen_num;
    }

    public int getIs_whisper() {
        return is_whisper;
    }

    public void setIs_whisper(int is_whisper) {
        this.is_whisper = is_whisper;
    }

    public String getLm_avatar() {
        return lm_avatar;
    }

    public void setLm_avatar(String lm_avatar) {
        this.lm_avatar = lm_avatar;
    }

    public int getTopPK() {
        return topPK;
    }

    public void setTopPK(int topPK) {
        this.topPK = topPK;
    }

    /**
     * Returns the same value as getIs_topPk; for example, after setIs_topPk(1), this getter also
     * returns 1.
     */
    public int getIs_topPK() {
        return is_topPK;
    }

    public void setIs_topPK(int is_topPK) {
        this.is_topPK = is_topPK;
    }


    /**
     * Holds four separate String price slots numbered 1 to 4, with no array or lookup by index. A
     * caller that picks a slot by number has to branch to the matching getter, and an unset slot
     * reads null.
     */
    public static class KissBean {

        private String kiss_award_price_1;
        private String kiss_award_price_2;
        private String kiss_award_price_3;
        private String kiss_award_price_4;

        public String getKiss_award_price_1() {
            return kiss_award_price_1;
        }

        public void setKiss_award_price_1(String kiss_award_price_1) {
            this.kiss_award_price_1 = kiss_award_price_1;
        }

        public String getKiss_award_price_2() {
            return kiss_award_price_2;
        }

        public void setKiss_award_price_2(String kiss_award_price_2) {
            this.kiss_award_price_2 = kiss_award_price_2;
        }

        public String getKiss_award_price_3() {
            return kiss_award_price_3;
        }

        public void setKiss_award_price_3(String kiss_award_price_3) {
            this.kiss_award_price_3 = kiss_award_price_3;
        }

        public String getKiss_award_price_4() {
            return kiss_award_price_4;
        }

        public void setKiss_award_price_4(String kiss_award_price_4) {
            this.kiss_award_price_4 = kiss_award_price_4;
        }
    }


    /**
     * Each element of red_package_queue is one of these entries. can_get_second, min_open_time and
     * endTS are plain ints, and nothing here converts them or compares them with one another.
     */
    public static class RedPackageQueueBean {

        private int is_get;
        private int type;
        private int can_get_second;
        /**
         * flag is the only String in the entry and reads null until set, while every other field
         * defaults to 0.
         */
        private String flag;
        private int min_open_time;
        private int endTS;

        /**
         * Returns the raw int despite the is-prefix, so callers compare it against a value rather
         * than using it as a boolean.
         */
        public int isIs_get() {
            return is_get;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCan_get_second() {
            return can_get_second;
        }

        public void setCan_get_second(int can_get_second) {
            this.can_get_second = can_get_second;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getMin_open_time() {
            return min_open_time;
        }

        public void setMin_open_time(int min_open_time) {
            this.min_open_time = min_open_time;
        }

        public int getEndTS() {
            return endTS;
        }

        public void setEndTS(int endTS) {
            this.endTS = endTS;
        }
    }

    /**
     * Holds a message and an int time that are set and read independently of each other.
     * RoomInfoModel reaches it only through its topPkInfo field.
     */
    public static class TopPkInfoBean {

        private String msg;
        private int time;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
