/*
 * Base for group system messages received as custom elements; they are not built locally, so
 * buildTimMsg returns the wrapped message unchanged. Parsing first treats the element data as JSON
 * with userAction and a msg field holding the subclass payload. If that fails, the data is treated
 * as Base64, decoded as UTF-8 JSON and handed whole to parseData.
 */
package com.sellaza.im.msg;

import android.text.TextUtils;

import com.sellaza.app.utils.string.security.Base64Utils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGroupSystemMessage extends IMMessage<V2TIMCustomElem> {
    private int userAction = 0;
    private String data;

    public BaseGroupSystemMessage(int userAction) {
        this.userAction = userAction;
    }

    public BaseGroupSystemMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        return timMessage;
    }

    /** 重写此方法以解析 msg 中打包的数据。 */
    protected abstract void parseData(JSONObject pack);

    public void fromJson(JSONObject json) {
        userAction = json.optInt("userAction");
        String msg = json.optString("msg");
        // An absent or empty msg skips parseData and leaves subclass fields at their defaults; the
        // Base64 path is not tried in that case.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                parseData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by the Base64 path, where the decoded object is the payload itself with no userAction
     * or msg wrapper, so userAction stays 0.
     */
    public void fromJsonBase(JSONObject json) {
        parseData(json);
    }

    @Override
    protected final void parseIMMessage(V2TIMCustomElem vimCustomElem) {
        try {
            data = new String(vimCustomElem.getData());
            JSONObject json = new JSONObject(data);
            fromJson(json);
        } catch (JSONException e) {
            // Only reached when the raw data is not valid JSON.
            if (!TextUtils.isEmpty(data)) {
                try {
                    byte[] decode = Base64Utils.decode(data);
                    String json = new String(decode, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    fromJsonBase(jsonObject);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void save() {

    }

    public int getUserAction() {
        return userAction;
    }

}
