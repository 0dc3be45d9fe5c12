/*
 * Holds an int smashEgg and a String msg with plain accessors. It implements Serializable, and
 * both field types are serializable.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class EggyModel implements Serializable{

    private int smashEgg;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getSmashEgg() {
        return smashEgg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSmashEgg(int smashEgg) {
        this.smashEgg = smashEgg;
    }
}
