/*
 * Collects key/value pairs and turns them into one Tencent IM message whose body is those pairs
 * serialized as a JSON object. The element type chosen at construction decides whether that JSON
 * is sent as text or as custom-message bytes.
 */
package com.sellaza.im;

import static com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
import static com.tencent.imsdk.v2.V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ElemOption {
    private Map<String, Object> params = new HashMap<>();
    private int elemType = V2TIM_ELEM_TYPE_TEXT;

    public ElemOption() {
        this(V2TIM_ELEM_TYPE_TEXT);
    }


    public ElemOption(int elemType) {
        this.elemType = elemType;
    }


    private V2TIMMessage createMsgElemt() {
        V2TIMMessage v2TIMMessage = null;
        // With no data added, build returns null, and MessageBuilder then sends nothing.
        if (params.isEmpty()) {
            return null;
        }

        String serialzePara = new JSONObject(params).toString();

        switch (elemType) {
            case V2TIM_ELEM_TYPE_TEXT:
                v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(serialzePara);
                break;
            case V2TIM_ELEM_TYPE_CUSTOM:
                // getBytes() uses the platform default charset, the description is a fixed string
                // and the extension is null.
                v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(serialzePara.getBytes(), "this is one custom message", null);
                break;
            default:
                break;
        }

        return v2TIMMessage;
    }

    public ElemOption addData(String key, Object value) {
        // A repeated key overwrites the earlier value.
        params.put(key, value);
        return this;
    }

    public V2TIMMessage build() {
        return createMsgElemt();
    }
}
