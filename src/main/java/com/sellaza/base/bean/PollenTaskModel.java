/*
 * Holds a single int, pollen_time, which reads as 0 until its setter is called.
 */
package com.sellaza.base.bean;

public class PollenTaskModel {

    private int pollen_time;

    public int getPollen_time() {
        return pollen_time;
    }

    public void setPollen_time(int pollen_time) {
        this.pollen_time = pollen_time;
    }
}
