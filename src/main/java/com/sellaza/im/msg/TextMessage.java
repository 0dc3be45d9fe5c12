/*
 * Plain text message that can also carry a JSON payload. Outgoing text is wrapped into an SDK text
 * message, and incoming text is inspected to decide whether it counts as a private-chat message.
 */
package com.sellaza.im.msg;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import org.json.JSONObject;
import org.json.JSONTokener;

public class TextMessage extends IMMessage<V2TIMTextElem> {
    private String text;
    private boolean isPrivateMsg = false;

    public String getText() {
        return text;
    }

    public boolean isPrivateMsg() {
        return isPrivateMsg;
    }

    public TextMessage(String text) {
        // The single-argument form marks the message private.
        this(text, true);
    }

    public TextMessage(String text, boolean isPrivateMsg) {
        this.text = text;
        this.isPrivateMsg = isPrivateMsg;
        timMessage = V2TIMManager.getMessageManager().createTextMessage(text);
    }

    public TextMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(V2TIMTextElem message) {
        text = message.getText();
        // Recomputed from the received text, replacing the default false.
        this.isPrivateMsg = isPrivateChatMsg(text);
    }

    @Override
    public String getConvShowContent() {
        return this.text;
    }

    @Override
    public void save() {

    }

    /**
     * True only when the text is a JSON object whose userAction is the integer 277, so
     * {"userAction":277} gives true. Plain text, a JSON array, the string "277" or a missing key
     * all give false, either through the comparison or through the caught exception.
     */
    public static boolean isPrivateChatMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            Object dataObj = new JSONTokener(text).nextValue();
            int userAction = (int) ((JSONObject) dataObj).get("userAction");

            return userAction == 277;
        } catch (Exception e) {
            return false;
        }
    }
}
