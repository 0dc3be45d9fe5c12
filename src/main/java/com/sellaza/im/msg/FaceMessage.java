package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/** A received sticker message (shown in lists by its kind). */
public class FaceMessage extends IMMessage<V2TIMFaceElem> {

    public FaceMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(V2TIMFaceElem message) {
    }

    @Override
    public String getConvShowContent() {
        return "[表情]";
    }

    @Override
    public void save() {
    }
}
