/*
 * A progress bar set by dragging up or down on it, which reports every change, whether from a drag
 * or from setProgress, to one listener.
 */
package com.quararen.living.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SeekProgressBar extends ProgressBar {

	float touchY;
	ProgressListen listener = null;
	boolean moveEnabled = true;


	public interface ProgressListen {
		void onProgress(int progress);
	}

	public void setProgressListener(ProgressListen listener) {
		this.listener = listener;
	}

	public SeekProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SeekProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekProgressBar(Context context) {
		super(context);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {

		if (!isMoveEnabled()) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curY = event.getY();
				// Upward drags raise progress. With height 200 and max 100, a move 19px up gives
				// det=20 and mov=20/200*100=10, so progress goes up by 10.
				float det = 1.0f - (curY - touchY);
				float mov = det / this.getHeight() * getMax();
				// Calls super directly so that this move notifies the listener once, not twice.
				super.setProgress(getProgress() + (int) mov);
				touchY = event.getY();
				if (listener != null) {
					listener.onProgress(getProgress());
				}
				break;

			default:
				break;
		}
		// Every event is consumed while dragging is enabled.
		return true;
	}

	public void setMoveEnable(boolean moveEnable) {
		this.moveEnabled = moveEnable;
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		if (listener != null) {
			listener.onProgress(getProgress());
		}
	}

	public boolean isMoveEnabled() {
		return moveEnabled;
	}

}
