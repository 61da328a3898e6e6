/*
 * Shows full statistics for one season and stat type. Season, type and display name come from the
 * fragment arguments and go into a Koin-provided view model, which loads the stats; they are
 * rendered in a refreshable list. The view model drives the rest through LiveData: player clicks
 * open player details through a router found among ancestor fragments, and stats and filter
 * dialogs share one local reference so only the latest is tracked. A switch chooses between
 * average and total values and restyles the two labels. Callers build the arguments with the
 * companion's getArguments.
 */
package com.jalrelix.statistic.fullstats.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.fullstats.ui.databinding.FullstatsFragmentBinding
import com.jalrelix.statistic.fullstats.ui.dialog.FilterDialog
import com.jalrelix.statistic.fullstats.ui.dialog.StatsDialog
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FullstatsFragment : BaseFragment<FullstatsFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FullstatsFragmentBinding {
        return FullstatsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel<FullstatsViewModel>()

        // Both seasonId and defaultSeasonId start from the same argument, and each is null if the
        // key is absent.
        viewModel.seasonId = requireArguments().getString(EXTRA_SEASON_ID)
        viewModel.defaultSeasonId = requireArguments().getString(EXTRA_SEASON_ID)
        viewModel.type = requireArguments().getString(EXTRA_TYPE)

        // Walk up the parent fragments until one provides the flow router
        var fragment: Fragment = this
        // If no ancestor implements FlowRouterHolder, requireParentFragment throws once the top of
        // the fragment hierarchy is reached.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The cast throws ClassCastException if the holder's router is not a StatsPlayersRouter.
        val router = (fragment as FlowRouterHolder).flowRouter as StatsPlayersRouter

        // Null emissions are ignored, and a player without a name is opened with an empty string.
        viewModel.playerClickedLiveData.observe(viewLifecycleOwner) { player ->
            player?.let { player ->
                router.openPlayerDetailsFromFullStats(player.id, player.name ?: "")
            }
        }

        // Shared by the stats and filter dialogs, so opening either dismisses whichever dialog was
        // shown last.
        var openedDialog: DialogFragment? = null

        val openStatsDialog = {
            openedDialog?.dismiss()
            val dialog = StatsDialog.newInstance()
            dialog.show(childFragmentManager.beginTransaction(), StatsDialog.TAG)
            openedDialog = dialog
        }

        viewModel.closeDialog.observe(viewLifecycleOwner) {
            openedDialog?.dismiss()
        }

        viewModel.viewStatsClicked.observe(viewLifecycleOwner) {
            openStatsDialog()
        }

        viewModel.typeChanged.observe(viewLifecycleOwner) {
            // Replaces the title taken from EXTRA_TYPE_NAME whenever the view model reports a type
            // change.
            viewBinding?.title?.setText(it)
        }

        // Runs before the binding check, so stats load even when the early return below skips the
        // UI wiring.
        viewModel.loadStats()

        // A null binding returns from onViewCreated, but the observers registered above stay
        // active.
        with(viewBinding ?: return) {
            filter.setOnClickListener {
                openedDialog?.dismiss()
                val dialog = FilterDialog.newInstance()
                dialog.show(childFragmentManager.beginTransaction(), FilterDialog.TAG)
                openedDialog = dialog
            }

            stats.setOnClickListener {
                openStatsDialog()
            }

            title.setText(requireArguments().getString(EXTRA_TYPE_NAME))

            // Checked means totals. For example, checked calls setIsAverage(false) and makes the
            // total label bold, while unchecked makes the average label bold.
            switchType.setOnCheckedChangeListener { _, checked ->
                viewModel.setIsAverage(!checked)
                if (checked) {
                    TextViewCompat.setTextAppearance(
                        avarage,
                        R.style.TextStyleFullstatsStatsSwitch
                    )
                    TextViewCompat.setTextAppearance(
                        total,
                        R.style.TextStyleFullstatsStatsSwitchBold
                    )

                } else {
                    TextViewCompat.setTextAppearance(
                        avarage,
                        R.style.TextStyleFullstatsStatsSwitchBold
                    )
                    TextViewCompat.setTextAppearance(
                        total,
                        R.style.TextStyleFullstatsStatsSwitch
                    )
                }
            }

            // The status bar's top inset replaces the toolbar's top padding. Returning CONSUMED
            // keeps the insets from being dispatched further.
            root.doOnApplyWindowInsets { _, windowInsets, _ ->
                val insets =
                    windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                toolbar.setPadding(
                    toolbar.paddingLeft,
                    insets.top,
                    toolbar.paddingRight,
                    toolbar.paddingBottom
                )
                WindowInsetsCompat.CONSUMED
            }

            toolbar.setClickListeners(
                onBackClicked = {
                    activity?.onBackPressed()
                },
            )

            recyclerView.initRecyclerView(
                refreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { list, adapter, uiState ->
                list.submitAdapterData(adapter, refreshLayout, uiState.scene.isRefreshing, uiState.cells)
                // Re-syncs the switch after each state. For example, isAverage true gives
                // unchecked, and false or null gives checked. A change fires the listener above
                // and calls setIsAverage again.
                switchType.isChecked = viewModel.isAverage.value != true
            }
        }
    }

    companion object {
        private const val EXTRA_SEASON_ID = "EXTRA_SEASON_ID"
        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_TYPE_NAME = "EXTRA_TYPE_NAME"

        /**
         * Any value may be null, and the keys match those read in onViewCreated.
         */
        fun getArguments(
            seasonId: String?,
            type: String?,
            typeName: String?
        ): Bundle {
            return bundleOf(
                EXTRA_SEASON_ID to seasonId,
                EXTRA_TYPE to type,
                EXTRA_TYPE_NAME to typeName
            )
        }

    }
}
