package com.quararen.base.been;

import java.util.List;

/**
 * The user's lucky gift record: one row per lucky gift sent.
 */
public class LuckRecordBean {
    private List<LuckRankBean> list;

    public List<LuckRankBean> getList() {
        return list;
    }
}
