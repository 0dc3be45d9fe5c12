// Stand-in for the Tencent IM SDK (V2TIM): a user's full profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    private int gender;
    private int role;
    private HashMap<String, byte[]> customInfo;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public int getRole() {
        return role;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
