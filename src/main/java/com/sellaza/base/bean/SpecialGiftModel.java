/*
 * Holds one gift entry as fourteen text fields, each behind a plain getter and setter with no
 * checks. Values that look numeric or flag-like, such as price, weight, getcoin and is_luck, are
 * still Strings. Any arithmetic or comparison on them needs parsing by the caller, and the class
 * itself never validates or converts them.
 */
package com.sellaza.base.bean;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until a setter or
 * deserializer fills it.
 */
public class SpecialGiftModel {

    private String category;
    private String charge_assign;
    private String cid;
    private String comment;
    private String getcoin;
    private String goddess_type;
    private String id;
    private String img;
    private String is_luck;
    private String multi_click;
    private String name;
    /**
     * Kept as text, so comparing two prices with compareTo orders them by characters: "9" sorts
     * after "10". Parse first to get numeric order.
     */
    private String price;
    private String svga;
    /**
     * Also text. A null or non-numeric value makes Integer.parseInt or Double.parseDouble throw,
     * so parse defensively.
     */
    private String weight;

    public String getCategory() {
        return category;
    }

    public String getCharge_assign() {
        return charge_assign;
    }

    public String getCid() {
        return cid;
    }

    public String getComment() {
        return comment;
    }

    public String getGetcoin() {
        return getcoin;
    }

    public String getGoddess_type() {
        return goddess_type;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_luck() {
        return is_luck;
    }

    public String getMulti_click() {
        return multi_click;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSvga() {
        return svga;
    }

    public String getWeight() {
        return weight;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCharge_assign(String charge_assign) {
        this.charge_assign = charge_assign;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGetcoin(String getcoin) {
        this.getcoin = getcoin;
    }

    public void setGoddess_type(String goddess_type) {
        this.goddess_type = goddess_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_luck(String is_luck) {
        this.is_luck = is_luck;
    }

    public void setMulti_click(String multi_click) {
        this.multi_click = multi_click;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
