// Stand-in for FloatingView 1.x (com.imuxuan.floatingview.FloatingView).
package com.imuxuan.floatingview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * One floating view for the whole app: {@link #add()} builds it from the custom layout; it shows in
 * the content view of the activity attached last ({@link #attach(Activity)}), until detached.
 */
public class FloatingView {

    private static volatile FloatingView mInstance;

    private FloatingMagnetView mEnFloatingView;
    private WeakReference<FrameLayout> mContainer;
    private int mLayoutId;
    private ViewGroup.LayoutParams mLayoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) mInstance = new FloatingView();
            }
        }
        return mInstance;
    }

    public FloatingView remove() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mEnFloatingView == null) return;
            if (mEnFloatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            mEnFloatingView = null;
        });
        return this;
    }

    public FloatingView add() {
        synchronized (this) {
            if (mEnFloatingView != null) return this;
            Context context = application();
            FloatingMagnetView view = new FloatingMagnetView(context);
            // With no custom layout the view is created empty in this stub, unlike the library,
            // which then inflates its own default floating layout.
            if (mLayoutId != 0) LayoutInflater.from(context).inflate(mLayoutId, view);
            view.setLayoutParams(mLayoutParams);
            mEnFloatingView = view;
            FrameLayout container = container();
            if (container != null) container.addView(view);
        }
        return this;
    }

    /** Shows the floating view (when there is one) in activity's content view. */
    public FloatingView attach(Activity activity) {
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container == null) return this;
        if (mEnFloatingView != null && mEnFloatingView.getParent() != container) {
            if (mEnFloatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            container.addView(mEnFloatingView);
        }
        mContainer = new WeakReference<>(container);
        return this;
    }

    /** Takes the floating view out of activity's content view. */
    public FloatingView detach(Activity activity) {
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        if (container() == container) mContainer = null;
        return this;
    }

    private FrameLayout container() {
        return mContainer == null ? null : mContainer.get();
    }

    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    public FloatingView customView(int resource) {
        mLayoutId = resource;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) mEnFloatingView.setLayoutParams(params);
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        if (mEnFloatingView != null) mEnFloatingView.setMagnetViewListener(magnetViewListener);
        return this;
    }

    /** The app's Application, as the library finds it (no context is handed in). */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
