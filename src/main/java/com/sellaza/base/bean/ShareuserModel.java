/*
 * Carries a share summary: a money total and a path as text, plus a list of any element type.
 */
package com.sellaza.base.bean;

import java.io.Serializable;
import java.util.List;

public class ShareuserModel implements Serializable{

    private String count_money;
    /**
     * The wildcard accepts any list, but elements read back only as Object and need a cast.
     */
    private List<?> share_list;
    private String share_path;

    public String getCount_money() {
        return count_money;
    }

    public List<?> getShare_list() {
        return share_list;
    }

    public String getShare_path() {
        return share_path;
    }

    public void setCount_money(String count_money) {
        this.count_money = count_money;
    }

    public void setShare_list(List<?> share_list) {
        this.share_list = share_list;
    }

    public void setShare_path(String share_path) {
        this.share_path = share_path;
    }
}
