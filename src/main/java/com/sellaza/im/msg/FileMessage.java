package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/** A received file message (shown in lists by its kind). */
public class FileMessage extends IMMessage<V2TIMFileElem> {

    public FileMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(V2TIMFileElem message) {
    }

    @Override
    public String getConvShowContent() {
        return "[文件]";
    }

    @Override
    public void save() {
    }
}
