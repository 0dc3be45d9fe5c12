// Stand-in for the Tencent IM SDK (V2TIM): one user's answer to checkFriend.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    private String userID;
    private int resultType;

    public String getUserID() {
        return userID;
    }

    /** 0 no relation, 1 in my list, 2 in the other's list, 3 both. */
    public int getResultType() {
        return resultType;
    }
}
