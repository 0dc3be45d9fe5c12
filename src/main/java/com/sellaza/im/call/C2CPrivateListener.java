/*
 * MessageReceiver calls this for each parsed message whose conversation type is 1, once per
 * registered listener.
 */
package com.sellaza.im.call;

import com.sellaza.im.msg.IMMessage;

public interface C2CPrivateListener {

  void receivePrivateMsg(IMMessage message);

}
