/*
 * Fragment callbacks for the marker observer; each has a default body, so implementers override
 * only the ones they need.
 */
package com.sellaza.base.dialog.lifecycledialog.outlifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface OutLifecycleFragmentObserver : OutLifecycleObserver {
    /**
     * The null default means this observer supplies no view.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {return null}
    fun onDestroyView(){}
    fun onActivityCreated(savedInstanceState: Bundle?){}
    fun setUserVisibleHint(isVisibleToUser: Boolean){}
    fun onHiddenChanged(hidden: Boolean){}
}
