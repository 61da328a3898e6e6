/*
 * Renders one onboarding page as a list cell: on bind it reuses or creates the view binding, then
 * copies its OnBoardingUI background, image, title and description into the views.
 */
package com.jalrelix.onboarding.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.onboarding.ui.R
import com.jalrelix.onboarding.ui.databinding.OnboardingCellBinding
import com.jalrelix.onboarding.ui.entity.OnBoardingUI

class OnboardingCell(
    override val data: OnBoardingUI
) : ViewBindingCell<OnBoardingUI> {

    /**
     * The title doubles as the cell id, so pages need distinct titles to be told apart.
     */
    override val uniqueId: String
        get() = data.title

    override val layoutId: Int
        get() = R.layout.onboarding_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val binding = (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as OnboardingCellBinding?)
            ?: OnboardingCellBinding.bind(holder.itemView)
                .also(holder::setViewBinding)

        binding.background.setImageResource(data.backgroundId)

        binding.image.apply {
            // Padding is set on every bind, including back to 0, because a recycled view may still
            // hold 8dp from an earlier page; the other sides keep their current values.
            val padding = if (data.useStartPadding) {
                binding.root.context.dpToPx(8.0f).toInt()
            } else 0

            setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)
        }

        binding.image.setImageResource(data.imageId)
        binding.title.text = data.title
        binding.description.text = data.description
    }
}
