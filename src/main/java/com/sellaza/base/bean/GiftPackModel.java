package com.sellaza.base.bean;

import java.util.List;

/**
 * The user's gift pack (rucksack) in a live room.
 */
public class GiftPackModel {
    private List<GiftModel> prop;

    public List<GiftModel> getProp() {
        return prop;
    }
}
