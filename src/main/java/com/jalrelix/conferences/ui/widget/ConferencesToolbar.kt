/*
 * A FrameLayout that inflates the conference toolbar layout and keeps its back button and the
 * binding of the selected-conference item. setup builds a RecyclerView with a CompositeAdapter
 * inside a PopupWindow, which drops down under the conference item when it is tapped. It then
 * observes the conferences flow of the view model for the life of the given owner. On each
 * emission it shows the selected conference's logo and resubmits every conference as a spinner
 * cell. A picked cell closes the popup and hands its conference back to the view model. Each call
 * to setup creates its own adapter, list and popup.
 */
package com.jalrelix.conferences.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.R
import com.jalrelix.conferences.ui.cell.ConferenceSpinnerCell
import com.jalrelix.conferences.ui.databinding.ConferenceToolbarItemBinding
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData

/**
 * Toolbar of the conference screens: a back button on the left and the selected conference in the middle,
 * which drops down the list of conferences to pick another.
 */
class ConferencesToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val back: ImageView
    private val conference: ConferenceToolbarItemBinding

    init {
        // Applied to the FrameLayout itself, before the layout is inflated into it.
        minimumHeight = resources.getDimensionPixelSize(R.dimen.conferences_toolbar_height)
        View.inflate(context, R.layout.conferences_toolbar, this)
        back = findViewById(R.id.conferences_toolbar_back)
        // Binds to the container view found in the layout just inflated into this view, so the
        // binding's container is the view the popup is anchored to.
        conference = ConferenceToolbarItemBinding.bind(findViewById(R.id.container))
    }

    /** Shows the back button with [onBackClicked], or hides it when null. */
    fun setClickListeners(onBackClicked: (() -> Unit)?) {
        back.isVisible = onBackClicked != null
        // A null lambda sets a null listener and clears any earlier one. A non-null one is wrapped
        // as a View click listener that ignores the clicked view.
        back.setOnClickListener(onBackClicked?.let { { _: View -> it() } })
    }

    /** Shows the selected conference of [conferencesViewModel]; a pick from the drop-down selects another. */
    fun setup(conferencesViewModel: ConferencesViewModel, viewLifecycleOwner: LifecycleOwner) {
        val adapter = CompositeAdapter()
        val list = RecyclerView(context).apply { initRecyclerView(adapter) }
        // The popup content is the conference list, sized to wrap its content; the last argument
        // makes the popup focusable.
        val popup = PopupWindow(list, WRAP_CONTENT, WRAP_CONTENT, true)
        conference.container.setOnClickListener { popup.showAsDropDown(conference.container) }
        viewLifecycleOwner.observeFlow(conferencesViewModel.conferencesSportsFlow) { conferences ->
            val selected = conferences.firstOrNull { it.isSelected }
            // Falls back to the general drawable when no conference is selected or the selected
            // one has no selected-logo resource.
            val logoResId = selected?.logoResIdSelected ?: R.drawable.conference_selected_general
            // With a logo URL, the image is loaded with the resource as its default. With no
            // selected conference or no URL, the let yields null and the resource is set directly.
            selected?.logoUrl?.let { conference.logo.load(it, defaultResId = logoResId) }
                ?: conference.logo.setImageResource(logoResId)
            // The whole conference list is mapped to cells again on every emission, so the
            // drop-down always mirrors the latest flow value.
            list.submitAdapterData(adapter, conferences.map {
                ConferenceSpinnerCell(it, null) { click ->
                    popup.dismiss()
                    // The popup is dismissed before the view model is told of the choice.
                    conferencesViewModel.selectedConference(click.item.conference)
                }
            })
        }
    }
}
