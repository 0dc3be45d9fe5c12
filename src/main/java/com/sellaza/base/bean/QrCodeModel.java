/*
 * Holds one String, ercode_image, behind a getter and setter, and can be passed through Java
 * serialization.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class QrCodeModel implements Serializable {

    private String ercode_image;

    public String getErcode_image() {
        return ercode_image;
    }

    public void setErcode_image(String ercode_image) {
        this.ercode_image = ercode_image;
    }
}
