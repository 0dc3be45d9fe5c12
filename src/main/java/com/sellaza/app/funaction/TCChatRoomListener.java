/*
 * Chat room callbacks for group creation and joining, each with code and message.
 */
package com.sellaza.app.funaction;

public interface TCChatRoomListener {
    void onCreateGroup(int code, String msg);

    void onJoinGroupCallback(int code, String msg);

}
