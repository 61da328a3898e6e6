/*
 * Base for screens built on the shared recycler layout: the binding is inflated here without
 * attaching, so subclasses add only their list logic.
 */
package com.jalrelix.nbl.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrelix.nbl.ui.databinding.CommonRecyclerFragmentBinding

/**
 * Fragment showing one list in a swipe-to-refresh layout.
 */
abstract class SimpleRecyclerFragment : BaseFragment<CommonRecyclerFragmentBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommonRecyclerFragmentBinding =
        CommonRecyclerFragmentBinding.inflate(inflater, container, false)
}
