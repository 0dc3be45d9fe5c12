/*
 * Carries six values with plain getters and setters. estimate_num and shell_remain are held as
 * Strings, while follow_num, time_span and visitors_num are ints. Numeric text in the two String
 * fields is never parsed here, so callers convert it before doing arithmetic. tips is free text.
 * Unset ints read 0 and unset Strings read null.
 */
package com.sellaza.base.bean;

public class AssistantModel {

    private String estimate_num;
    private int follow_num;
    private String shell_remain;
    private int time_span;
    private String tips;
    private int visitors_num;

    public String getEstimate_num() {
        return estimate_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public String getShell_remain() {
        return shell_remain;
    }

    public int getTime_span() {
        return time_span;
    }

    public String getTips() {
        return tips;
    }

    public int getVisitors_num() {
        return visitors_num;
    }

    public void setEstimate_num(String estimate_num) {
        this.estimate_num = estimate_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public void setShell_remain(String shell_remain) {
        this.shell_remain = shell_remain;
    }

    public void setTime_span(int time_span) {
        this.time_span = time_span;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVisitors_num(int visitors_num) {
        this.visitors_num = visitors_num;
    }
}
