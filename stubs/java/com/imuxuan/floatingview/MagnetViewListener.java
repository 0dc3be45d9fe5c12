// Stand-in for FloatingView 1.x (com.imuxuan.floatingview.MagnetViewListener).
package com.imuxuan.floatingview;

public interface MagnetViewListener {

    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
