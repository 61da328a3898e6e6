/*
 * Shows a dialog listing teams from the parent fragment's FilterStatsViewModel in a recycler view
 * and hands that view model's team selection to dismissOnSelection. The binding lives from
 * onCreateView to onDestroyView, and the list re-renders on each teamsCells update.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.fullstats.ui.databinding.TeamDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TeamDialog : BaseStatsDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A transparent window background lets the inflated layout supply the visible shape; if no
        // dialog exists yet, the safe calls skip this.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not attached to the container, as onCreateView requires of its returned view.
        return TeamDialogBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root
    }

    /**
     * Null outside the view's lifetime, so the setup in apply is skipped then.
     */
    private var viewBinding: TeamDialogBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the parent fragment so the selection is seen there
        val viewModel: FilterStatsViewModel = requireParentFragment().getViewModel()
        viewBinding?.apply {
            close.setOnClickListener { dismiss() }
            val adapter = CompositeAdapter()
            val recyclerView = recyclerView
            recyclerView.initRecyclerView(adapter)
            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            viewModel.teamsCells.observe(viewLifecycleOwner) {
                recyclerView.submitAdapterData(adapter, it)
            }
            dismissOnSelection(viewModel.teamSelected)
        }
    }

    override fun onDestroyView() {
        // Drops view references while the fragment instance may outlive its view.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "TeamDialog"

        fun newInstance(): TeamDialog {
            // No arguments are set; the dialog takes no parameters.
            return TeamDialog().withArguments {
            }
        }
    }
}
