/*
 * Single-method callback that receives two string ids and an integer follow flag.
 */
package com.sellaza.base.fragment.follow;

public interface NewFollowListener {
    void setFollow(String fids, String uid, int isFollowed);
}
