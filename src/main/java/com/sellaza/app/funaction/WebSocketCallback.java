/*
 * WebSocket events: connected with a uid, closed, and raw message received.
 */
package com.sellaza.app.funaction;

public interface WebSocketCallback {
    /**
     * 连接成功
     */
    void onConnected(int uid);

    /**
     * 连接断开
     */
    void onClose();

    /**
     * 接收到服务器下发的消息
     */
    void onReceiveMessage(String socketData);
}
