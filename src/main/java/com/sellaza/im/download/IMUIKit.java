/*
 * Holds two process-wide static settings for the IM layer: whether message resources download
 * automatically, which starts as true, and a session event listener, which stays null until
 * setSessionListener is called.
 */
package com.sellaza.im.download;

import com.sellaza.im.SessionEventListener;

public class IMUIKit{

    private static boolean isElemAutoDownload = true;

    private static SessionEventListener sessionListener;

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /**
     * Description:是否自动下载消息资源
     */
    public static boolean isElemAutoDownload() {
        return isElemAutoDownload;
    }

    public static void setIsElemAutoDownload(boolean isElemAutoDownload) {
        IMUIKit.isElemAutoDownload = isElemAutoDownload;
    }

    public static void setSessionListener(SessionEventListener sessionListener) {
        IMUIKit.sessionListener = sessionListener;
    }

}
