/*
 * Shows a dialog listing seasons in a recycler view, fed by the parent fragment's
 * FilterStatsViewModel, and hands that view model's seasonSelected to dismissOnSelection. The
 * binding is set in onCreateView, used in onViewCreated and cleared in onDestroyView, so it is
 * non-null only while the view exists.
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
import com.jalrelix.statistic.fullstats.ui.databinding.SeasonDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class SeasonDialog : BaseStatsDialog() {

    private var viewBinding: SeasonDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return SeasonDialogBinding.inflate(inflater, container, false).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the parent fragment, so the dialog shares that fragment's
        // state; requireParentFragment throws when there is no parent fragment.
        val viewModel = requireParentFragment().getViewModel<FilterStatsViewModel>()
        viewBinding?.apply {
            close.setOnClickListener { dismiss() }
            val adapter = CompositeAdapter()
            recyclerView.initRecyclerView(adapter)
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, when
            // viewBinding becomes null.
            viewModel.seasonsCells.observe(viewLifecycleOwner) {
                recyclerView.submitAdapterData(adapter, it)
            }
            dismissOnSelection(viewModel.seasonSelected)
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "SeasonDialog"

        fun newInstance(): SeasonDialog {
            return SeasonDialog().withArguments {
            }
        }
    }

}
