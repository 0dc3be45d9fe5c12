/*
 * Fallback custom message with no payload of its own: packValueJson returns null, so only
 * userAction is sent, incoming value data is ignored, and the conversation preview is empty.
 */
package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCustomMessage extends BaseCustomMessage {

    public DefaultCustomMessage(int userAction) {
        super(userAction);
    }

    public DefaultCustomMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    protected JSONObject packValueJson(JSONObject pack) throws JSONException {
        return null;
    }

    @Override
    protected void parseData(JSONObject pack) {

    }

    @Override
    public String getConvShowContent() {
        return "";
    }

}
