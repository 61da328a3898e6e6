/*
 * Shows one video button in the match header as a RecyclerView cell built from a
 * MatchDetailsHeaderVideoUI. Each bind fills the cached view binding with the label and duration
 * texts, and dims and disables the button when the video is not enabled.
 */
package com.jalrelix.matchcenter.ui.cell

import android.annotation.SuppressLint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.ui.databinding.MatchCenterVideoButtonViewBinding
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchCenterVideoButtonCell(
    override val data: MatchDetailsHeaderVideoUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<MatchDetailsHeaderVideoUI>) -> Unit)?,
) : ViewBindingCell<MatchDetailsHeaderVideoUI> {

    /**
     * Taken only from the video id, so cells for the same video get the same id even if their
     * other fields differ.
     */
    override val uniqueId: String = data.video.id.toString()

    override val layoutId: Int = R.layout.match_center_video_button_view

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Reuse the binding cached on the item view, or bind and cache it on first use
        val binding: MatchCenterVideoButtonViewBinding =
            holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
                ?.let { it as MatchCenterVideoButtonViewBinding }
                ?: holder.itemView
                    .let(MatchCenterVideoButtonViewBinding::bind)
                    .also(holder::setViewBinding)
        // Only the children are faded to 40%, so the root's own background keeps full opacity.
        binding.root.children.forEach { child -> child.alpha = if (data.isEnabled) 1f else .4f }
        binding.root.isEnabled = data.isEnabled
        // MINUTES shows the bare number (a duration of 90 gives "90"), while HOURS uses the
        // formatted hours string; a null duration leaves the text null.
        binding.clockDuration.text = when (data.durationType) {
            MatchDetailsHeaderVideoUI.DurationType.MINUTES -> data.duration?.toString()
            MatchDetailsHeaderVideoUI.DurationType.HOURS -> data.duration?.let {
                binding.root.context.getString(R.string.match_center_hours_android, it)
            }
        }
        binding.text.setText(data.textId)
        // The unit string is chosen by durationType, so this line shows the value with its unit,
        // unlike the bare clock text above; a null duration sets null text.
        binding.duration.text = data.duration?.let {
            val stringId = when (data.durationType) {
                MatchDetailsHeaderVideoUI.DurationType.MINUTES -> R.string.match_center_minutes_android
                MatchDetailsHeaderVideoUI.DurationType.HOURS -> R.string.match_center_hours_android
            }
            binding.root.context.getString(stringId, it)
        }
    }
}
