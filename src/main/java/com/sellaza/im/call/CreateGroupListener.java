/*
 * Callback pair for group creation: the new group ID on success, or an error code and description.
 */
package com.sellaza.im.call;

public interface CreateGroupListener {

    void onCreateGroupSuccess(String groupId);

    void onCreateGroupError(int code, String desc);

}
