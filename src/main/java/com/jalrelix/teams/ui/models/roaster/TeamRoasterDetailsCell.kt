/*
 * Binds one roster player to a recycled list row. The cell pairs a TeamRoasterDetailsUi with a
 * click callback, then reuses or creates the row's view binding. It then fills the photo, name, a
 * one-line info summary, the birth and nationality lines, and the social buttons. Each visible
 * button passes its own link string to the same click callback, so the caller decides what to
 * open. Visibility is set again on every bind because rows are reused for other players.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadPlayerPhotoFitCenter
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamsRoasterDetailsItemBinding
import java.util.Locale

data class TeamRoasterDetailsCell(
    override val data: TeamRoasterDetailsUi,
    private val click: (String?) -> Unit
) : ViewBindingCell<TeamRoasterDetailsUi> {

    override val layoutId: Int
            get() = R.layout.teams_roaster_details_item

    /**
     * The player id as text identifies the row; a null id becomes the string "null".
     */
    override val uniqueId: String
            get() = data.id.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsRoasterDetailsItemBinding?
            ?: TeamsRoasterDetailsItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }

        val context = holder.getContext()

        val born = context.getString(R.string.player_profile_born)
        val date = context.getString(R.string.player_profile_in)

        binding.photo.loadPlayerPhotoFitCenter(data.photo, R.drawable.player_placeholder)

        binding.name.text = data.name

        // The info line starts with the role text. Number, height and weight are each added after
        // a space only when present, and a height or weight of "0" counts as absent.
        val builder = StringBuilder()

        builder.append(context.getString(data.roleStringId))

        if (!data.number.isNullOrEmpty()) {
            builder.append(" " + context.getString(R.string.player_profile_number) + data.number)
        }

        if (!data.height.isNullOrEmpty() && data.height != "0") {
            builder.append(" " + data.height + context.getString(R.string.player_profile_cm))
        }

        if (!data.weight.isNullOrEmpty() && data.weight != "0") {
            builder.append(" " + data.weight + context.getString(R.string.player_profile_kg))
        }

        binding.info.text = builder

        binding.dateOfBirth.isVisible = data.dateOfBirth != null
        binding.dateOfBirth.text = "$born ${data.dateOfBirth}"

        binding.placeOfBirth.isVisible = data.placeOfBirth != null
        binding.placeOfBirth.text = "$date ${data.placeOfBirth}"

        binding.nationality.isVisible = data.nationality != null
        // A nationality longer than two characters gets a capital first letter and the rest in
        // lowercase, e.g. "ITALY" becomes "Italy". Two-letter codes such as "IT", and shorter
        // values, are shown as given.
        if ((data.nationality?.length
                ?: 0) > 2
        ) binding.nationality.text =
            data.nationality?.substring(0, 1)?.toUpperCase(Locale.ROOT) + data.nationality?.substring(
                1
            )?.lowercase()
        else binding.nationality.text = data.nationality

        binding.shopButton.isVisible = !data.website.isNullOrEmpty()
        binding. shopButton.setOnClickListener {
            click.invoke(data.website)
        }

        // Facebook uses isInvisible, so an empty link hides the button but keeps its space in the
        // layout, while the other buttons are removed from the layout via isVisible.
        binding.facebook.isInvisible = data.facebook.isNullOrEmpty()
        binding.facebook.setOnClickListener {
            click.invoke(data.facebook)
        }

        binding.instagram.isVisible = !data.instagram.isNullOrEmpty()
        binding.instagram.setOnClickListener {
            click.invoke(data.instagram)
        }

        binding.youtube.isVisible = !data.youtube.isNullOrEmpty()
        binding.youtube.setOnClickListener {
            click.invoke(data.youtube)
        }

        binding.twitter.isVisible = !data.twitter.isNullOrEmpty()
        binding.twitter.setOnClickListener {
            click.invoke(data.twitter)
        }

        binding.tiktok.isVisible = false
        binding.tiktok.setOnClickListener {

        }
    }


}
