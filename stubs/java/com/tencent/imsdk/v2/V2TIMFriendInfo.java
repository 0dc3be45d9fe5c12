// Stand-in for the Tencent IM SDK (V2TIM): a friend.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private String userID;
    private V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
