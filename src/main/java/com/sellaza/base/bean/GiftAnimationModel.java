/*
 * Describes one gift-sending event for display as an animation: who sent it, to whom, which gift,
 * how many, and display flags, plus a nested DataBean with the server's balance and chip figures.
 * Two builder methods create a fresh instance from a gift definition and the sender's
 * UserInfoModel. makeGiftAnimationModel fills nearly every field, while
 * voiceMakeGiftAnimationModel fills a smaller set and leaves the rest at their defaults. Both
 * ignore the fields of the instance they are called on. This class and every nested type implement
 * Serializable, so a filled instance can be written and read back by Java serialization.
 */
package com.sellaza.base.bean;

import com.sellaza.base.bean.user.UserInfoModel;
import com.quararen.base.been.GiftItemBean;
import com.quararen.ut.SpUtil;

import java.io.Serializable;

/** 刷新礼物的model */
public class GiftAnimationModel implements Serializable {

    /**
     * cid, giftCount and giftAmount are public and also have setters, so code may write them
     * either way; makeGiftAnimationModel receives giftAmount as a String and parses it, but
     * receives giftCount as an int.
     */
    public int    cid;
    public int    giftCount;
    public int    giftAmount;
    public int              id;
    /**
     * In both builders multi_click comes from a string flag on the gift definition, and is_luck
     * does too in makeGiftAnimationModel: only the value "0" maps to false, and any other value
     * maps to true.
     */
    public boolean          multi_click;
    public boolean          is_luck;
    public DataBean         data;
    public int              isUp;
    public String           img;
    public String           level;
    public String           vipLevel;
    public int              price;
    public String           name;
    public String           userName;
    public String           otherName;
    /**
     * otherUserId is the receiver's id, filled from separateUserId in makeGiftAnimationModel and
     * from otherUserId in voiceMakeGiftAnimationModel.
     */
    private String          otherUserId;
    /**
     * Neither builder sets mAddTime, so it stays 0 until a caller uses setmAddTime.
     */
    private long mAddTime;
    public String           userIconUrl;
    private String          svga;
    private String          animation;
    private String dailyShell;
    private String luckcoin;
    private int svgatype;
    /**
     * Neither builder sets animatorType, so it stays 0 unless setAnimatorType is called.
     */
    private int animatorType;//1表示核心模式转圈的控制效果
    private String charge_assign;
    private int is_prop;
    /**
     * is_mysterious is an int rather than a boolean; makeGiftAnimationModel sets it to 1 when the
     * stored switch is on and to 0 otherwise.
     */
    private int is_mysterious;//1、神秘人 0、非神秘人
    /** 是否是三国杀礼物 */
    private boolean isSanGuo = false;

    public int getUid() {
        return uid;
    }

    public void setUid(final int uid) {
        this.uid = uid;
    }

    /**
     * uid is declared after its accessors but is an ordinary public field; both builders fill it
     * from the sender's user info.
     */
    public int uid;

    public String getLevel() {
        return level;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(final String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public boolean isMulti_click() {
        return multi_click;
    }

    public void setMulti_click(final boolean multi_click) {
        this.multi_click = multi_click;
    }

    /**
     * is_luck() and isIs_luck() return the same field, so either name reads the lucky flag.
     */
    public boolean is_luck() {
        return is_luck;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(final DataBean data) {
        this.data = data;
    }

    public int getIsUp() {
        return isUp;
    }

    /**
     * Despite its "is" prefix, this returns the int flag, so callers compare it with 1 or 0.
     */
    public int isIs_mysterious() {
        return is_mysterious;
    }

    public int getSvgatype() {
        return svgatype;
    }

    public void setSvgatype(final int svgatype) {
        this.svgatype = svgatype;
    }

    public void setIsUp(final int isUp) {
        this.isUp = isUp;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(final String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(final int cid) {
        this.cid = cid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(final int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(final int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public boolean isIs_luck() {
        return is_luck;
    }

    public void setIs_luck(final boolean is_luck) {
        this.is_luck = is_luck;
    }

    public void setIs_mysterious(int is_mysterious) {
        this.is_mysterious = is_mysterious;
    }

    public String getDailyShell() {
        return dailyShell;
    }

    public void setDailyShell(final String dailyShell) {
        this.dailyShell = dailyShell;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(final int giftCount) {
        this.giftCount = giftCount;
    }

    public String getLuckcoin() {
        return luckcoin;
    }

    public void setLuckcoin(final String luckcoin) {
        this.luckcoin = luckcoin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(final String otherName) {
        this.otherName = otherName;
    }

    /**
     * getOthersName and setOthersName are aliases for otherName; the builders write through
     * setOthersName, so getOtherName returns the same value.
     */
    public String getOthersName() {
        return otherName;
    }

    public void setOthersName(final String otherName) {
        this.otherName = otherName;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(final String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(final String svga) {
        this.svga = svga;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(final String animation) {
        this.animation = animation;
    }

    public int getAnimatorType() {
        return animatorType;
    }

    public void setAnimatorType(final int animatorType) {
        this.animatorType = animatorType;
    }

    public String getCharge_assign() {
        return charge_assign;
    }

    public void setCharge_assign(final String charge_assign) {
        this.charge_assign = charge_assign;
    }

    public int getIs_prop() {
        return is_prop;
    }

    public void setIs_prop(final int is_prop) {
        this.is_prop = is_prop;
    }

    public long getmAddTime() {
        return mAddTime;
    }

    public void setmAddTime(final long mAddTime) {
        this.mAddTime = mAddTime;
    }

    /** 是否是三国杀礼物 */
    public boolean isSanGuo() {
        return isSanGuo;
    }

    /** 是否是三国杀礼物 */
    public void setSanGuo(final boolean sanGuo) {
        // Neither builder calls this, so isSanGuo stays false unless it is set here.
        isSanGuo = sanGuo;
    }

    /**
     * make gift animation bean
     */
    public GiftAnimationModel makeGiftAnimationModel(DataBean dataBean, GiftModel giftItem, String otherName, String separateUserId, UserInfoModel userInfo, String giftAmount, int giftCount, int isUp) {
        // Builds and returns a new instance rather than changing this one. dataBean, giftItem and
        // userInfo are dereferenced directly, so each must be non-null.
        // Integer.valueOf(giftAmount) turns "10" into 10 but throws NumberFormatException for text
        // such as "10x".
        GiftAnimationModel giftAnimationBean = new GiftAnimationModel();
        giftAnimationBean.setData(dataBean);
        giftAnimationBean.setId(Integer.valueOf(giftItem.getId()));
        // A multi_click of "1", or any other value that isn't "0", gives true; equals is called on
        // the gift's value, so a null there throws NullPointerException.
        if (giftItem.getMulti_click().equals("0")) {
            giftAnimationBean.setMulti_click(false);
        } else {
            giftAnimationBean.setMulti_click(true);
        }
        if (giftItem.getIs_luck().equals("0")) {
            giftAnimationBean.setIs_luck(false);
        } else {
            giftAnimationBean.setIs_luck(true);
        }
        // svgatype, dailyShell and luckcoin are copied from the server DataBean up to the top
        // level, while the same DataBean is also kept whole in data.
        giftAnimationBean.setSvgatype(dataBean.getSvgatype());
        giftAnimationBean.setDailyShell(dataBean.getDailyShell());
        giftAnimationBean.setLuckcoin(dataBean.getLuckcoin());
        giftAnimationBean.setIs_prop(giftItem.getIs_prop());
        giftAnimationBean.setCharge_assign(giftItem.getCharge_assign());
        giftAnimationBean.setIsUp(isUp);
        giftAnimationBean.setUserIconUrl(userInfo.getAvatar());
        giftAnimationBean.setCid(Integer.valueOf(giftItem.getCid()));
        giftAnimationBean.setImg(giftItem.getImg());
        giftAnimationBean.setPrice(Integer.valueOf(giftItem.getPrice()));
        giftAnimationBean.setLevel(String.valueOf(userInfo.getLevel()));
        giftAnimationBean.setVipLevel(userInfo.getVip_level());
        giftAnimationBean.setUserName(userInfo.getNickname());
        giftAnimationBean.setName(giftItem.getName());
        // giftAmount is parsed from text here, while giftCount is stored as passed; the two counts
        // are never compared or combined.
        giftAnimationBean.setGiftAmount(Integer.valueOf(giftAmount));
        giftAnimationBean.setGiftCount(giftCount);
        giftAnimationBean.setUid(userInfo.getUid());
        giftAnimationBean.setOthersName(otherName);
        giftAnimationBean.setOtherUserId(separateUserId);
        giftAnimationBean.setSvga(giftItem.getSvga());
        giftAnimationBean.setAnimation(giftItem.getAnimation());
        // Reads the boolean MysteriousSwitchState from the MysteriousSwitch preferences through
        // SpUtil, defaulting to false, and stores it as 1 or 0, so the switch value at build time
        // is captured.
        giftAnimationBean.setIs_mysterious(SpUtil.getInstance("MysteriousSwitch").getBoolean("MysteriousSwitchState", false) ? 1 : 0);
        return giftAnimationBean;
    }

    /**
     * Lists a subset of fields for logging; data is printed through DataBean.toString, and fields
     * such as otherName, otherUserId, uid and animation are left out.
     */
    @Override
    public String toString() {
        return "GiftAnimationModel{" +
                "id=" + id +
                ", multi_click=" + multi_click +
                ", is_luck=" + is_luck +
                ", data=" + data +
                ", isUp=" + isUp +
                ", userIconUrl='" + userIconUrl + '\'' +
                ", cid=" + cid +
                ", img='" + img + '\'' +
                ", level='" + level + '\'' +
                ", price=" + price +
                ", vipLevel='" + vipLevel + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", giftCount=" + giftCount +
                ", giftAmount=" + giftAmount +
                ", svga=" + svga +
                '}';
    }

    /**
     * Builds a new instance from a GiftItemBean: showMsg goes into a fresh DataBean as mutil, and
     * cnt becomes giftAmount; id, is_luck, svga, svgatype, giftCount and is_mysterious keep their
     * defaults of 0, false or null.
     */
    public GiftAnimationModel voiceMakeGiftAnimationModel(
            String showMsg, GiftItemBean giftDetail, String otherUserId,
            int cnt, String othersNickname, UserInfoModel resultUserInfo) {

        GiftAnimationModel giftAnim = new GiftAnimationModel();
        DataBean dataBean = new DataBean();
        dataBean.setMutil(showMsg);
        giftAnim.setUserIconUrl(resultUserInfo.getAvatar());
        giftAnim.setUserName(resultUserInfo.getNickname());
        giftAnim.setOthersName(othersNickname);
        giftAnim.setImg(giftDetail.getImg());
        giftAnim.setGiftAmount(cnt);
        giftAnim.setData(dataBean);
        if (giftDetail.getMulti_click().equals("0")) {
            giftAnim.setMulti_click(false);
        } else {
            giftAnim.setMulti_click(true);
        }
        giftAnim.setCharge_assign(giftDetail.getCharge_assign());
        giftAnim.setCid(Integer.valueOf(giftDetail.getCid()));
        giftAnim.setPrice(Integer.valueOf(giftDetail.getPrice()));
        giftAnim.setLevel(String.valueOf(resultUserInfo.getLevel()));
        giftAnim.setVipLevel(resultUserInfo.getVip_level());
        giftAnim.setName(giftDetail.getName());
        giftAnim.setUid(resultUserInfo.getUid());
        giftAnim.setOtherUserId(otherUserId);
        // animation is copied but svga is not, so anything reading svga from this result gets
        // null.
        giftAnim.setAnimation(giftDetail.getAnimation());
        return giftAnim;
    }

    /**
     * Holds the server's reply to a send: balances, lucky-coin and adore figures, message text and
     * optional chip progress. Fields the note marks as ignorable when sending flowers read as null
     * or 0 if they are never set.
     */
    public static class DataBean implements Serializable {

        /**
         * luckcoin : 送幸运币，送花及普通礼物可忽略
         * mutil : 普通礼物送花可忽略
         * goddess_type : 女神类型 0表示非女神
         * dailyShell : 今日盒子币，送花可忽略
         * remainCoins : 余额，送花可忽略
         * showMsg : 送花可忽略
         * goddess_adore : 20 (女神倾慕值 送花可忽略)
         * svgatype : 直播间礼物类型
         */
        private String mutil;
        /**
         * dailyShell, luckcoin and remainCoins are kept as Strings, so callers parse them before
         * doing any arithmetic.
         */
        private String  dailyShell;
        private String  luckcoin;
        private int     goddess_adore;
        private String  remainCoins;
        private String  showMsg;
        private int     goddess_type;
        private int     svgatype;//直播间礼物类型
        /**
         * chip stays null until setChip is called; ChipBean groups three independent counters, c1,
         * c2 and c3.
         */
        private ChipBean chip;

        public String getMutil() {
            return mutil;
        }

        public void setMutil(final String mutil) {
            this.mutil = mutil;
        }

        public String getDailyShell() {
            return dailyShell;
        }

        public void setDailyShell(final String dailyShell) {
            this.dailyShell = dailyShell;
        }

        public String getLuckcoin() {
            return luckcoin;
        }

        public void setLuckcoin(final String luckcoin) {
            this.luckcoin = luckcoin;
        }

        public int getGoddess_adore() {
            return goddess_adore;
        }

        public void setGoddess_adore(final int goddess_adore) {
            this.goddess_adore = goddess_adore;
        }

        public String getRemainCoins() {
            return remainCoins;
        }

        public void setRemainCoins(final String remainCoins) {
            this.remainCoins = remainCoins;
        }

        public String getShowMsg() {
            return showMsg;
        }

        public void setShowMsg(final String showMsg) {
            this.showMsg = showMsg;
        }

        public int getGoddess_type() {
            return goddess_type;
        }

        public void setGoddess_type(final int goddess_type) {
            this.goddess_type = goddess_type;
        }

        public int getSvgatype() {
            return svgatype;
        }

        public void setSvgatype(final int svgatype) {
            this.svgatype = svgatype;
        }

        public ChipBean getChip() {
            return chip;
        }

        public void setChip(final ChipBean chip) {
            this.chip = chip;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "mutil='" + mutil + '\'' +
                    ", announce='" + mutil + '\'' +
                    ", showMsg='" + showMsg + '\'' +
                    '}';
        }

        /**
         * C1Bean, C2Bean and C3Bean each hold the same total and user pair, but they are separate
         * classes, so a change to one shape is not carried to the others.
         */
        public static class ChipBean implements Serializable {
            private C1Bean c1;
            private C2Bean c2;
            private C3Bean c3;

            public C1Bean getC1() {
                return c1;
            }

            public void setC1(final C1Bean c1) {
                this.c1 = c1;
            }

            public C2Bean getC2() {
                return c2;
            }

            public void setC2(final C2Bean c2) {
                this.c2 = c2;
            }

            public C3Bean getC3() {
                return c3;
            }

            public void setC3(final C3Bean c3) {
                this.c3 = c3;
            }

            public static class C1Bean implements Serializable {
                /**
                 * total : 当前礼物总数
                 * user : 用户协力值的总数
                 */

                private int total;
                private int user;

                public int getTotal() {
                    return total;
                }

                public void setTotal(final int total) {
                    this.total = total;
                }

                public int getUser() {
                    return user;
                }

                public void setUser(final int user) {
                    this.user = user;
                }
            }

            public static class C2Bean implements Serializable {
                /**
                 * total : 当前礼物总数
                 * user : 用户协力值的总数
                 */

                private int total;
                private int user;

                public int getTotal() {
                    return total;
                }

                public void setTotal(final int total) {
                    this.total = total;
                }

                public int getUser() {
                    return user;
                }

                public void setUser(final int user) {
                    this.user = user;
                }
            }

            public static class C3Bean implements Serializable {
                /**
                 * total : 当前礼物总数
                 * user : 用户协力值的总数
                 */

                private int total;
                private int user;

                public int getTotal() {
                    return total;
                }

                public void setTotal(final int total) {
                    this.total = total;
                }

                public int getUser() {
                    return user;
                }

                public void setUser(final int user) {
                    this.user = user;
                }
            }
        }
    }
}
