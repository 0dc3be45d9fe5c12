/*
 * A plain bean for one line of the gift info list, filled through its setters and read back
 * through its getters by the gift info views. It records who sent which gift to whom, how many, at
 * what multiple and at what price. The count, multiple and price are held as text, so any reader
 * that needs numbers must parse them itself.
 */
package com.sellaza.app.model;

/**
 * One line of the gift info list (big/lucky gifts, treasure and goddess rewards).
 */
public class GiftInfoMsgModel {

    private int type;   // 1 大礼物, 2 幸运礼物, 3 女神, 50001 寻宝
    private int fromType;
    private String senderName;
    private String receiveName;
    private String giftName;
    /**
     * Kept as text rather than a number, so a blank or non-numeric value is stored as is.
     */
    private String giftCount;
    private String cid;
    private String multiple;
    private String price;
    /**
     * auid is an int while uid is a String, so comparing the two needs a conversion on one side.
     */
    private int auid;
    private int is_mysterious;
    private String uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAuid() {
        return auid;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    /**
     * Returns the stored int flag unchanged; despite the is- prefix it is not a boolean, so
     * callers compare it against a value.
     */
    public int isIs_mysterious() {
        return is_mysterious;
    }

    public void setIs_mysterious(int is_mysterious) {
        this.is_mysterious = is_mysterious;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
