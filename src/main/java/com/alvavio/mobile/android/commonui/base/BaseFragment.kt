/*
 * A subclass only names its layout, and onCreateView inflates it for each new view.
 */
package com.alvavio.mobile.android.commonui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment whose view is the layout its subclass names in [layoutResourceId].
 */
abstract class BaseFragment : Fragment() {

    @get:LayoutRes
    abstract val layoutResourceId: Int

    /**
     * The container is passed only so layout params resolve; attaching stays false because the
     * fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutResourceId, container, false)
}
