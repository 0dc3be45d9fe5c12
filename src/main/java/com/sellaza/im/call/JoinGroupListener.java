/*
 * Callback pair for a join-group request: the group ID on success, or code, description and group
 * ID on error.
 */
package com.sellaza.im.call;

public interface JoinGroupListener {

    void onJoinGroupSuccess(String groupID);//申请入群成功，等待群主审批

    void onJoinGroupError(int code, String desc,String groupID);

}
