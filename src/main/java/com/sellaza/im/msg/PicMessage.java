/*
 * Image message. The outgoing constructor builds an SDK image message from a local path. Parsing
 * an incoming message takes the URL of the third entry in the image list as path.
 */
package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class PicMessage extends IMMessage<V2TIMImageElem> {

    private String path;

    public String getPath() {
        return path;
    }

    public PicMessage(String path, boolean isSend) {
        // For outgoing images, path stays the local file path given here.
        this.path = path;
        timMessage = V2TIMManager.getMessageManager().createImageMessage(path);
    }

    public PicMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(V2TIMImageElem message) {
        // Index 2 is read, so at least three images are required; with fewer, or a null element,
        // path becomes a single space rather than null or empty.
        if(message != null && message.getImageList() != null && message.getImageList().size() >=3){
            path = message.getImageList().get(2).getUrl();
        }else{
            path = " ";
        }
    }

    @Override
    public String getConvShowContent() {
        return "[\u56fe\u7247]";
    }

    @Override
    public void save() {

    }
}
