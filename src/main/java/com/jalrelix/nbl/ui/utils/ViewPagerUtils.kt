/*
 * Extension overloads set up a ViewPager2 in one call, combining an adapter with optional tabs, a
 * SwipeRefreshLayout and a BaseStateViewModel state stream. Each overload delegates to a smaller
 * one, so every path first sets the adapter, then attaches tabs, then wires refresh, and only then
 * starts observing the view model. The state overloads pass each emitted STATE, together with this
 * pager and the same adapter instance, to stateDelegate, which decides how the UI reacts.
 */
package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.decoration.CompositeItemDecoration
import com.jalrelix.nbl.ui.vm.BaseStateViewModel

/**
 * Base of every overload. It assigns the adapter and adds a CompositeItemDecoration only when the
 * adapter is a CompositeAdapter. Each call adds another decoration to the pager.
 */
fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER
) {
    this.adapter = adapter
    if(adapter is CompositeAdapter) {
        this.addItemDecoration(CompositeItemDecoration())
    }
}

fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefresh: () -> Unit
) {
    initViewPager(adapter)
    // The refresh callback goes to the SwipeRefreshLayout, not to the pager.
    swipeRefreshLayout.initSwipeRefresh(onRefresh)
}

/**
 * Builds a TabLayoutMediator with autoRefresh and smoothScroll both set to true. Tabs are rebuilt
 * when the adapter's data changes, and a tab click scrolls smoothly to its page. The default
 * tabDelegate leaves each tab as TabLayout created it.
 */
fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayout: TabLayout,
    tabDelegate: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy {_, _ -> }
) {
    initViewPager(adapter, TabLayoutMediator(tabLayout, this, true, true, tabDelegate))
}

/**
 * Tabs are set up before refresh, so the adapter is already in place when the mediator attaches.
 */
fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayout: TabLayout,
    tabDelegate: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy {_, _ ->},
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefresh: () -> Unit
) {
    initViewPager(adapter, tabLayout, tabDelegate)
    swipeRefreshLayout.initSwipeRefresh(onRefresh)
}

fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayoutMediator: TabLayoutMediator
) {
    initViewPager(adapter)
    // attach() must come after the adapter is set, because TabLayoutMediator requires the pager to
    // already have one.
    tabLayoutMediator.attach()
}

fun <ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayoutMediator: TabLayoutMediator,
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefresh: () -> Unit
) {
    initViewPager(adapter, tabLayoutMediator)
    swipeRefreshLayout.initSwipeRefresh(onRefresh)
}

/**
 * The state overloads observe the view model last, so tabs and refresh are ready before the first
 * STATE reaches stateDelegate. stateDelegate is the last parameter, so callers can pass it as a
 * trailing lambda.
 */
fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    initViewPager(adapter)
    // The lambda captures this pager and the given adapter. This lets stateDelegate work with the
    // concrete ADAPTER type without a cast.
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}

/**
 * onRefresh defaults to viewModel::onRefresh, bound to this viewModel. A pull calls into the view
 * model unless the caller passes its own callback.
 */
fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    swipeRefreshLayout: SwipeRefreshLayout,
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    onRefresh: () -> Unit = viewModel::onRefresh,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    initViewPager(adapter, swipeRefreshLayout, onRefresh)
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}

fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayout: TabLayout,
    tabDelegate: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy {_, _ ->},
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    initViewPager(adapter, tabLayout, tabDelegate)
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}

fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayout: TabLayout,
    tabDelegate: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy {_, _ ->},
    swipeRefreshLayout: SwipeRefreshLayout,
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    onRefresh: () -> Unit = viewModel::onRefresh,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    // Reuses the tab-and-refresh overload, which builds and attaches the mediator before wiring
    // refresh.
    initViewPager(adapter, tabLayout, tabDelegate, swipeRefreshLayout, onRefresh)
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}

fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayoutMediator: TabLayoutMediator,
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    initViewPager(adapter, tabLayoutMediator)
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}

/**
 * Same order as the TabLayout variant, but the caller builds the mediator, so its configuration
 * and reference stay with the caller.
 */
fun <STATE, VIEW_MODEL: BaseStateViewModel<STATE>, ADAPTER: RecyclerView.Adapter<*>> ViewPager2.initViewPager(
    adapter: ADAPTER,
    tabLayoutMediator: TabLayoutMediator,
    swipeRefreshLayout: SwipeRefreshLayout,
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    onRefresh: () -> Unit = viewModel::onRefresh,
    stateDelegate: (ViewPager2, ADAPTER, STATE) -> Unit,
) {
    initViewPager(adapter, tabLayoutMediator, swipeRefreshLayout, onRefresh)
    viewModel.observeCellViewModel(lifecycleOwner, { state ->
        stateDelegate(this, adapter, state)
    })
}
