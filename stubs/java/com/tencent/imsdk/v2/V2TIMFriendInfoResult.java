// Stand-in for the Tencent IM SDK (V2TIM): one user's answer to getFriendsInfo.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private V2TIMFriendInfo friendInfo;

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
