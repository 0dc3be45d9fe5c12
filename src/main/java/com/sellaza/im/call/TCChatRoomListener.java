/*
 * Room callbacks for group messages with type, talk ID, sender profile and content, plus room
 * system notices and group deletion.
 */
package com.sellaza.im.call;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public interface TCChatRoomListener {

    void onReceiveRoomGroupMsg(int msgType, String talkId,
                               V2TIMUserFullInfo fullInfo, String msgContent);
    void onReceiveRoomSystemMsg(String groupID,String desc);

    void onGroupDelete(String groupID,String desc);

}
