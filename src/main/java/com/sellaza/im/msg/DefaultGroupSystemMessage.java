/*
 * Fallback group system message that ignores any parsed payload and shows an empty preview,
 * keeping only the userAction read by its base class.
 */
package com.sellaza.im.msg;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

public class DefaultGroupSystemMessage extends BaseGroupSystemMessage {

    public DefaultGroupSystemMessage(int userAction) {
        super(userAction);
    }

    public DefaultGroupSystemMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }


    @Override
    protected void parseData(JSONObject pack) {

    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
