package com.sellaza.base.bean;

import java.io.Serializable;

/**
 * Goddess data of a live room; goddess_price is today's goddess reward.
 */
public class GoddessModel implements Serializable {

    private String goddess_price;

    public String getGoddess_price() {
        return goddess_price;
    }
}
