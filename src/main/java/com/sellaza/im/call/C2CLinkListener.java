/*
 * Callback for a text message delivered over a C2C link channel.
 */
package com.sellaza.im.call;

import com.sellaza.im.msg.TextMessage;

public interface C2CLinkListener {

    void receiveLinkMsg(TextMessage message);
}
