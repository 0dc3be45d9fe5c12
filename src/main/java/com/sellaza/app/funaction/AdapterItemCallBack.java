/*
 * Item-click callback that passes a type string back from an adapter.
 */
package com.sellaza.app.funaction;

public interface AdapterItemCallBack {
    public void onItemClick(String type);
}
