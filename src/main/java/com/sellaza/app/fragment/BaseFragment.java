package com.sellaza.app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Plain fragment of the app's pages that build their own views; it receives its views' clicks
 * (subclasses pass this as the listener and handle their ids in onClick).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
