/*
 * Shows a bottom sheet listing the teams that can fill one slot of a two-team comparison, above a
 * header with both currently chosen teams. newInstance stores which slot is being chosen, and both
 * the list and the header arrows read that flag. The list data and current teams come from a
 * ComparisonViewModel owned by the fragment two levels up, so this dialog shares that state. The
 * view binding exists only between onCreateView and onDestroyView, and every use of it relies on
 * that window.
 */
package com.jalrelix.statistic.compariosn.ui.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.compariosn.ui.ComparisonViewModel
import com.jalrelix.statistic.compariosn.ui.R
import com.jalrelix.statistic.compariosn.ui.databinding.TeamsSelectorDialogBinding
import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class TeamsSelectorDialog : BottomSheetDialogFragment() {

    /**
     * Read on each access from the arguments set in newInstance. requireArguments throws if the
     * dialog was built some other way.
     */
    private val isFirstTeam
        get() = requireArguments().getBoolean(EXTRA_IS_FIRST_TEAM)

    /**
     * Nullable so the view tree can be released in onDestroyView while the fragment instance lives
     * on.
     */
    private var viewBinding: TeamsSelectorDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A transparent window background lets the rounded corners applied in onViewCreated show
        // instead of a square backdrop.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = TeamsSelectorDialogBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onResume() {
        super.onResume()

        val metrics = Resources.getSystem().displayMetrics
        // Uses the display's full width rather than the window's, so a 1080 px wide screen gives
        // 0.8 × 1080 = 864 px.
        val width = (metrics.run { Rect(0, 0, widthPixels, heightPixels) }.width() * 0.8).roundToInt()
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // The view model is shared with the fragment two levels up
        val parentFragment = requireParentFragment().requireParentFragment()
        // requireParentFragment throws unless the dialog is nested at least two fragments deep.
        // The season observer parameter only takes effect if that fragment has no
        // ComparisonViewModel yet.
        val viewModel = parentFragment.getViewModel<ComparisonViewModel> {
            parametersOf(parentFragment.get<StatisticSeasonObserver>())
        }

        viewBinding!!.root.applyRoundCorners(viewBinding!!.root.context.dpToPx(8f))

        val adapter = CompositeAdapter()
        viewBinding!!.recyclerView.initRecyclerView(adapter)
        // The flag selects which slot's team cells the view model builds.
        viewBinding!!.recyclerView.submitAdapterData(adapter, viewModel.getTeamsCells(isFirstTeam))

        // Runs once here, so the header shows the teams as they were when the view was created.
        updateUi(viewModel.getFirstTeam(), viewModel.getSecondTeam())
    }

    private fun updateUi(
        firstComparisonTeam: ComparisonTeamEntity?,
        secondComparisonTeam: ComparisonTeamEntity?,
    ) {
        with(viewBinding!!) {
            team1Name.text = firstComparisonTeam?.nameApi
            team2Name.text = secondComparisonTeam?.nameApi

            team1Image.loadTeamLogo(firstComparisonTeam?.logo, radius = 20f)
            team2Image.loadTeamLogo(secondComparisonTeam?.logo, radius = 20f)

            // The slot being chosen gets the up arrow and the other slot gets the down arrow,
            // drawn at the end of the name.
            if (isFirstTeam) {
                team1Name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.team_select_arrow_up, 0)
                team2Name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.team_select_arrow_down, 0)
            } else {
                team1Name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.team_select_arrow_down, 0)
                team2Name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.team_select_arrow_up, 0)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no later callback can reach views that are being destroyed.
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_IS_FIRST_TEAM = "EXTRA_IS_FIRST_TEAM"
        val TAG = "TeamsSelectorDialog"

        fun newInstance(isFirstTeam: Boolean) = TeamsSelectorDialog().withArguments {
            putBoolean(EXTRA_IS_FIRST_TEAM, isFirstTeam)
        }
    }
}
