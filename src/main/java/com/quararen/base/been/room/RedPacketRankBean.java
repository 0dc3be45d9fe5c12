package com.quararen.base.been.room;

import java.util.List;

/**
 * The shares of one red packet grabbed so far.
 */
public class RedPacketRankBean {
    private List<GotRedPacketBean> list;

    public List<GotRedPacketBean> getList() {
        return list;
    }
}
