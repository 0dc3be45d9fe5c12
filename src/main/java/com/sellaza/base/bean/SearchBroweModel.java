/*
 * Pairs a LiveModel with an int status behind plain accessors.
 */
package com.sellaza.base.bean;

import com.sellaza.base.bean.live.LiveModel;

import java.io.Serializable;

public class SearchBroweModel implements Serializable{
    /**
     * Java serialization of this object also writes livedata, which succeeds only if that object's
     * class is serializable.
     */
    private LiveModel livedata;
    private int status;

    public LiveModel getLivedata() {
        return livedata;
    }

    public int getStatus() {
        return status;
    }

    public void setLivedata(LiveModel livedata) {
        this.livedata = livedata;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
