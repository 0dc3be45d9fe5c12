/*
 * Called on group dismissal with a null message and the operator's user ID, or for non-fans REST
 * custom data with an empty operator.
 */
package com.sellaza.im.call;

import com.sellaza.im.msg.IMMessage;

public interface GroupSystemMsgListener {

  void receiveGroupSystemMsg(IMMessage message,String groupId,String operator);

}
