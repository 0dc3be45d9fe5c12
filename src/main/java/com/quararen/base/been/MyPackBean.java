/*
 * Wraps a GiftItemBean list, given at construction and exposed as getData and setData, together
 * with a total_price string that stays null until it is set.
 */
package com.quararen.base.been;

import java.util.List;

public class MyPackBean {
    private String total_price;
    private List<GiftItemBean> prop;

    /**
     * The only constructor, so a list must be supplied; it is kept by reference, not copied.
     */
    public MyPackBean(List<GiftItemBean> prop) {
        this.prop = prop;
    }

    public List<GiftItemBean> getData() {
        return prop;
    }

    public void setData(List<GiftItemBean> prop) {
        this.prop = prop;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
