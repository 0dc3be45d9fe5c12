/*
 * Callback pair reporting a group dissolve result for the given group ID, with a code and
 * description on error.
 */
package com.sellaza.im.call;

public interface GroupDeleteListener {

    void onGroupDeleteSuccess(String groupID);//群主通过解散按钮解散群

    void onGroupDeleteError(String groupID,int code, String desc);//群主通过解散按钮解散群

}
