/*
 * Shows a dialog where the user picks a team and a season to filter the full statistics. It reads
 * and updates the parent fragment's FullstatsViewModel and loads its own options through
 * FilterStatsViewModel. When either option list arrives, the matching label shows the entry that
 * equals the parent's current choice. Each selection emitted by FilterStatsViewModel is passed on
 * to the parent model.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.databinding.FilterDialogBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FilterDialog : BaseStatsDialog() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the view tree is not kept after the view
   * is gone.
   */
  private var viewBinding: FilterDialogBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Makes the window background transparent, so only the inflated layout is drawn.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val viewBinding = FilterDialogBinding.inflate(inflater, container, false)
    this.viewBinding = viewBinding
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Throws if this dialog was not added by a parent fragment, and the filter state lives in that
    // parent's model.
    val parent = requireParentFragment()
    val model: FullstatsViewModel = parent.getViewModel()
    val viewModel: FilterStatsViewModel = getViewModel()

    viewBinding?.let {
      it.close.setOnClickListener { dismiss() }
      // Team id may be null.
      viewModel.loadData(model.teamId.value, model.getSeason())

      // If no cell matches the parent's team, the label is set to null.
      viewModel.teamsCells.observe(viewLifecycleOwner) { list ->
        it.teamValue.text = list.firstOrNull { item -> item.data.id == model.getTeam() }?.data?.name
      }

      viewModel.teamSelected.observe(viewLifecycleOwner) { team ->
        model.selectTeam(team)
      }

      it.teamValue.setOnClickListener {
        TeamDialog.newInstance().show(
          childFragmentManager.beginTransaction(),
          "TeamDialog"
        )
      }

      // Unlike the team list, this list may be null, so a null list also clears the label.
      viewModel.seasonsCells.observe(viewLifecycleOwner) { list ->
        it.seasonsValue.text =
          list?.firstOrNull { item -> item.data.competitonId == model.getSeason() }?.data?.seasonName
      }

      viewModel.seasonSelected.observe(viewLifecycleOwner) { team ->
        model.selectSeason(team)
      }

      it.seasonsValue.setOnClickListener {
        SeasonDialog.newInstance().show(
          childFragmentManager.beginTransaction(),
          "SeasonDialog"
        )
      }

      it.clear.setOnClickListener { model.clearFilter() }
      it.stats.setOnClickListener { model.viewStats() }
    }
  }

  override fun onDestroyView() {
    viewBinding = null
    super.onDestroyView()
  }

  companion object {
    var TAG = "FilterDialog"

    /**
     * Attaches an empty arguments bundle.
     */
    fun newInstance(): FilterDialog = FilterDialog().withArguments { }
  }
}
