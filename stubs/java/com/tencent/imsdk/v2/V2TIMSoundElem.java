// Stand-in for the Tencent IM SDK (V2TIM): a voice element; sending uploads the file to the IM service stand-in.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private transient String path;
    private int duration;
    private String url;
    private long dataSize;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    /** The local file (of a message sent from here); empty for a received one. */
    public String getPath() {
        return path == null ? "" : path;
    }

    public int getDuration() {
        return duration;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        IMChannel.get().answer(callback, url);
    }

    @Override
    String pendingUpload() {
        return url == null ? path : null;
    }

    @Override
    void uploaded(String url, long size) {
        this.url = url;
        this.dataSize = size;
    }
}
