package com.sellaza.im.msg;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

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
            if (path.isEmpty()) { // a received voice plays from the IM service's address
                message.getUrl(new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        path = url;
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e("VoiceMessage", "getUrl failed, code=" + code + ", desc=" + desc);
                    }
                });
            }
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
