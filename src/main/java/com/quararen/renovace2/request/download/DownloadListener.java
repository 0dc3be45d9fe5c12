package com.quararen.renovace2.request.download;

/** Progress of a download; called on the main thread. */
public interface DownloadListener {
    void onStart();

    /** total is -1 while the length is unknown; done is true once, with the whole file written. */
    void onProgress(long current, long total, boolean done);

    void onError(Throwable throwable);
}
