/*
 * Carries two public String fields, playUrl and pushUrl, which are read and written directly with
 * no accessors.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class PushUrlModel implements Serializable{

    public String playUrl;
    public String pushUrl;
}
