/*
 * Holds a position and a type, both required by the only constructor, so no instance exists
 * without them. The setters can change either value later.
 */
package com.sellaza.base.bean;

public class SelectTabModel {
    private int posi;
    private int type;

    public SelectTabModel(int posi, int type) {
        this.posi = posi;
        this.type = type;
    }

    public int getPosi() {
        return posi;
    }

    public int getType() {
        return type;
    }

    public void setPosi(int posi) {
        this.posi = posi;
    }

    public void setType(int type) {
        this.type = type;
    }
}
