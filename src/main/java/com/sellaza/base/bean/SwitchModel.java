/*
 * Holds one boolean read from the JSON key "switch", a Java keyword, so the field has a different
 * name.
 */
package com.sellaza.base.bean;

import com.google.gson.annotations.SerializedName;

public class SwitchModel {

    @SerializedName("switch")
    private boolean switchs;

    public boolean isSwitchs() {
        return switchs;
    }

    public void setSwitchs(boolean switchs) {
        this.switchs = switchs;
    }
}
