/*
 * Turns the repository's conference and division-type state into shared flows for the UI, and
 * passes the user's choices back to the repository. There are two independent selections: a main
 * one and a preferences one, each with its own observe and change methods. Each conference flow
 * re-reads the full conference list whenever its selected conference emits, maps the list with
 * that selection's name, and replays the latest list to late collectors. The setup extension
 * decides whether to prompt for a conference and routes preference-open events to an action the
 * caller supplies.
 */
package com.jalrelix.conferences.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.ui.dialog.SelectConferenceDialogFragment
import com.jalrelix.conferences.ui.entity.ConferenceUI
import com.jalrelix.conferences.ui.mapper.ConferencesUIMapper
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class ConferencesViewModel(
    private val conferencesRepository: ConferencesRepository,
    private val conferencesUIMapper: ConferencesUIMapper
) : BaseViewModel() {
    //dealing with division type
    val divisionTypeFlow: SharedFlow<DivisionType> =
        conferencesRepository.observeDivisionType()
            .flowOn(bgDispatcher)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Works like divisionTypeFlow but follows the preferences selection. Upstream collection
     * starts only at the first subscriber and then stays active for the lifetime of
     * viewModelScope.
     */
    val divisionTypePrefsFlow: SharedFlow<DivisionType> =
        conferencesRepository.observeDivisionTypePrefs()
            .flowOn(bgDispatcher)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    //dealing with conferences
    val conferencesFlow: SharedFlow<List<ConferenceUI>> = createConferencesFlow(
        useOnlySports = false,
        isPrefs = false
    )

    /**
     * Both sports-only flows drop NBL2022 conferences; they differ only in which selection marks
     * the chosen item.
     */
    val conferencesPrefsFlow: SharedFlow<List<ConferenceUI>> = createConferencesFlow(
        useOnlySports = true,
        isPrefs = true
    )

    val conferencesSportsFlow: SharedFlow<List<ConferenceUI>> = createConferencesFlow(
        useOnlySports = true,
        isPrefs = false
    )

    val openPreferencesClickedData:SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun selectedConference(conference:ConferenceEntity){
        conferencesRepository.onConferenceChanged(conference)
    }

    fun selectedConferenceFromPrefs(conference: ConferenceEntity){
        conferencesRepository.onConferenceChangedFromPrefs(conference)
    }

    fun onDivisionTypeChanged(divisionType: DivisionType){
        conferencesRepository.onDivisionTypeChanged(divisionType)
    }

    fun onDivisionTypeChangedFromPrefs(divisionType: DivisionType){
        conferencesRepository.onDivisionTypeChangedFromPrefs(divisionType)
    }

    fun onOpenPreferencesClicked(){
        openPreferencesClickedData.value = true
    }

    /**
     * Runs from property initializers, which relies on the constructor properties and the
     * inherited bgDispatcher already being set when those initializers execute.
     */
    private fun createConferencesFlow(useOnlySports:Boolean, isPrefs:Boolean): SharedFlow<List<ConferenceUI>> {
        val conferencesFlow =
            if (isPrefs){
                conferencesRepository.observeConferencePrefs()
            } else {
                conferencesRepository.observeConference()
            }
        return conferencesFlow.map { selectedConference ->
            val allConferences =
                if (useOnlySports){
                    conferencesRepository.getConferences().filter {
                        it.conferenceType != ConferenceType.NBL2022
                    }
                } else {
                    conferencesRepository.getConferences()
                }
            // When nothing is selected, a null name is passed to the mapper.
            conferencesUIMapper.map(allConferences, selectedConference?.conferenceName)
        }.flowOn(bgDispatcher)
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)
    }

    fun selectedConferenceFromDialog(conference: ConferenceUI){
        selectedConference(conference.conference)
    }

    /**
     * Returns true when nothing is selected, when the selection has no type, or when its type is
     * NBL2022. For example, a null selection makes conference?.type null, so the result is true
     * without checking the second condition.
     */
    fun isNeedToShowDialog(): Boolean {
        val conference = conferencesRepository.getSelectedConference()
        return conference?.type == null || conference.type == ConferenceType.NBL2022
    }

}

/**
 * Must be called while the fragment's view exists, because it reads viewLifecycleOwner. The
 * observer is then removed when that view is destroyed.
 */
fun ConferencesViewModel.setup(
    parentFragment:BaseFragment<*>,
    showGeneral:Boolean = false,
    showFinals:Boolean = true,
    openProfileDelegate:() -> Unit) {
    // When the resource flag is false, no dialog is shown and nothing is observed, so
    // openProfileDelegate never runs.
    if (parentFragment.resources.getBoolean(R.bool.is_conferences_enabled)){
        if (isNeedToShowDialog()) {
            val dialog = SelectConferenceDialogFragment.newInstance(showGeneral, showFinals)
            dialog.show(parentFragment.childFragmentManager.beginTransaction(), SelectConferenceDialogFragment.TAG)
        }
        openPreferencesClickedData.observe(parentFragment.viewLifecycleOwner){
            openProfileDelegate.invoke()
        }
    }
}
