// Stand-in for the Tencent IM SDK (V2TIM): creates groups and reads their profiles.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();
    private final IMChannel ch = IMChannel.get();

    private V2TIMGroupManager() {
    }

    /** Creates the group with the creator as owner and member; answers its id (made up when info has none). */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        JsonObject body = new JsonObject();
        body.add("info", ch.gson.toJsonTree(info));
        ch.request("/im/group/create", body, data -> data.getAsString(), callback);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("groupIDs", ch.gson.toJsonTree(groupIDList));
        ch.request("/im/group/info", body, data -> ch.list(data, V2TIMGroupInfoResult.class), callback);
    }
}
