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
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 */
fun RecyclerView.initRecyclerView(
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
) {
    this.adapter = adapter
    this.layoutManager = layoutManager
    addItemDecoration(CompositeItemDecoration())
}

/**
 * Inits RecyclerView.
 * @param swipeRefreshLayout SwipeRefreshLayout that is root of RecyclerView
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param onRefresh will be called when refresh is requested
 */
fun RecyclerView.initRecyclerView(
    swipeRefreshLayout: SwipeRefreshLayout,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    onRefresh: () -> Unit,
) {
    initRecyclerView(adapter, layoutManager)
    swipeRefreshLayout.initSwipeRefresh(onRefresh)
}

/**
 * Inits RecyclerView.
 * @param swipeRefreshLayout SwipeRefreshLayout that is root of RecyclerView
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param viewModel BaseStateViewModel for handling
 * @param lifecycleOwner LifecycleOwner that hosts RecyclerView
 * @param stateDelegate that will handle new states
 */
fun <STATE : Any, VIEW_MODEL : BaseStateViewModel<STATE>> RecyclerView.initRecyclerView(
    swipeRefreshLayout: SwipeRefreshLayout,
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (recyclerView: RecyclerView, adapter: CompositeAdapter, state: STATE) -> Unit,
) {
    initRecyclerView(
        swipeRefreshLayout = swipeRefreshLayout,
        adapter = adapter,
        layoutManager = layoutManager,
        onRefresh = viewModel::onRefresh,
    )
    viewModel.observeCellViewModel(lifecycleOwner, { state: STATE ->
        stateDelegate.invoke(this, adapter, state)
    })
}

/**
 * Inits RecyclerView.
 * @param adapter provided or default CompositeAdapter to RecyclerView
 * @param layoutManager provided or default LinearLayoutManager to RecyclerView
 * @param viewModel BaseStateViewModel for handling
 * @param lifecycleOwner LifecycleOwner that hosts RecyclerView
 * @param stateDelegate that will handle new states
 */
fun <STATE : Any, VIEW_MODEL : BaseStateViewModel<STATE>> RecyclerView.initRecyclerView(
    adapter: CompositeAdapter = CompositeAdapter(),
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (recyclerView: RecyclerView, adapter: CompositeAdapter, state: STATE) -> Unit,
) {
    initRecyclerView(
        adapter = adapter,
        layoutManager = layoutManager,
    )
    viewModel.observeCellViewModel(lifecycleOwner, { state: STATE ->
        stateDelegate.invoke(this, adapter, state)
    })
}
