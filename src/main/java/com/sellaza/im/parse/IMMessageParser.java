/*
 * Defines the contract for turning a raw V2TIMMessage into an app-level IMMessage.
 */
package com.sellaza.im.parse;

import com.sellaza.im.msg.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息解析类
 */
public interface IMMessageParser {

    IMMessage parse(V2TIMMessage v2TIMMessage);

}
