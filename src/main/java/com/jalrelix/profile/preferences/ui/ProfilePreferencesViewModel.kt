/*
 * Drives a preferences screen by subscribing to the repository's preferences flow and turning each
 * scene into a full State of scene plus cells through the UI mapper. The mapper also receives
 * every click and toggle callback defined here. Navigation requests for rate, share, links and
 * teams leave through SingleLiveEvent fields, while toggles go straight to the repository. The
 * state stays Loading with no cells until the first mapped scene replaces it.
 */
package com.jalrelix.profile.preferences.ui

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesInfoUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class ProfilePreferencesViewModel<NOTIFICATION_TYPE>(
    private val profilePreferencesRepository: ProfilePreferencesRepository<NOTIFICATION_TYPE>,
    private val profilePreferencesUIMapper: BaseProfilePreferencesUIMapper<NOTIFICATION_TYPE>,
    private val analytics: ProfilePreferencesAnalytics
) :
    BaseStateViewModel<ProfilePreferencesViewModel.State<NOTIFICATION_TYPE>>() {
    /**
     * Before any data arrives, the screen shows a Loading scene with no cells.
     */
    override val stateFlow: MutableStateFlow<State<NOTIFICATION_TYPE>> =
        MutableStateFlow(
            State(
                scene = Scene.Loading(),
                cells = emptyList()
            )
        )

    /**
     * These one-shot events are set only by the click listeners below, and the view decides how to
     * act on each one.
     */
    val rateClickedData = SingleLiveEvent<Boolean>()
    val shareFeedbackClickedData = SingleLiveEvent<String>()

    val openBrowserData = SingleLiveEvent<String>()
    val openTeamsData = SingleLiveEvent<Boolean>()


    private val rateClickListener =
        { _: ClickItem<ProfilePreferencesInfoUI> -> this.rateClickedData.value = true }

    /**
     * If the repository has no feedback address (null), the click is dropped and no event fires.
     */
    private val shareClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit = {
        profilePreferencesRepository.emailShareFeedback
            ?.let { this.shareFeedbackClickedData.value = it }
    }

    /**
     * Terms and policy both write to openBrowserData, so the view can tell them apart only by the
     * URL value.
     */
    private val termsClickListener =
        { _: ClickItem<ProfilePreferencesInfoUI> ->
            this.openBrowserData.value = profilePreferencesRepository.termsConditions
        }

    private val policyClickListener =
        { _: ClickItem<ProfilePreferencesInfoUI> ->
            this.openBrowserData.value = profilePreferencesRepository.privacyPolicy
        }

    private val onPickYourFavoriteTeamClicked =
        {
            this.openTeamsData.value = true
        }

    /**
     * These lambdas keep no state of their own and only forward each toggle to the matching
     * repository method.
     */
    private val onNotificationChanged = { notificationType: NOTIFICATION_TYPE, enabled: Boolean ->
        profilePreferencesRepository.onNotificationChanged(notificationType, enabled)
    }

    private val onTeamsNotificationChanged = { enabled: Boolean ->
        profilePreferencesRepository.onTeamsNotificationChanged(enabled)
    }

    private val onTeamsStartOfTheGameNotificationChanged = { startOfTheGame: Boolean ->
        profilePreferencesRepository.onTeamsStartOfTheGameNotificationChanged(startOfTheGame)
    }

    private val onTeamsEndEveryQuarterNotificationChanged = { endOfTheQuarter: Boolean ->
        profilePreferencesRepository.onTeamsEndEveryQuarterNotificationChanged(endOfTheQuarter)
    }

    private val onTeamsEndOfTheGameNotificationChanged = { endOfTheGame: Boolean ->
        profilePreferencesRepository.onTeamsEndOfTheGameNotificationChanged(endOfTheGame)
    }

    /**
     * Loading starts as soon as the ViewModel is built, through the inherited firstLoad.
     */
    init {
        firstLoad()
    }

    override fun getData(force: Boolean): Job {
        return loadDataWithState(
            "observePreferences", force = force,
            getScene = { stateFlow.value.scene },
            setScene = { newScene ->
                stateFlow.value = profilePreferencesUIMapper.mapState(
                    newScene,
                    termsClickListener,
                    shareClickListener,
                    rateClickListener,
                    policyClickListener,
                    onNotificationChanged,
                    onPickYourFavoriteTeamClicked,
                    onTeamsNotificationChanged,
                    onTeamsStartOfTheGameNotificationChanged,
                    onTeamsEndEveryQuarterNotificationChanged,
                    onTeamsEndOfTheGameNotificationChanged
                )
            }, flow = profilePreferencesRepository.observePreferences()
        )
    }

    /**
     * This fires on every resume, so each return to the screen is reported again.
     */
    override fun onResume(owner: LifecycleOwner) {
        analytics.openPreferences(profilePreferencesUIMapper.getScreenView())
    }


    /**
     * Scene and cells travel together, so the view renders both from a single emission.
     */
    data class State<NOTIFICATION_TYPE>(
        val scene: Scene<ProfilePreferencesEntity<NOTIFICATION_TYPE>>,
        val cells: List<Cell<*>>
    )
}
