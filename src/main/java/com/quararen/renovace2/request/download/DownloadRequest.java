/*
 * Streams a URL's body to filePath on an I/O thread, emitting (written, total) pairs in 64 KiB
 * steps and a final (length, length) pair before completing. setDownloadListener moves these onto
 * the main thread and turns completion into a last onProgress with done true. filePath must be set
 * by a constructor or setFilePath before download runs.
 */
package com.quararen.renovace2.request.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL to a file, telling the bytes written so far and the total. */
public class DownloadRequest {
    /**
     * One client for all downloads, separate from any Config's client.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int STEP = 64 * 1024;

    private final String url;
    private String filePath;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public DownloadRequest setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Starts the download; the listener hears of it on the main thread. */
    public Disposable setDownloadListener(final DownloadListener listener) {
        // Called on the calling thread before the subscription starts.
        listener.onStart();
        // Holds the last pair seen, since a lambda can't reassign a local; download always emits
        // the final (length, length) before completing, so done carries the full size.
        final long[] last = {0, -1};
        return download().observeOn(AndroidSchedulers.mainThread()).subscribe(
                p -> {
                    last[0] = p.getFirst();
                    last[1] = p.getSecond();
                    listener.onProgress(p.getFirst(), p.getSecond(), false);
                },
                listener::onError,
                () -> listener.onProgress(last[0], last[1], true));
    }

    /**
     * Runs the download on an I/O thread: emits (written, total) as it goes while the length is known, and
     * (length, length) once the file is complete.
     */
    public Observable<Pair<Long, Long>> download() {
        return Observable.<Pair<Long, Long>>create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Thrown inside create, so it reaches the subscriber as onError.
                    throw new IOException("download failed: HTTP " + response.code() + " " + url);
                }
                // contentLength is -1 when the server sends no length, and then no in-progress
                // pairs are emitted.
                long total = body.contentLength();
                File file = new File(filePath);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long written = 0;
                long told = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        written += n;
                        // With a total of 200000 and full 8192-byte reads, pairs go out at 65536,
                        // 131072 and 196608; the final pair of 200000 comes after the loop, and
                        // written < total keeps a step from duplicating it.
                        if (total > 0 && written < total && written - told >= STEP) {
                            told = written;
                            emitter.onNext(new Pair<>(written, total));
                        }
                    }
                }
                emitter.onNext(new Pair<>(written, written));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
