/*
 * Carries one integer value, nowords, with a plain getter and setter.
 */
package com.sellaza.base.bean;

public class JoinChatModel {
    private int nowords;

    public int getNowords() {
        return nowords;
    }

    public void setNowords(int nowords) {
        this.nowords = nowords;
    }
}
