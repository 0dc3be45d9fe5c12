/*
 * Holds one page's rows as ListBean entries; getList hands back the stored list itself, which may
 * be null.
 */
package com.quararen.base.been;

import java.util.ArrayList;

/**
 * A page of system messages.
 */
public class MessageBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
