/*
 * Loads conferences from the repository, removes those whose type the two flags exclude, and
 * exposes the result as a State of scene and cells built by the mapper. Each scene change is
 * remapped with the click listeners attached, so a tapped conference is sent through
 * onConferenceSelectedData and a tapped error cell reloads. setRestrictions stores the flags and
 * starts the first load.
 */
package com.jalrelix.conferences.ui.dialog

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.ui.entity.ConferenceUI
import com.jalrelix.conferences.ui.mapper.ConferencesUIMapper
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow

class SelectConferenceViewModel(
  private val conferencesRepository: ConferencesRepository,
  private val conferencesUIMapper: ConferencesUIMapper
) : BaseStateViewModel<SelectConferenceViewModel.State>() {

  /**
   * The initial state is mapped without listeners.
   */
  override val stateFlow = MutableStateFlow(conferencesUIMapper.mapState())

  data class State(
    val scene: Scene<List<ConferenceEntity>>,
    val cells: List<Cell<*>>
  )

  val onConferenceSelectedData = SingleLiveEvent<ConferenceUI>()
  /**
   * Tapping the error cell reloads through onRefresh.
   */
  private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }
  private val onClickListener = { item: ClickItem<ConferenceUI> ->
    onConferenceSelectedData.value = item.item
  }

  /**
   * Both flags default to true, which excludes nothing.
   */
  private var showGeneral = true
  private var showFinals = true

  override fun getData(force: Boolean) = loadDataWithState(
    tag = "loadLegends",
    force = force,
    getScene = { stateFlow.value.scene },
    setScene = { stateChanger ->
      stateFlow.value = conferencesUIMapper.mapState(stateChanger, onRetryClicked, onClickListener)
    }
  ) {
    // With showGeneral false and showFinals true, the list is [NBL2022], so only those conferences
    // are removed. If both flags are true, the list stays empty and every conference is kept.
    val conferenceTypesToExclude = mutableListOf<ConferenceEntity.ConferenceType>()

    if (!showGeneral) {
      conferenceTypesToExclude.add(ConferenceEntity.ConferenceType.NBL2022)
    }

    if (!showFinals) {
      conferenceTypesToExclude.add(ConferenceEntity.ConferenceType.FINALS)
    }

    conferencesRepository.getConferences()
      .filter { !conferenceTypesToExclude.contains(it.conferenceType) }
  }

  fun setRestrictions(showGeneral: Boolean, showFinals: Boolean) {
    this.showGeneral = showGeneral
    this.showFinals = showFinals

    // The load reads the flags, so they must be set before this call.
    firstLoad()
  }
}
