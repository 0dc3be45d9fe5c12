package com.sellaza.app.model;

import com.sellaza.base.bean.live.LiveModel;

/**
 * A room of the room list for the share dialog; only its host is read.
 */
public class RoomListParcelable {

    private LiveModel.HostBean host;

    public LiveModel.HostBean getHost() {
        return host;
    }
}
