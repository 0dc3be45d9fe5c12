/*
 * Callback pair for IM login completion, or an error code and description.
 */
package com.sellaza.im.call;

public interface ImLoginListener {

    void onImLoginSuccess();

    void onImLoginError(int code, String desc);

}
