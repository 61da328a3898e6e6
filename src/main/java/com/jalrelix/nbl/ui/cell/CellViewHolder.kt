package com.jalrelix.nbl.ui.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Cell view holder.
 *
 * @param view The item view.
 */
open class CellViewHolder(view: View) : RecyclerView.ViewHolder(view)
