/*
 * Callbacks for private signalling events. They cover link-mic requests, responses, cancellation
 * and mix failure, LiaoTa messages with their accept or reject responses, and red-point
 * visibility. They also cover PK request, reject, again, cancel and accept events, and
 * goddess-open notices carrying remaining seconds.
 */
package com.sellaza.im.call;

public interface TCChatPrivateListener {

    void onReceiveLinkMicRequest(String videoChatRoomName);//收到连麦申请

    void onReceiveLinkMicResponse(String chatRoomName);//收到是否同意连麦

    void onReceiveLinkMicCancel();//收到取消连麦或结束连麦

    void onReceiveLinkMicSureToMixFailed();//确认连麦后开始混流失败

    void receiveLiaoTaMsg(String msgID,String senderPic,String senderName);//收到聊他类型的消息

    void receiveRejectLiaoTaResponse(String conversationID);

    void receiveAcceptLiaoTaResponse(String conversationID);

    void receiveShowGoddessRedPoint(int show);

    void onReceivePKRequest(String pkRoomName);

    void onReceivePKReject(String desc,String pkRoomId);

    void onReceivePKAgain(String tx);

    void onReceivePKCancel(int reason);

    void onReceivePKAccept(int pkType);

    void onReceivePKAgainAccept(int pkType);

    void onReceiveGoddessOpenMsg(int buyLeftSeconds,String goddessName);
}
