package com.sellaza.base.bean;

import com.sellaza.base.bean.live.LiveModel;
import java.io.Serializable;

/**
 * Summary shown when an anchor ends a live: the room record and today's figures.
 */
public class EndLiveModel implements Serializable {

    private LiveModel record;
    private String todayTimeSpan;   // 秒
    private String todayBalanceNum;
    private String todayGain;
    private String todayEstimateNum;

    public LiveModel getRecord() {
        return record;
    }

    public String getTodayTimeSpan() {
        return todayTimeSpan;
    }

    public String getTodayBalanceNum() {
        return todayBalanceNum;
    }

    public String getTodayGain() {
        return todayGain;
    }

    public String getTodayEstimateNum() {
        return todayEstimateNum;
    }
}
