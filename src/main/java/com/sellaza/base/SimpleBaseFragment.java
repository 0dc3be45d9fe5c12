/*
 * Fragment base bound to BaseViewModel, with an observeLiveData hook that does nothing.
 */
package com.sellaza.base;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

public abstract class SimpleBaseFragment extends BaseFragment<BaseViewModel> {
    @Override
    protected void observeLiveData() {

    }

}
