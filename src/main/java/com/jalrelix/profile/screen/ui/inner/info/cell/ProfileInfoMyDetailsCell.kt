/*
 * Renders a fixed-layout profile details card in a composite RecyclerView adapter, with an edit
 * button as its only interactive part. All view setup happens once per view holder in
 * onCreateViewHolder: the root gets 5 dp rounded corners, and the button gets a click listener
 * that looks up the cell currently attached to the item view. A recycled holder therefore runs the
 * newest cell's callback. bind caches the binding in the item view's tag, and onBindViewHolder
 * does nothing because no view content depends on the data.
 */
package com.jalrelix.profile.screen.ui.inner.info.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.databinding.ProfileInfoMyDetailsCellBinding
import com.jalrelix.profile.screen.ui.inner.info.entity.ProfileInfoMyDetailsUI

class ProfileInfoMyDetailsCell(
    override val data: ProfileInfoMyDetailsUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<ProfileInfoMyDetailsUI> {

    override val uniqueId = "ProfileInfoMyDetailsCell"
    override val layoutId: Int = R.layout.profile_info_my_details_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(inflater, parent, viewType)
        holder.bind {
            root.applyRoundCorners(root.context.dpToPx(5f))
            edit.setOnClickListener {
                // The cell is looked up when the button is clicked rather than captured, because
                // this holder outlives the cell that created it.
                val adapterItem = holder.itemView.getCompositeAdapterItem<ProfileInfoMyDetailsCell>()
                adapterItem.data.editClickListener.invoke()
            }
        }
        return holder
    }

    // Reuses the binding cached in the item view's tag, creating and caching it on first use.
    private fun RecyclerView.ViewHolder.bind(delegate: ProfileInfoMyDetailsCellBinding.() -> Unit) {
        val tag = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            ProfileInfoMyDetailsCellBinding.bind(itemView).also { setViewBinding(it) }
        } else {
            // Throws ClassCastException if the tag holds a binding of another type.
            tag as ProfileInfoMyDetailsCellBinding
        }
        binding.delegate()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
