/*
 * Holds one gift's fields. Setters exist only for the fields the app changes itself; animation,
 * multi_num, num and the int flags are read-only. Prices and flags such as price, is_luck,
 * multi_click and multi_num are kept as strings, so any arithmetic or comparison needs parsing,
 * and parsing null or non-numeric text throws. The int fields category, is_fans, is_prop,
 * is_recommend, goddess_type and viplimit stay 0 unless the source data sets them.
 */
package com.sellaza.base.bean;

/**
 * A gift of the gift panels (coin, luxury, pk, special, lucky, member gifts and the pack).
 */
public class GiftModel {

    private String id;
    private String cid;
    private String name;
    private String img;
    private String price;
    private String svga;
    private String animation;
    private String comment;
    private String charge_assign;
    private String is_luck;
    private String multi_click;
    private String multi_num;
    private String num;   // 背包中的数量
    private int category;
    private int is_fans;
    private int is_prop;
    private int is_recommend;
    private int goddess_type;
    private int viplimit;
    /**
     * Selection state is changed only through setSelect. It is false on a new instance, so a
     * freshly parsed gift starts unselected.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getAnimation() {
        return animation;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCharge_assign() {
        return charge_assign;
    }

    public void setCharge_assign(String charge_assign) {
        this.charge_assign = charge_assign;
    }

    public String getIs_luck() {
        return is_luck;
    }

    public void setIs_luck(String is_luck) {
        this.is_luck = is_luck;
    }

    public String getMulti_click() {
        return multi_click;
    }

    public void setMulti_click(String multi_click) {
        this.multi_click = multi_click;
    }

    public String getMulti_num() {
        return multi_num;
    }

    public String getNum() {
        return num;
    }

    public int getCategory() {
        return category;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public int getIs_prop() {
        return is_prop;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getGoddess_type() {
        return goddess_type;
    }

    public int getViplimit() {
        return viplimit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
