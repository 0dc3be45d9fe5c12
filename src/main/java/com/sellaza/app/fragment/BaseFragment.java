package com.sellaza.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Plain fragment of the app's pages that build their own views; it receives its views' clicks
 * (subclasses pass this as the listener and handle their ids in onClick).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /** Posts the page's delayed work; emptied when its view goes. */
    protected final Handler fragmentHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onClick(View v) {
    }
}
