/*
 * Receives clicks and long clicks on a message's avatar, with the context and the message.
 */
package com.sellaza.im;

import android.content.Context;

import com.sellaza.im.msg.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);
    void onAvatarLongClicked(Context context, IMMessage message);
}
