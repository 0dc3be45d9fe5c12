/*
 * Text message wrapper. Built from a received message, it takes its text from the resolved
 * element; built from a string, it creates a new SDK text message. Both paths set the userAction
 * flag.
 */
package com.quararen.im.been;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 文本消息
 */
public class TextMessage extends IMMessage<V2TIMTextElem> {

    private String text;

    /**
     * Set from the constructor argument for outgoing text, or from isActionMessage when an element
     * is resolved.
     */
    private boolean userAction = false;

    public boolean isUserAction() {
        return userAction;
    }

    public TextMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    protected void setElem(V2TIMTextElem element) {
        text = element.getText();
        userAction = isActionMessage(text);
    }

    public String getText() {
        return text;
    }

    public TextMessage(String text) {
        this(text, true);
    }

    public TextMessage(String text, boolean userAction) {
        this.text = text;
        this.userAction = userAction;
        // Replaces the empty message that the superclass constructor created.
        timMessage = V2TIMManager.getMessageManager().createTextMessage(text);
    }

    @Override
    public String getContent() {
        return text;
    }

    public static boolean isActionMessage(String data) {
        // Empty or null text returns false.
        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            try {
                // Returns false only when the text parses as a JSON object holding userAction as
                // an int and userId, nickName and param as strings; any parse failure, missing key
                // or other type falls into the catch and returns true.
                JSONObject new_abc = (JSONObject) new JSONTokener(data).nextValue();
                int userAction = (int) new_abc.get("userAction");
                String userId = (String) new_abc.get("userId");
                String nickName = (String) new_abc.get("nickName");
                String param = (String) new_abc.get("param");
                return false;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    public V2TIMMessage getMessage() {
        return timMessage;
    }

    @Override
    public void onDisplay() {
    }
}
