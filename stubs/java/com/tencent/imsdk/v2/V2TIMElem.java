// Stand-in for the Tencent IM SDK (V2TIM): the element (content) of a message.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /** The local file this element must upload before it is sent, or null. */
    String pendingUpload() {
        return null;
    }

    /** Takes the address the file was uploaded to. */
    void uploaded(String url, long size) {
    }
}
