/*
 * Default view holder creation for cells: it inflates layoutId against parent without attaching it
 * and wraps the view in CellViewHolder.
 */
package com.jalrelix.nbl.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell

interface ViewBindingCell<T> : Cell<T> {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CellViewHolder(inflater.inflate(layoutId, parent, false))
}
