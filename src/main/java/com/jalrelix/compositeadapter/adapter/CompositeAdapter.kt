/*
 * Gives the composite adapter a default differ configuration over Cell items, so a plain
 * CompositeAdapter() diffs with CellItemCallback without extra setup.
 */
package com.jalrelix.compositeadapter.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.diffutil.CellItemCallback
import kotlin.jvm.JvmStatic

open class CompositeAdapter(
    config: AsyncDifferConfig<Cell<*>> = getDefaultCellAsyncDifferConfig()
) :
    BaseCompositeAdapter<Cell<*>>(config) {

    companion object {
        /**
         * JvmStatic lets Java callers reach this factory as a static method on CompositeAdapter.
         */
        @JvmStatic
        fun <DATA : Cell<*>> getDefaultCellAsyncDifferConfig(callback: DiffUtil.ItemCallback<DATA> = CellItemCallback()): AsyncDifferConfig<DATA> =
            AsyncDifferConfig.Builder<DATA>(callback).build()
    }
}
