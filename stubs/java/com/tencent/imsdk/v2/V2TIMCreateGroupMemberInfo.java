// Stand-in for the Tencent IM SDK (V2TIM): a member named when a group is created (the stand-in adds none: only the creator joins).
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
}
