/*
 * Callback pair for leaving a group, carrying the group ID plus code and description on error.
 */
package com.sellaza.im.call;

public interface QuitGroupListener {

    void onQuitGroupSuccess(String groupID);

    void onQuitGroupError(String groupID,int code, String desc);

}
