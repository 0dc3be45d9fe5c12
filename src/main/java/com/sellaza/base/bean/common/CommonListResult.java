/*
 * Adds a typed data list and a separate VoiceHostModel room list to the common response fields.
 * hasData is false when data is null or empty.
 */
package com.sellaza.base.bean.common;

import com.sellaza.base.bean.live.VoiceHostModel;

import java.util.List;

public class CommonListResult<T> extends CommonModel {

    public List<T> data;

    public List<VoiceHostModel> yyRoomList;

    public boolean hasData() {
        return data != null && data.size() > 0;
    }

}
