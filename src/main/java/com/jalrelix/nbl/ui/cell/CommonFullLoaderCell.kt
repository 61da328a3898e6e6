/*
 * Full-size loading item with a fixed layout; every instance shares one id, and binding changes
 * nothing.
 */
package com.jalrelix.nbl.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.nbl.ui.R

data class CommonFullLoaderCell(override val data: Any = Unit) : ViewBindingCell<Any> {

    override val uniqueId = "CommonFullLoaderCell"

    override val layoutId = R.layout.common_full_loader_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
