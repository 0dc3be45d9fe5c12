// Stand-in for the Tencent IM SDK (V2TIM): an image element; sending uploads the file to the IM service stand-in.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMImageElem extends V2TIMElem {
    /** Original, thumbnail and large picture: the stand-in keeps one upload for all three. */
    private static final int[] TYPES = {0, 1, 2};

    private transient String path;
    private List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    @Override
    String pendingUpload() {
        return imageList.isEmpty() ? path : null;
    }

    @Override
    void uploaded(String url, long size) {
        String uuid = UUID.randomUUID().toString();
        for (int type : TYPES) {
            imageList.add(new V2TIMImage(uuid, type, url, size));
        }
    }

    public static class V2TIMImage {
        private String uuid;
        private int type;
        private String url;
        private long size;

        V2TIMImage(String uuid, int type, String url, long size) {
            this.uuid = uuid;
            this.type = type;
            this.url = url;
            this.size = size;
        }

        public String getUrl() {
            return url;
        }
    }
}
