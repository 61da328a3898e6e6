/*
 * Connects a preferences screen's list and view model to platform and navigation actions. A
 * subclass calls init with its RecyclerView, view model and router. init subscribes to the view
 * model's click events, forwarding each to feedback sharing, the Google Play page or the router,
 * and then sets up the list to render each state's cells.
 */
package com.jalrelix.profile.preferences.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.profile.preferences.ui.utils.PreferencesUtils

abstract class BaseProfilePreferencesFragment<BINDING : ViewBinding, NOTIFICATION_TYPE> : BaseFragment<BINDING>() {

    protected fun init(
        recyclerView: RecyclerView,
        viewModel: ProfilePreferencesViewModel<NOTIFICATION_TYPE>,
        router: ProfilePreferencesRouter
    ) {
        // The lambdas below use the recycler view's context, captured once here.
        val context = recyclerView.context
        viewModel.shareFeedbackClickedData.observe(viewLifecycleOwner) { feedbackText ->
            PreferencesUtils.shareFeedback(context, feedbackText)
        }
        viewModel.rateClickedData.observe(viewLifecycleOwner) {
            PreferencesUtils.openAppOnGooglePlay(context)
        }
        viewModel.openBrowserData.observe(viewLifecycleOwner) { url ->
            router.openWebFromProfilePreferences(url)
        }
        // The event carries a boolean, so false emissions are ignored and only true opens teams.
        viewModel.openTeamsData.observe(viewLifecycleOwner) { openTeams ->
            if (openTeams) {
                router.openTeamsFromProfilePreferences()
            }
        }

        // Corners are rounded with a radius of 5 dp, passed through dpToPx.
        recyclerView.applyRoundCorners(context.dpToPx(5f))
        // The state delegate gets the view, its adapter and a state, and submits only that state's
        // cells to the adapter.
        recyclerView.initRecyclerView(
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
            stateDelegate = { view, adapter, state ->
                view.submitAdapterData(adapter, state.cells)
            }
        )
    }
}
