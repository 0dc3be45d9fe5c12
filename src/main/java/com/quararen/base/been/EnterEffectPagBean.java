/*
 * Mutable holder for one entry effect: an int type plus path, replacement text and replacement
 * image strings, each with a getter and setter. Every field starts non-null (type 0, strings
 * empty), so readers need a null check only after a setter is passed null.
 */
package com.quararen.base.been;

public class EnterEffectPagBean {
    private int type=0;
    private String path="";
    private String replaceText="";
   private String replaceImg="";

    public String getPath() {
        return path;
    }

    public String getReplaceImg() {
        return replaceImg;
    }

    public String getReplaceText() {
        return replaceText;
    }

    public int getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReplaceImg(String replaceImg) {
        this.replaceImg = replaceImg;
    }

    public void setReplaceText(String replaceText) {
        this.replaceText = replaceText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
