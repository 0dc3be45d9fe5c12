// Stand-in for the Tencent IM SDK (V2TIM): a group's profile.
package com.tencent.imsdk.v2;

import java.util.Map;

/**
 * Keeps four fields, unlike the SDK's class, which also has introduction, notification and
 * faceUrl, among others.
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private Map<String, byte[]> customInfo;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
