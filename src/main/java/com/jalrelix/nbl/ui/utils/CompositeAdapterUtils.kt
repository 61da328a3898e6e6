package com.jalrelix.nbl.ui.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.extensions.firstVisibleItem

/**
 * Updates adapter data and fixes scroll to the top position.
 * Receiver: RecyclerView with CompositeAdapter inside.
 * @param cells new data.
 * @param fixScroll if true will scroll to 0 if first elements are not same.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun RecyclerView.submitAdapterData(
    cells: List<Cell<*>>?,
    fixScroll: Boolean = true,
    commitCallback: Runnable? = null,
) {
    val adapter = this.adapter as CompositeAdapter
    submitAdapterData(adapter, cells, fixScroll, commitCallback)
}

/**
 * Updates adapter data and fixes scroll to the top position.
 * Receiver: RecyclerView with CompositeAdapter inside.
 * @param adapter CompositeAdapter that will consume new data.
 * @param swipeRefreshLayout SwipeRefreshLayout that have [recyclerView] as child.
 * @param isRefreshing will set [isRefreshing] of [swipeRefreshLayout]
 * @param cells new data.
 * @param fixScroll if true will scroll to 0 if first elements are not same.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun RecyclerView.submitAdapterData(
    adapter: CompositeAdapter,
    swipeRefreshLayout: SwipeRefreshLayout,
    isRefreshing: Boolean,
    cells: List<Cell<*>>?,
    fixScroll: Boolean = true,
    commitCallback: Runnable? = null,
) {
    swipeRefreshLayout.isRefreshing = isRefreshing
    submitAdapterData(adapter, cells, fixScroll, commitCallback)
}

/**
 * Updates adapter data and fixes scroll to the top position.
 * Receiver: RecyclerView with CompositeAdapter inside.
 * @param adapter CompositeAdapter that will consume new data.
 * @param cells new data.
 * @param fixScroll if true will scroll to 0 if first elements are not same.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun RecyclerView.submitAdapterData(
    adapter: CompositeAdapter,
    cells: List<Cell<*>>?,
    fixScroll: Boolean = true,
    commitCallback: Runnable? = null,
) {
    val finaCallback = if (fixScroll) {
        fixScroll(this, adapter, cells, commitCallback)
    } else {
        commitCallback
    }
    if (finaCallback == null) {
        adapter.submitList(cells)
    } else {
        adapter.submitList(cells, finaCallback)
    }
}

/**
 * Updates adapter data.
 * Receiver: ViewPager2 with CompositeAdapter inside.
 * @param cells new data.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun ViewPager2.submitAdapterData(
    cells: List<Cell<*>>?,
    commitCallback: Runnable? = null,
) {
    val adapter = this.adapter as CompositeAdapter
    submitAdapterData(adapter, cells, commitCallback)
}

/**
 * Updates adapter data.
 * Receiver: ViewPager2 with CompositeAdapter inside.
 * @param adapter CompositeAdapter that will consume new data.
 * @param swipeRefreshLayout SwipeRefreshLayout that have [viewPager] as child.
 * @param isRefreshing will set [isRefreshing] of [swipeRefreshLayout]
 * @param cells new data.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun ViewPager2.submitAdapterData(
    adapter: CompositeAdapter,
    swipeRefreshLayout: SwipeRefreshLayout,
    isRefreshing: Boolean,
    cells: List<Cell<*>>?,
    commitCallback: Runnable? = null,
) {
    swipeRefreshLayout.isRefreshing = isRefreshing
    submitAdapterData(adapter, cells, commitCallback)
}

/**
 * Updates adapter data.
 * Receiver: ViewPager2 with CompositeAdapter inside.
 * @param adapter CompositeAdapter that will consume new data.
 * @param cells new data.
 * @param commitCallback callback that will be called when data will be applied.
 */
fun ViewPager2.submitAdapterData(
    adapter: CompositeAdapter,
    cells: List<Cell<*>>?,
    commitCallback: Runnable? = null,
) {
    if (commitCallback == null) {
        adapter.submitList(cells)
    } else {
        adapter.submitList(cells, commitCallback)
    }
}

fun fixScroll(
    recyclerView: RecyclerView,
    adapter: CompositeAdapter,
    cells: List<Cell<*>>?,
    commitCallback: Runnable? = null,
): Runnable? {
    val isScrolled = recyclerView.getTag(R.id.nbl_recycler_scrolled_by_user) as? Boolean ?: false
    val previousFirstItem = getTag(adapter.currentList.firstOrNull())
    val currentFirstItem = getTag(cells?.firstOrNull())
    log(
        "CompositeAdapterUtils",
        "fixScroll isScrolled=$isScrolled previousFirstItem=$previousFirstItem currentFirstItem=$currentFirstItem",
    )
    val shouldFixScroll =
        !isScrolled && previousFirstItem != null && currentFirstItem != null && previousFirstItem != currentFirstItem
    if (shouldFixScroll) {
        log("CompositeAdapterUtils", "fixScroll firstVisibleItem ${recyclerView.firstVisibleItem}")
        if (recyclerView.firstVisibleItem <= 0) {
            return Runnable {
                log("CompositeAdapterUtils", "fixScroll scroll to 0")
                recyclerView.layoutManager?.scrollToPosition(0)
                commitCallback?.run()
            }
        }
    }
    return commitCallback
}

private fun getTag(cell: Cell<*>?): String? {
    return cell?.javaClass?.name
}
