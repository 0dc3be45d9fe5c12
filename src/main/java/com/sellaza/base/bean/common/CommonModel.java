/*
 * Holds the fields shared by parsed API responses: a status code plus message, error details and
 * assorted counters. The list and special variants extend it. isSuccess reads the outcome from
 * code alone.
 */
package com.sellaza.base.bean.common;

import com.quararen.renovace2.RenovaceCode;

import java.io.Serializable;

/**
 * 接口返回数据的通用model，可以解析code、message等通用字段。
 */

public class CommonModel implements Serializable {

    /**
     * Starts at -1, so a response with no code keeps -1, and isSuccess compares that value.
     */
    public int code = -1;

    public String message;

    public boolean status;

    public String errorCode;

    public String errorInfo;

    public boolean is_set_btn;

    public int npi;
    public long count;
    public long frequence;
    public String total;
    // 总数
    public int countNum;
    //今日获得数
    public long todayGain;
    public String sixrank;
    public String familyname;

    //已邀请人数
    public int invitecount;

    //邀请开关是否开启
    public Boolean invitestatus;

    //头像
    public String headurl;
    //用户名
    public String username;

    public String familyLevel;

    public long realCount;

    /**
     * Only code is compared; status, errorCode and message play no part in the result.
     */
    public boolean isSuccess() {
        return code == RenovaceCode.a;
    }

    /**
     * Lists only part of the fields; counters such as invitecount and realCount are left out.
     */
    @Override
    public String toString() {
        return "CommonModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", npi=" + npi +
                ", count=" + count +
                ", frequence=" + frequence +
                ", total='" + total + '\'' +
                ", countNum=" + countNum +
                ", status=" + status +
                ", todayGain=" + todayGain +
                ", errorCode=" + errorCode +
                ", errorInfo=" + errorInfo +
                ", is_set_btn=" + is_set_btn +
                '}';
    }

    public String shell;
}
