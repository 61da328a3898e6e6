/*
 * Loading item whose root height follows its entity: each bind fetches or creates the holder's
 * binding, resolves the optional dimension resource to pixels, and changes the root's layout
 * params only when the height differs.
 */
package com.jalrelix.nbl.ui.cell

import android.view.ViewGroup
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.databinding.CommonLoaderCellBinding
import com.jalrelix.nbl.ui.entity.CommonLoaderUI
import androidx.recyclerview.widget.RecyclerView

data class CommonLoaderCell(
    override val data: CommonLoaderUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<CommonLoaderUI> {

    override val uniqueId: String = data.id

    override val layoutId = R.layout.common_loader_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewBinding = (holder.getViewBinding() ?: holder.setViewBinding(
            CommonLoaderCellBinding.bind(
                holder.itemView
            )
        ))
        // getDimension gives a float in pixels that toInt truncates (48.7 becomes 48); a null
        // heightId means WRAP_CONTENT.
        val viewHeight: Int = data.heightId?.let {
            holder.getContext().resources.getDimension(it).toInt()
        } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        // Skipping equal heights avoids assigning layoutParams, which requests a new layout.
        if (viewBinding.root.layoutParams.height != viewHeight) {
            viewBinding.root.layoutParams = viewBinding.root.layoutParams.apply {
                height = viewHeight
            }
        }
    }
}
