package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

/** A voice message (received, or recorded to send): the sound's path and its length in seconds. */
public class VoiceMessage extends IMMessage<V2TIMSoundElem> {

    private String path;
    private int duration;

    /** A voice message to send: the recorded file and its length in seconds. */
    public VoiceMessage(String path, int duration) {
        this.path = path;
        this.duration = duration;
        timMessage = V2TIMManager.getMessageManager().createSoundMessage(path, duration);
    }

    public VoiceMessage(V2TIMMessage message) {
        super(message);
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(V2TIMSoundElem message) {
        if (message != null) {
            path = message.getPath();
            duration = message.getDuration();
        }
    }

    @Override
    public String getConvShowContent() {
        return "[语音]";
    }

    @Override
    public void save() {
    }
}
