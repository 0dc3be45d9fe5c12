package com.sellaza.app.room.view;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The tab strip of the gift panel (lucky, luxury, backpack).
 */
public class GiftMagicIndicator extends MagicIndicator {

    public GiftMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
