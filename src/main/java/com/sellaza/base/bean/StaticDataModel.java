/*
 * Wraps one list of strings, yy_relationship, stored and returned as the same list object with no
 * copying.
 */
package com.sellaza.base.bean;

import java.util.List;

public class StaticDataModel {

    private List<String> yy_relationship;

    public List<String> getYy_relationship() {
        return yy_relationship;
    }

    public void setYy_relationship(List<String> yy_relationship) {
        this.yy_relationship = yy_relationship;
    }
}
