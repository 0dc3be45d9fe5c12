/*
 * Holds authName and authstatus as Strings and yy_authstatus as an int, each with a plain getter
 * and setter. The two status fields differ in type, so they cannot be compared without converting
 * one of them.
 */
package com.sellaza.base.bean;

public class AuthInfoModel {

    private String authName;
    private String authstatus;
    private int yy_authstatus;

    public String getAuthName() {
        return authName;
    }

    public String getAuthstatus() {
        return authstatus;
    }

    public int getYy_authstatus() {
        return yy_authstatus;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuthstatus(String authstatus) {
        this.authstatus = authstatus;
    }

    public void setYy_authstatus(int yy_authstatus) {
        this.yy_authstatus = yy_authstatus;
    }
}
