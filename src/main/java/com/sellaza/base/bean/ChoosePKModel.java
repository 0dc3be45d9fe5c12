package com.sellaza.base.bean;

/**
 * How a PK opponent is chosen: "list" opens the opponent list, anything else random matching.
 */
public class ChoosePKModel {

    private String type;

    public String getType() {
        return type;
    }
}
