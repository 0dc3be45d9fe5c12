/*
 * Callback pair for IM logout completion, or an error code and description.
 */
package com.sellaza.im.call;

public interface ImLogoutListener {

    void onImLogoutSuccess();

    void onImLogoutError(int code, String desc);
}
