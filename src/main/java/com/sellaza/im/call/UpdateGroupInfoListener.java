/*
 * Callback pair for a group info update, or an error code and description.
 */
package com.sellaza.im.call;

public interface UpdateGroupInfoListener {

    void onUpdateGroupInfoSuccess();

    void onUpdateGroupInfoError(int code, String desc);
}
