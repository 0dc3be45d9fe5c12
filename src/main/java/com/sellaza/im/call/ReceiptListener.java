/*
 * MessageReceiver passes each batch of C2C read receipts, unchanged, to every registered listener.
 */
package com.sellaza.im.call;

import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.List;

//消息已读回执监听
public interface ReceiptListener {

    void receiveReceiptMsg(List<V2TIMMessageReceipt> receiptList);

}
