/*
 * Holds two ints, pollen_num and is_first, with plain accessors. is_first is an int rather than a
 * boolean and reads 0 when unset.
 */
package com.sellaza.base.bean;

public class CollectPollenModel {

    private int pollen_num;
    private int is_first;

    public int getIs_first() {
        return is_first;
    }

    public int getPollen_num() {
        return pollen_num;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public void setPollen_num(int pollen_num) {
        this.pollen_num = pollen_num;
    }
}
