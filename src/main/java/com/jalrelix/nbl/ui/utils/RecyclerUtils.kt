package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.decoration.CompositeItemDecoration
import com.jalrelix.nbl.ui.vm.BaseStateViewModel

/**
 * Inits RecyclerView.
 * @param recyclerView RecyclerView to init
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 */
fun initRecyclerView(
    recyclerView: RecyclerView,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
) {
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    recyclerView.addItemDecoration(CompositeItemDecoration())
}

/**
 * Inits RecyclerView.
 * @param recyclerView RecyclerView to init
 * @param swipeRefreshLayout SwipeRefreshLayout that is root of RecyclerView
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param onRefresh will be called when refresh is requested
 */
fun initRecyclerView(
    recyclerView: RecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    onRefresh: () -> Unit,
) {
    initRecyclerView(recyclerView, adapter, layoutManager)
    initSwipeRefresh(swipeRefreshLayout, onRefresh)
}

/**
 * Inits RecyclerView.
 * @param recyclerView RecyclerView to init
 * @param swipeRefreshLayout SwipeRefreshLayout that is root of RecyclerView
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param viewModel BaseStateViewModel for handling
 * @param lifecycleOwner LifecycleOwner that hosts RecyclerView
 * @param stateDelegate that will handle new states
 */
fun <STATE : Any, VIEW_MODEL : BaseStateViewModel<STATE>> initRecyclerView(
    recyclerView: RecyclerView,
    swipeRefreshLayout: SwipeRefreshLayout,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (recyclerView: RecyclerView, adapter: CompositeAdapter, state: STATE) -> Unit,
) {
    initRecyclerView(
        recyclerView = recyclerView,
        swipeRefreshLayout = swipeRefreshLayout,
        adapter = adapter,
        layoutManager = layoutManager,
        onRefresh = viewModel::onRefresh,
    )
    observeCellViewModel(viewModel, lifecycleOwner, { state: STATE ->
        stateDelegate.invoke(recyclerView, adapter, state)
    })
}

/**
 * Inits RecyclerView.
 * @param recyclerView RecyclerView to init
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param viewModel BaseStateViewModel for handling
 * @param lifecycleOwner LifecycleOwner that hosts RecyclerView
 * @param stateDelegate that will handle new states
 */
fun <STATE : Any, VIEW_MODEL : BaseStateViewModel<STATE>> initRecyclerView(
    recyclerView: RecyclerView,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (recyclerView: RecyclerView, adapter: CompositeAdapter, state: STATE) -> Unit,
) {
    initRecyclerView(
        recyclerView = recyclerView,
        adapter = adapter,
        layoutManager = layoutManager,
    )
    observeCellViewModel(viewModel, lifecycleOwner, { state: STATE ->
        stateDelegate.invoke(recyclerView, adapter, state)
    })
}
