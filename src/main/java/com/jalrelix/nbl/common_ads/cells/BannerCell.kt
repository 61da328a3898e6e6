/*
 * Recycler cell that shows one ad banner; the ad unit id is a string resource that is resolved at
 * bind time.
 */
package com.jalrelix.nbl.common_ads.cells

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.nbl.common_ads.R
import com.jalrelix.nbl.common_ads.utils.AdUtils
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class BannerCell(
    override val data: BannerUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<BannerUI> {

    /**
     * The resource id number as text, so banners of the same ad unit share one uniqueId.
     */
    override val uniqueId: String = data.adUnitId.toString()

    override val layoutId = R.layout.banner_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs on every bind. The item view is cast to ViewGroup, which throws ClassCastException
        // if banner_cell's root is not one.
        AdUtils.loadBanner(holder.itemView as ViewGroup, holder.getContext().getString(data.adUnitId))
    }
}
