/*
 * Public String fields hold three card prices and a remainCoins value, read and written directly.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class UsepropConfigModel implements Serializable {

    public String barrage;          //飘屏卡价格
    public String transfer;         //传送卡价格(瞬移)
    public String broadcast;        //广播卡价格

    public String remainCoins;
}
