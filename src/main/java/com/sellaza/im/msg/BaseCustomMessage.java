/*
 * Base for custom-element messages carried as a JSON object with an integer userAction and a value
 * field. buildTimMsg writes userAction and lets subclasses add top-level fields through packData.
 * It nests packValueJson under value and wraps the JSON bytes into a new custom message.
 * parseIMMessage reverses this: it keeps the raw JSON text, reads userAction and passes the parsed
 * value object to parseData.
 */
package com.sellaza.im.msg;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCustomMessage extends IMMessage<V2TIMCustomElem> {
    /**
     * Zero until set by the sending constructor or by fromJson.
     */
    private int userAction = 0;
    private String valueJson;
    private String dataJson;

    public BaseCustomMessage(int userAction) {
        this.userAction = userAction;
    }

    public BaseCustomMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    public V2TIMMessage buildTimMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", getUserAction());
            packData(json);
            // If packValueJson returns null, JSONObject.put removes the value key instead of
            // storing it, so such messages carry only userAction and packData fields.
            json.put("value", packValueJson(new JSONObject()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        timMessage = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes());
        return timMessage;
    }

    /** 重写此方法以打包添加自定义数据到 userAction 和 value 外的字段。 */
    protected void packData(JSONObject pack) throws JSONException {}

    /** 重写此方法以打包自定义的 value 数据。 */
    protected abstract JSONObject packValueJson(JSONObject pack) throws JSONException;

    /** 重写此方法以解析自己 value 打包的数据。 */
    protected abstract void parseData(JSONObject pack);

    public void fromJson(JSONObject json) {
        userAction = json.optInt("userAction");
        // optString returns a nested object as its text, which is why it is parsed again below; a
        // missing value leaves valueJson empty and parseData is not called.
        valueJson = json.optString("value");
        if (!TextUtils.isEmpty(valueJson)) {
            try {
                JSONObject jsonObject = new JSONObject(valueJson);
                parseData(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void parseIMMessage(V2TIMCustomElem vimCustomElem) {
        try {
            // Element bytes are decoded with the platform default charset.
            dataJson = new String(vimCustomElem.getData());
            JSONObject json = new JSONObject(dataJson);
            fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save() {

    }

    public int getUserAction() {
        return userAction;
    }

    public String getValueJson() {
        return valueJson;
    }

    public String getDataJson() {
        return dataJson;
    }
}
