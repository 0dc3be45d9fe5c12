// Stand-in for the Tencent IM SDK (V2TIM): a group member.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private String userID;

    public String getUserID() {
        return userID;
    }
}
