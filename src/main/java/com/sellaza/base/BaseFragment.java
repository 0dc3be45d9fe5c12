/*
 * Subclasses supply a layout and five hooks, and get a view model typed by their first type
 * argument. The call order is onAttach, then onCreate, then onCreateView, then onViewCreated.
 * onAttach stores the context. onCreate builds viewModel through the BaseActivity helpers and a
 * VmFactory that receives the application and the fragment arguments. onViewCreated runs the hooks
 * only after the view exists, so viewModel, mContext and mInflater are already set when any hook
 * runs.
 */
package com.sellaza.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.hipi.vm.VmFactory;

/**
 * Fragment with a view model of type VM (made from the type argument, with the arguments) and
 * the layout of requestLayoutId. Once the view exists it runs initData(arguments), initView,
 * observeLiveData and setViewData.
 */
public abstract class BaseFragment<VM extends ViewModel> extends com.quararen.frame.FinalFragment {

    protected VM viewModel;

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected abstract int requestLayoutId();

    protected abstract void initData(Bundle arguments);

    protected abstract void initView(View rootView);

    protected abstract void setViewData(Bundle savedInstanceState);

    protected abstract void observeLiveData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws when the fragment has no host, but onCreate always follows
        // onAttach, so the activity and its application exist here.
        viewModel = BaseActivity.createViewModel(this, BaseActivity.viewModelClass(getClass(), BaseFragment.class),
                new VmFactory(requireActivity().getApplication(), getArguments()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(requestLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, so parsed arguments are ready when views are bound.
        // observeLiveData runs before setViewData, so LiveData changes triggered by setViewData
        // reach observers that are already registered.
        initData(getArguments());
        initView(view);
        observeLiveData();
        setViewData(savedInstanceState);
    }

    public Context getActivityContext() {
        // Returns null when the fragment is detached, whereas getSupportFM throws in that case.
        return getActivity();
    }

    /** The host activity's fragment manager. */
    public FragmentManager getSupportFM() {
        return requireActivity().getSupportFragmentManager();
    }
}
