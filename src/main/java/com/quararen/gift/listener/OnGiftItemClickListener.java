package com.quararen.gift.listener;

import com.quararen.base.been.GiftItemBean;

/**
 * A gift of a list was picked (onItemClick), then the list redrew its selection (onRefresh).
 */
public interface OnGiftItemClickListener {
    void onItemClick(GiftItemBean gift);

    void onRefresh();
}
