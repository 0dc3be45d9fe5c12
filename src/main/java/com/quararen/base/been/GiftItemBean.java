/*
 * Mutable record for one gift. It holds catalog values (ids, names, prices, image and animation
 * sources, labels, limits) alongside in-memory selection and count state. Almost every accessor is
 * a plain field read or write. The exceptions are getNumber and setNumber, which map onto the num
 * field starting at 1, and isLock, which is computed on every call from the noble status of the
 * current user held by UserInfoManager. The nested Label class holds one icon string.
 */
package com.quararen.base.been;

import com.quararen.base.helper.UserInfoManager;

import java.util.List;

public class GiftItemBean {

    private int id;
    private String name;
    /**
     * Starts as an empty string rather than null, as giftImg and giftIcon do, so image loaders get
     * a non-null value unless a setter passes null.
     */
    private String img = "";
    private int price;

    /**
     * Defaults to 1 until setMsgVersion changes it.
     */
    private int msgVersion = 1;
    private String multi_num;
    private String multi_click;

    private String svga;
    private String animation;
    private String charge_assign;
    private String noble_label;
    private String category;
    private String cid;
    private String comment;

    private String is_fans;


    private int charm_type;

    /**
     * is_luck and is_fans are held as strings, unlike the int flags nearby, so any comparison must
     * work on text.
     */
    private String is_luck;

    /**
     * Defaults to 0 and accepts any int, with no range check.
     */
    private int viplimit;
    private String weight;
    private int kind;

    private String giftImg = "";

    /**
     * Stored and returned by reference through getNewMultiLick; null until it is set.
     */
    private List<String> newMultiLick;

    private int goddess_type;
    /**
     * Separate from id; the two are set independently and nothing keeps them equal.
     */
    private int giftId;

    private String giftAnimation;

    private String giftIcon = "";

    private String giftNum;
    private String giftName;

    /**
     * Held apart from price; both are ints that default to 0, and neither is derived from the
     * other.
     */
    private int luckPrice;

    /**
     * Selection state kept only in memory, written by setSelected and read by isSelected.
     */
    private boolean isSelected;
    /**
     * Exposed as getNumber and setNumber rather than under its own name; it starts at 1, so an
     * item whose count is never set reads as 1.
     */
    private int num = 1;
    private boolean isLock;

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCharge_assign() {
        return charge_assign;
    }

    public void setCharge_assign(String charge_assign) {
        this.charge_assign = charge_assign;
    }

    public int getCharm_type() {
        return charm_type;
    }

    public void setCharm_type(int charm_type) {
        this.charm_type = charm_type;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGoddess_type() {
        return goddess_type;
    }

    public void setGoddess_type(int goddess_type) {
        this.goddess_type = goddess_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(String is_fans) {
        this.is_fans = is_fans;
    }

    public String getIs_luck() {
        return is_luck;
    }

    public void setIs_luck(String is_luck) {
        this.is_luck = is_luck;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getMulti_click() {
        return multi_click;
    }

    public void setMulti_click(String multi_click) {
        this.multi_click = multi_click;
    }


    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(int msgVersion) {
        this.msgVersion = msgVersion;
    }

    /**
     * Reads num, so the default of 1 applies until setNumber is called.
     */
    public int getNumber() {
        return num;
    }

    public void setNumber(int number) {
        this.num = number;
    }


    public String getMulti_num() {
        return multi_num;
    }

    public void setMulti_num(String multi_num) {
        this.multi_num = multi_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoble_label() {
        return noble_label;
    }

    public void setNoble_label(String noble_label) {
        this.noble_label = noble_label;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public int getViplimit() {
        return viplimit;
    }

    public void setViplimit(int viplimit) {
        this.viplimit = viplimit;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }


    public List<String> getNewMultiLick() {
        return newMultiLick;
    }

    public void setNewMultiLick(List<String> newMultiLick) {
        this.newMultiLick = newMultiLick;
    }

    public int getLuckPrice() {
        return luckPrice;
    }

    public void setLuckPrice(int luckPrice) {
        this.luckPrice = luckPrice;
    }

    public String getGiftAnimation() {
        return giftAnimation;
    }

    public void setGiftAnimation(String giftAnimation) {
        this.giftAnimation = giftAnimation;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLock() {
        // Recomputed on every call: true when the current user's noble_status is false, false when
        // it is true. getUserInfo's result is dereferenced directly, so UserInfoManager must
        // already hold user info.
        return !UserInfoManager.Companion.getUserInfo().getNoble_status();
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Static nested holder for a single icon string, with no logic beyond its accessors.
     */
    public static class Label {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
