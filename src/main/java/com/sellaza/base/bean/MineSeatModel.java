/*
 * Groups MineTitleModel entries into three separate lists named vip, activity and entry_effects.
 * Each list is null until set, and the getters return the stored list itself rather than a copy.
 */
package com.sellaza.base.bean;

import java.util.List;

public class MineSeatModel {
    private List<MineTitleModel> vip;
    private List<MineTitleModel> activity;
    private List<MineTitleModel> entry_effects;

    public List<MineTitleModel> getActivity() {
        return activity;
    }

    public void setActivity(List<MineTitleModel> activity) {
        this.activity = activity;
    }

    public List<MineTitleModel> getEntry_effects() {
        return entry_effects;
    }

    public void setEntry_effects(List<MineTitleModel> entry_effects) {
        this.entry_effects = entry_effects;
    }

    public List<MineTitleModel> getVip() {
        return vip;
    }

    public void setVip(List<MineTitleModel> vip) {
        this.vip = vip;
    }

}
