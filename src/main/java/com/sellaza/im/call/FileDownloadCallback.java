/*
 * Download outcome callback: variable success arguments, or an error code and description.
 */
package com.sellaza.im.call;

public interface FileDownloadCallback {

    void onSuccess(Object... args);

    void onError(int code, String desc);
}
