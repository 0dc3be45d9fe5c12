package com.sellaza.app.utils.Handler;

import android.os.Message;

/**
 * Receives the messages of a {@link CommonHandler}.
 */
public interface CommonDoHandler {
    void doHandler(Message msg);
}
