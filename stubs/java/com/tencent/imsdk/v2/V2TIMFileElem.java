// Stand-in for the Tencent IM SDK (V2TIM): a file element; sending uploads the file to the IM service stand-in.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private transient String path;
    private String fileName;
    private String url;
    private long fileSize;

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    String pendingUpload() {
        return url == null ? path : null;
    }

    @Override
    void uploaded(String url, long size) {
        this.url = url;
        this.fileSize = size;
    }
}
