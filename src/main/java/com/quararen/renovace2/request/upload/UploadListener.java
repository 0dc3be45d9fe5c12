package com.quararen.renovace2.request.upload;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import okhttp3.Response;

/** The outcome of an upload; called on the I/O thread that ran it. */
public abstract class UploadListener {
    public void onError(Throwable throwable) {
        RenovaceLogUtil.log("upload failed: " + throwable);
    }

    /** The server's reply (any HTTP status); the body is closed after this returns. */
    public abstract void onSuccess(Response response);
}
