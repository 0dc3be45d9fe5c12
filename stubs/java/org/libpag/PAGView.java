// Stand-in for libpag: the view that plays a PAG composition. Nothing is drawn: play() reports the animation's start and, as
// nothing is decoded to play, its end to the listeners on the main thread.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends TextureView {
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private boolean playing;

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Plays the composition; without one nothing happens. */
    public void play() {
        if (composition == null || playing) {
            return;
        }
        playing = true;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) {
                l.onAnimationEnd(this);
            }
        });
    }
}
