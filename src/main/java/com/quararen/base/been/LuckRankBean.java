package com.quararen.base.been;

/**
 * A row of the lucky gift rank (or of the user's lucky gift record): who, or which gift, and how much.
 */
public class LuckRankBean {
    private String nickname;
    private String amount;

    public String getNickname() {
        return nickname;
    }

    public String getAmount() {
        return amount;
    }
}
