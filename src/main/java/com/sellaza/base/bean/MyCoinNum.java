/*
 * Holds one string value, coin_ramin, with a getter and setter.
 */
package com.sellaza.base.bean;

public class MyCoinNum {
  private String coin_ramin;

  public String getCoin_ramin() {
    return coin_ramin;
  }

  public void setCoin_ramin(String coin_ramin) {
    this.coin_ramin = coin_ramin;
  }
}
