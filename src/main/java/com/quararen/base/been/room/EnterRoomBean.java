/*
 * Carries the data returned when entering a room: an entry effect string, diversion flag and
 * count, a start flag, a first-recharge link, and nested objects for first recharge, a room PK, an
 * anchor task, kiss award prices, goddess tiers, a blind box and an immortal icon. The outer type
 * and each nested type implement Serializable, and the nested types are static, so the whole graph
 * goes through Java serialization without capturing an enclosing instance. No type here declares a
 * serialVersionUID, so the runtime derives one from the class shape, and adding, removing or
 * retyping a field stops earlier serialized copies from loading.
 */
package com.quararen.base.been.room;

import java.io.Serializable;

/**
 * Unset object fields stay null and unset int fields stay 0, so callers tell a missing section
 * from a present one only by checking for null.
 */
public class EnterRoomBean implements Serializable {
    public Immortal getImmortal() {
        return immortal;
    }

    public void setImmortal(Immortal immortal) {
        this.immortal = immortal;
    }

    /**
     * Icon descriptor holding a size and a url. The sample in its comment shows a size of 88, and
     * size reads 0 when the data leaves it out.
     */
    public static class Immortal implements Serializable {
        /**
         * size : 88
         */

        private int size;
        private String url;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Kept as a raw string, and null when absent.
     */
    private String entry_effects;
    /**
     * Int flag that reads 0 both when the source sends 0 and when it omits the field, so the two
     * cases look the same.
     */
    private int is_diversion;
    private FirstRechargeBean first_recharge;
    private RoomPkInfoBean roomPkInfo;
    private AnchorTaskBean anchor_task;
    private KissBean kiss;
    private GoddessBean goddess;
    private BlindBoxBean blind_box;
    private Immortal immortal;
    /**
     * Plain int count that defaults to 0.
     */
    private int diversion_num;
    /**
     * Stored as an int rather than a boolean, so any numeric value the source sends is kept
     * unchanged.
     */
    private int raiders_is_start;
    /**
     * Kept separately from the url inside FirstRechargeBean; nothing in this class keeps the two
     * in step.
     */
    private String first_recharge_url;

    public String getFirst_recharge_url() {
        return first_recharge_url;
    }

    public void setFirst_recharge_url(String first_recharge_url) {
        this.first_recharge_url = first_recharge_url;
    }

    public int getRaiders_is_start() {
        return raiders_is_start;
    }

    public void setRaiders_is_start(int raiders_is_start) {
        this.raiders_is_start = raiders_is_start;
    }

    public int getDiversion_num() {
        return diversion_num;
    }

    public void setDiversion_num(int diversion_num) {
        this.diversion_num = diversion_num;
    }

    public String getEntry_effects() {
        return entry_effects;
    }

    public void setEntry_effects(String entry_effects) {
        this.entry_effects = entry_effects;
    }

    public FirstRechargeBean getFirst_recharge() {
        return first_recharge;
    }

    public void setFirst_recharge(FirstRechargeBean first_recharge) {
        this.first_recharge = first_recharge;
    }

    public RoomPkInfoBean getRoomPkInfo() {
        return roomPkInfo;
    }

    public void setRoomPkInfo(RoomPkInfoBean roomPkInfo) {
        this.roomPkInfo = roomPkInfo;
    }

    public int getIs_diversion() {
        return is_diversion;
    }

    public void setIs_diversion(int is_diversion) {
        this.is_diversion = is_diversion;
    }

    public AnchorTaskBean getAnchor_task() {
        return anchor_task;
    }

    public void setAnchor_task(AnchorTaskBean anchor_task) {
        this.anchor_task = anchor_task;
    }

    public KissBean getKiss() {
        return kiss;
    }

    public void setKiss(KissBean kiss) {
        this.kiss = kiss;
    }

    public GoddessBean getGoddess() {
        return goddess;
    }

    public void setGoddess(GoddessBean goddess) {
        this.goddess = goddess;
    }

    public BlindBoxBean getBlind_box() {
        return blind_box;
    }

    public void setBlind_box(BlindBoxBean blind_box) {
        this.blind_box = blind_box;
    }

    /**
     * Icon and url pair, both null until set.
     */
    public static class AnchorTaskBean implements Serializable {
        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The int type sits next to the icon and url and defaults to 0 when absent.
     */
    public static class BlindBoxBean implements Serializable {
        private String icon;
        private int type;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Here end_time is an int, while RoomPkInfoBean keeps its end_time as a String, so one must be
     * converted before the two are compared.
     */
    public static class FirstRechargeBean implements Serializable {
        private String icon;
        private String url;
        private int end_time;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * Four award prices held as strings with suffixes 1 to 4. They must be parsed before any
     * arithmetic, and no ordering between them is enforced.
     */
    public static class KissBean implements Serializable {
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
     * A price plus four adore values and four proportions that share the suffixes 1 to 4; nothing
     * here links a suffix of one group to the same suffix of the other. The adore values are long,
     * so they can exceed the int limit of 2,147,483,647 that the price and proportions are bound
     * by.
     */
    public static class GoddessBean implements Serializable {
        private int goddess_price;
        private long goddess_adore_1;
        private long goddess_adore_2;
        private long goddess_adore_3;
        private long goddess_adore_4;
        private int goddess_proportion_1;
        private int goddess_proportion_2;
        private int goddess_proportion_3;
        private int goddess_proportion_4;

        public int getGoddess_price() {
            return goddess_price;
        }

        public void setGoddess_price(int goddess_price) {
            this.goddess_price = goddess_price;
        }

        public long getGoddess_adore_1() {
            return goddess_adore_1;
        }

        public void setGoddess_adore_1(long goddess_adore_1) {
            this.goddess_adore_1 = goddess_adore_1;
        }

        public long getGoddess_adore_2() {
            return goddess_adore_2;
        }

        public void setGoddess_adore_2(long goddess_adore_2) {
            this.goddess_adore_2 = goddess_adore_2;
        }

        public long getGoddess_adore_3() {
            return goddess_adore_3;
        }

        public void setGoddess_adore_3(long goddess_adore_3) {
            this.goddess_adore_3 = goddess_adore_3;
        }

        public long getGoddess_adore_4() {
            return goddess_adore_4;
        }

        public void setGoddess_adore_4(long goddess_adore_4) {
            this.goddess_adore_4 = goddess_adore_4;
        }

        public int getGoddess_proportion_1() {
            return goddess_proportion_1;
        }

        public void setGoddess_proportion_1(int goddess_proportion_1) {
            this.goddess_proportion_1 = goddess_proportion_1;
        }

        public int getGoddess_proportion_2() {
            return goddess_proportion_2;
        }

        public void setGoddess_proportion_2(int goddess_proportion_2) {
            this.goddess_proportion_2 = goddess_proportion_2;
        }

        public int getGoddess_proportion_3() {
            return goddess_proportion_3;
        }

        public void setGoddess_proportion_3(int goddess_proportion_3) {
            this.goddess_proportion_3 = goddess_proportion_3;
        }

        public int getGoddess_proportion_4() {
            return goddess_proportion_4;
        }

        public void setGoddess_proportion_4(int goddess_proportion_4) {
            this.goddess_proportion_4 = goddess_proportion_4;
        }
    }

    /**
     * Red and blue side amounts, ids and end time are strings, and status is an int. Compare
     * amounts only after parsing them, because as text "9" sorts after "10".
     */
    public static class RoomPkInfoBean implements Serializable {
        private String blue_amount;
        private String blue_id;
        private String end_time;
        private String red_amount;
        private String red_id;
        private int status;

        public String getBlue_amount() {
            return blue_amount;
        }

        public void setBlue_amount(String blue_amount) {
            this.blue_amount = blue_amount;
        }

        public String getBlue_id() {
            return blue_id;
        }

        public void setBlue_id(String blue_id) {
            this.blue_id = blue_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getRed_amount() {
            return red_amount;
        }

        public void setRed_amount(String red_amount) {
            this.red_amount = red_amount;
        }

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
