// Stand-in for the Tencent IM SDK (V2TIM): a page of conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private long nextSeq;
    private List<V2TIMConversation> conversationList;

    /** Where the next page starts; 0 after the last page. */
    public long getNextSeq() {
        return nextSeq;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
