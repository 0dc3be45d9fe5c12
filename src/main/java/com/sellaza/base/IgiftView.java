package com.sellaza.base;

import com.sellaza.base.bean.GiftAnimationModel;

/**
 * A gift slot that AnimationFactory hands gifts to.
 */
public interface IgiftView {

    /** Showing a gift now. */
    boolean isBusy();

    /** Showing this same gift (same sender, receiver and gift), so a new one adds to its count. */
    boolean isShowAnima(GiftAnimationModel model);

    void onNewAnimaArrive(GiftAnimationModel model);

    void clear();
}
