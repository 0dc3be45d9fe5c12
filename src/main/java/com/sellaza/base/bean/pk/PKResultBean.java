/*
 * Carries the outcome of one PK round as int fields with read-only getters. toString prints every
 * field as name=value.
 */
package com.sellaza.base.bean.pk;

/**
 * Result of a PK round: the winner (is_win 0 for a draw) with the points and levels left to both.
 */
public class PKResultBean {

    private int is_win;
    /**
     * Kept as an int, like UserInfoManager.getUserId(), so the two compare directly; the other PK
     * beans keep uids as strings.
     */
    private int winUid;
    private int winRemain;
    private int winLevel;
    private int loseRemain;
    private int loseLevel;
    private int pkAgain_id;   // 可发起再来一局的用户

    public int getIs_win() {
        return is_win;
    }

    public int getWinUid() {
        return winUid;
    }

    public int getWinRemain() {
        return winRemain;
    }

    public int getWinLevel() {
        return winLevel;
    }

    public int getLoseRemain() {
        return loseRemain;
    }

    public int getLoseLevel() {
        return loseLevel;
    }

    public int getPkAgain_id() {
        return pkAgain_id;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each once, e.g. PKResultBean{is_win=1, winUid=7,
        // ...}.
        return "PKResultBean{" +
                "is_win=" + is_win +
                ", winUid=" + winUid +
                ", winRemain=" + winRemain +
                ", winLevel=" + winLevel +
                ", loseRemain=" + loseRemain +
                ", loseLevel=" + loseLevel +
                ", pkAgain_id=" + pkAgain_id +
                '}';
    }
}
