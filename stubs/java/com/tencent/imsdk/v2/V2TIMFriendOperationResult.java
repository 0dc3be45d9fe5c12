// Stand-in for the Tencent IM SDK (V2TIM): the answer to addFriend.
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {
}
