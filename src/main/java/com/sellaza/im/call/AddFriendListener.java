/*
 * Callback pair reporting that adding a friend succeeded, or failed with a code and message.
 */
package com.sellaza.im.call;

public interface AddFriendListener {

    void onAddSuccess();

    void onAddFail(int code, String error);
}
