/*
 * Receives parsed REST custom data for groups whose ID contains "fans" and that appear in the
 * listener's bound ID list.
 */
package com.sellaza.im.call;

import com.sellaza.im.msg.IMMessage;

public interface ChatGroupSystemMsgListener {

  void receiveChatGroupSystemMsg(IMMessage message,String ownerId);

}
