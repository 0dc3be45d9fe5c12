/*
 * Mutable holder for a status reply: an int status code with message, description and origin
 * strings, plus three more int values. Each private field has one plain getter and setter with no
 * checks. The ints start at 0 and the strings start null until they are set.
 */
package com.quararen.base.been;

public class BlackStatusBean {

    private int status;
    private String msg;
    private String desctxt;
    private String origin;
    /**
     * ext_operate, is_online and connect are stored exactly as given; nothing limits them to 0 or
     * 1.
     */
    private int ext_operate;
    private int is_online;
    private int connect;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesctxt() {
        return desctxt;
    }

    public void setDesctxt(String desctxt) {
        this.desctxt = desctxt;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getExt_operate() {
        return ext_operate;
    }

    public void setExt_operate(int ext_operate) {
        this.ext_operate = ext_operate;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }
}
