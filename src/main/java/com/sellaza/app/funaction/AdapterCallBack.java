/*
 * Callbacks an adapter fires for image and welcome taps, each with a type string.
 */
package com.sellaza.app.funaction;

public interface AdapterCallBack {

    void onClickImage(String type);

    void onClickWelcome(String type);
}
