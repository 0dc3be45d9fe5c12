/*
 * Serializable response envelope carrying a status code and message, paging and count values,
 * error details and a few user profile fields. The list and single-object result types inherit all
 * of these fields.
 */
package com.sellaza.app.model.base;

import java.io.Serializable;

public class CommonModel implements Serializable {
    /**
     * Starts as "-1", so an instance that no response has filled still has a non-null code.
     */
    public String code = "-1";
    public String message;
    public int npi;
    public int pageCount;
    public long count;
    public long realCount;
    public long frequence;
    public String total;
    public String shell;
    public int countNum;
    public boolean status;
    public long todayGain;
    public String errorCode;
    public String errorInfo;
    public long countGain;

    public String headurl;
    public String username;
    //是否已分享赚钱
    public Boolean invitestatus;
    //邀请人数
    public int invitecount;
    /**
     * Prints the status, paging, count and error fields; shell, countGain, headurl, username and
     * the invite fields are left out.
     */
    @Override
    public String toString() {
        return "CommonModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", npi=" + npi +
                ", pageCount=" + pageCount +
                ", count=" + count +
                ", realCount=" + realCount +
                ", frequence=" + frequence +
                ", total='" + total + '\'' +
                ", countNum=" + countNum +
                ", status=" + status +
                ", todayGain=" + todayGain +
                ", errorCode=" + errorCode +
                ", errorInfo=" + errorInfo +
                '}';
    }
}
