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
    /** Set by the app when the live ended because the account was banned. */
    private transient boolean ban;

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

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }
}
