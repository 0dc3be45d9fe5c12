// Stand-in for the Tencent IM SDK (V2TIM): a request to add a friend.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    private String userID;
    private String friendGroup;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
