/*
 * Builds a multipart form from the added text fields, then the files, each in insertion order, and
 * posts it asynchronously through the configuration's cached client. The listener is called on
 * OkHttp's callback thread: onError for a network failure or an exception from onSuccess, and
 * onSuccess for any reply.
 */
package com.quararen.renovace2.request.upload;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.config.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A multipart POST of files and text fields, sent through a configuration's client. */
public class UploadRequest {
    private final Class<? extends Config> config;
    private String url;
    private final List<FileInput> files = new ArrayList<>();
    /**
     * Insertion-ordered; adding a key twice keeps its first position with the later value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public UploadRequest(Class<? extends Config> config) {
        this.config = config;
    }

    public UploadRequest url(String url) {
        this.url = url;
        return this;
    }

    public UploadRequest addFile(FileInput file) {
        files.add(file);
        return this;
    }

    public UploadRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /** Sends the request. */
    public void upload(final UploadListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.addFormDataPart(p.getKey(), p.getValue());
        }
        for (FileInput f : files) {
            // The part's file name is the file's own name; the file is read when the body is
            // written, not here.
            body.addFormDataPart(f.partName, f.file.getName(), RequestBody.create(f.file, f.mediaType));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        Renovace.client(config).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response once onSuccess returns or throws.
                try (Response r = response) {
                    listener.onSuccess(r);
                } catch (Exception e) {
                    // An exception thrown by onSuccess goes to onError, so it does not escape onto
                    // OkHttp's thread.
                    listener.onError(e);
                }
            }
        });
    }

    /** A file part: the file, the form field it goes under and its type. */
    public static class FileInput {
        final File file;
        final String partName;
        final MediaType mediaType;

        public FileInput(File file, String partName, MediaType mediaType) {
            this.file = file;
            this.partName = partName;
            this.mediaType = mediaType;
        }
    }
}
