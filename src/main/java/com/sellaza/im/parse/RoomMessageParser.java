/*
 * Converts chat-room SDK messages into app messages, handling only custom-element messages and
 * returning null for anything else.
 */
package com.sellaza.im.parse;

import com.sellaza.im.msg.DefaultCustomMessage;
import com.sellaza.im.msg.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * description:聊天室消息解析类
 */
public class RoomMessageParser implements IMMessageParser {
    @Override
    public IMMessage parse(V2TIMMessage v2TIMMessage) {
        // Null messages, element types of zero or below, and every non-custom type all fall
        // through to the null return, so callers must null-check the result.
        if (v2TIMMessage != null && v2TIMMessage.getElemType() > 0) {
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // The custom message is wrapped and decoded by DefaultCustomMessage; whatever
                // parseFrom returns, null included, is passed back unchanged.
                DefaultCustomMessage defaultCustomMessage = new DefaultCustomMessage(v2TIMMessage);
                IMMessage msg = defaultCustomMessage.parseFrom();
                return msg;
            }
        }
        return null;
    }
}
