/*
 * Turns incoming V2TIM messages into IMMessage objects for the group system messages this code
 * handles, and packs outgoing payloads in the same userAction/msg shape. parse accepts only custom
 * elements from groups whose ID contains "fans". It reads userAction from the JSON data and
 * returns a parsed BannedMessage for codes 90013 and 90014; every other case yields null.
 */
package com.sellaza.im.msg;

import com.sellaza.im.parse.IMMessageParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统群消息解析
 */
public class CustomMessageParser implements IMMessageParser {
    /**  数据key **/
    public static final String KEY_TYPE = "userAction";
    public static final String KEY_DATA = "msg";

    /**
     * Produces for example {"userAction":90013,"msg":{...}}, leaving msg out when data is null and
     * returning an empty string on failure. msg is a nested object here, and
     * BaseGroupSystemMessage.fromJson reads it back with optString and re-parses the text, so it
     * decodes.
     */
    public static String packData(int userAction, JSONObject data) {
        try {
            JSONObject json = new JSONObject();

            json.put(KEY_TYPE, userAction);

            if (data != null) {
                json.put(KEY_DATA, data);
            }

            String result = json.toString();

            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Description:自定义系统群消息解析
     */
    @Override
    public IMMessage parse(V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }

        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        //群系统
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                //暂时只处理我们的群消息
                if (timMessage.getGroupID() == null || !timMessage.getGroupID().contains("fans")) {
                    return null;
                }
                String data = new String(timMessage.getCustomElem().getData());

                JSONObject jsonObject = new JSONObject(data);

                int userAction = jsonObject.optInt(KEY_TYPE);
                switch (userAction) {
                    case 90013://禁令
                    case 90014://解禁
                        // parseFrom fills the sender fields and routes the custom element into
                        // BannedMessage.parseData.
                        return new BannedMessage(timMessage).parseFrom();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return null;
    }
}
