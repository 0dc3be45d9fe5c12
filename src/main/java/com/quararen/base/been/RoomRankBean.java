package com.quararen.base.been;

import com.quararen.base.been.room.RankingListModel;
import java.util.List;

/**
 * A page of a voice room rank (contribution or charm): the rows and the page's total.
 */
public class RoomRankBean {

    private List<RankingListModel> list;
    private String total;

    public List<RankingListModel> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
