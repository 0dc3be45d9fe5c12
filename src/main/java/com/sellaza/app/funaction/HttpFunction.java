/*
 * Success check that compares a response code string with "200".
 */
package com.sellaza.app.funaction;

public class HttpFunction {

    public static int SUC_OK = 200;
    //根据自己服务端来定义成功的状态码

    public static  boolean isSuc(String code){
        return (""+SUC_OK).equals(code);
    }
}
