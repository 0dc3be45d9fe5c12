/*
 * Holds one int, is_self, which reads 0 until set.
 */
package com.sellaza.base.bean;

public class SelfUidModel {
    private int is_self;

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }
}
