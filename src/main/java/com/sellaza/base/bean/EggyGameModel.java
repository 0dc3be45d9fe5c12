/*
 * Holds coin and hammer as Strings and luckvalue as an int, with plain accessors. It carries the
 * same two Strings as EggyHammerModel and adds only luckvalue.
 */
package com.sellaza.base.bean;

public class EggyGameModel {
    private String coin;
    private String hammer;
    private int luckvalue;

    public String getCoin() {
        return coin;
    }

    public String getHammer() {
        return hammer;
    }

    public int getLuckvalue() {
        return luckvalue;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setHammer(String hammer) {
        this.hammer = hammer;
    }

    public void setLuckvalue(int luckvalue) {
        this.luckvalue = luckvalue;
    }
}
