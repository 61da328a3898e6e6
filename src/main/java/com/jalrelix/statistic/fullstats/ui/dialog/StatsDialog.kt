/*
 * Shows a dialog of statistic types that the user can pick from. The dialog reads the current stat
 * from the parent fragment's FullstatsViewModel and hands it to StatsDialogViewModel, which loads
 * the types and maps them to cells. Those cells are rendered in a RecyclerView through a
 * CompositeAdapter, and each pick is forwarded back to the parent's view model. The view binding
 * exists only between onCreateView and onDestroyView.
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
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.databinding.StatsDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class StatsDialog : BaseStatsDialog() {

    private var viewBinding: StatsDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Making the window background transparent leaves the inflated layout's own background as
        // the only visible frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return StatsDialogBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the parent fragment, so a selection made here reaches the
        // screen that opened the dialog; requireParentFragment throws if the dialog is not hosted
        // by a fragment.
        val activityViewModel = requireParentFragment().getViewModel<FullstatsViewModel>()
        val viewModel = getViewModel<StatsDialogViewModel>()

        viewBinding?.apply {
            close.setOnClickListener {
                dismiss()
            }
            val adapter = CompositeAdapter()
            recyclerView.initRecyclerView(adapter)
            // This runs on every onViewCreated, so a recreated view triggers a fresh load.
            viewModel.loadData(activityViewModel.getStat())
            viewModel.statsCells.observe(viewLifecycleOwner) { data ->
                recyclerView.submitAdapterData(adapter, data)
            }
            viewModel.statSelected.observe(viewLifecycleOwner) { data ->
                activityViewModel.statSelected(data)
            }
        }
    }

    override fun onDestroyView() {
        // The binding is dropped before super so no view references outlive the destroyed view.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        var TAG = "StatsDialog"

        fun newInstance(): StatsDialog {
            val frag = StatsDialog().withArguments {  }
            return frag
        }
    }

}
