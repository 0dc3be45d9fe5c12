/*
 * Extends the shared response envelope with typed list payloads; hasData is true only when data is
 * non-null and has at least one element.
 */
package com.sellaza.app.model.base;

import java.util.List;

public class CommonListResult<T> extends CommonModel {

    public List<T> data;
    public List<String> luckyGrabsPrivileges;
    public List<String> multiLick;
    public List<T> coinGrabs;

    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
