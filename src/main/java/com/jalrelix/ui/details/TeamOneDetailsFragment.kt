/*
 * Shows one team's details: a header with logo, name and favorite toggle above a tabbed pager of
 * team pages. The team id comes from the arguments bundle built by getArguments and is handed to
 * the view model as a parameter. The view model's teamFlow then drives both the header and the
 * pager adapter's tabs and team. The toolbar's top padding is increased by the status bar inset so
 * the toolbar sits below the status bar.
 */
package com.jalrelix.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.teams_one.ui.databinding.TeamsOneDetailsFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TeamOneDetailsFragment :
    BaseFragment<TeamsOneDetailsFragmentBinding>() {

    companion object {
        private const val EXTRA_TEAM = "extra_team"

        /**
         * Callers must pass this bundle as the fragment's arguments, since onViewCreated reads the
         * id from it with requireArguments.
         */
        fun getArguments(teamId: String) = bundleOf(EXTRA_TEAM to teamId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id from the arguments becomes the view model's construction parameter; it is null if
        // the key is absent from the bundle.
        val viewModel = getViewModel<TeamOneDetailsViewModel> {
            parametersOf(requireArguments().getString(EXTRA_TEAM))
        }

        // If no binding is present, none of the view setup or flow observation below happens.
        viewBinding?.let { binding ->
            binding.root.doOnApplyWindowInsets { _, insets, padding ->
                val statusBarInsetTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // Adds the status bar height to the padding value the callback supplies. For
                // example, 8 plus a status bar inset of 24 gives a top padding of 32.
                val paddingTop = padding.top + statusBarInsetTop
                binding.toolbar.setPadding(
                    binding.toolbar.paddingLeft,
                    paddingTop,
                    binding.toolbar.paddingRight,
                    binding.toolbar.paddingBottom
                )
                // Toolbar clicks are routed to the activity's back handling.
                binding.toolbar.setClickListeners({
                    requireActivity().onBackPressed()
                })
                insets.consumeSystemWindowInsetsTop()
            }

            val adapter = NblOneTeamsDetailsPagerAdapter(
                view.context,
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            ).apply {
                // Defers restoring the pager's saved state until the adapter has items. This
                // matters because tabs start empty and arrive only from teamFlow.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

            // Each tab label is resolved through the adapter, so titles follow the current tabs
            // list.
            binding.viewPager.initViewPager(adapter, binding.tabLayout) { tab, position ->
                tab.text = adapter.getTitle(position)
            }

            viewLifecycleOwner.observeFlow(viewModel.teamFlow) { teamDetails ->
                val team = teamDetails.team ?: return@observeFlow
                // Replacing tabs diffs against the previous list, so repeated emissions with the
                // same pages cause no page changes.
                adapter.tabs = teamDetails.pages
                adapter.team = team.team
                binding.icon.loadTeamLogo(team.team.logo)
                binding.title.text = team.team.name
                val isFavorite = team.isFavorite
                binding.favoriteButton.isVisible = true
                binding.favoriteButton.isSelected = isFavorite
                // The listener is replaced on every emission, so a click always passes the most
                // recently received team to the view model.
                binding.favoriteButton.setOnClickListener {
                    viewModel.favoriteButtonClickListener.invoke(team)
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TeamsOneDetailsFragmentBinding {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return TeamsOneDetailsFragmentBinding.inflate(inflater, container, false)
    }
}
