/*
 * Gets a conversation-type-2 message whose group ID is in the listener's bound list; the second
 * argument is that matching group ID.
 */
package com.sellaza.im.call;

import com.sellaza.im.msg.IMMessage;

public interface GroupMsgListener {

  void receiveGroupMsg(IMMessage message,String myGroupId);

}
