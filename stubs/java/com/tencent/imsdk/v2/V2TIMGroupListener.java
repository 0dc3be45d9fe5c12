// Stand-in for the Tencent IM SDK (V2TIM): group events.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    /** Every member hears it; opUser dismissed the group. */
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    /** A group system message with custom data, sent by the server. */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
