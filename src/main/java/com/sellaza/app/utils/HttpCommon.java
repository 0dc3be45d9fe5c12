package com.sellaza.app.utils;

/**
 * HTTP通用工具类
 */
public abstract class HttpCommon implements Runnable {
    /**
     * 连接超时设置 ： 连接服务器的超时
     */
    public static final int TIMEOUT = 30000;
    /**
     * 2G网络时,服务器连接超时设置
     */
    public static final int TIMEOUT_2G = 30000;
    /**
     * 3G网络时,服务器连接超时设置
     */
    public static final int TIMEOUT_3G = 10000;

    /**
     * wifi, 4g网络视为同一级别
     */
    public static final int TIMEOUT_WIFI_4G = 8000;

    /**
     * 短连接/wifi连接
     */
    public static final int TIMEOUT_SHORT = 10000;

    /**
     * 编码
     */
    protected String mEncoding = "UTF-8";

    /**
     * 套接字 buffer 大小=2K
     */
    protected static final int SOCKET_BUFFER_SIZE = 2 * 1024;
    /**
     * buffered reader buffer 大小=8K
     */
    protected static final int BUFFERED_READER_SIZE = 8 * 1024;
}
