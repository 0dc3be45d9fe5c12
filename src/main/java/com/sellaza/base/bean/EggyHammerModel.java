/*
 * Holds only the coin and hammer Strings, the same pair EggyGameModel carries, with plain getters
 * and setters.
 */
package com.sellaza.base.bean;

public class EggyHammerModel {
    private String coin;
    private String hammer;

    public String getCoin() {
        return coin;
    }

    public String getHammer() {
        return hammer;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setHammer(String hammer) {
        this.hammer = hammer;
    }
}
