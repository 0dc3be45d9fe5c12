package com.sellaza.base.bean;

/**
 * The fans group of an anchor, shown when its group chat opens.
 */
public class FansGroupInfoModel {

    private String fans_name;
    private int fans_level;

    public String getFans_name() {
        return fans_name;
    }

    public int getFans_level() {
        return fans_level;
    }
}
