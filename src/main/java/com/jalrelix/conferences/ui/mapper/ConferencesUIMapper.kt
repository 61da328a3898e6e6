/*
 * Turns conference entities into UI models and list cells for the conference selection screen.
 * mapState builds the view model's State, either as an initial loading state with no cells or from
 * a scene handed to the shared scene mapper. For a data scene, each entity becomes a
 * ConferenceCell whose rounded decoration depends on its position in the list. map and the cells
 * share mapConference, which picks drawables by conference type and parses the background colour.
 */
package com.jalrelix.conferences.ui.mapper

import android.app.Application
import android.graphics.Color

import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.ui.R
import com.jalrelix.conferences.ui.cell.ConferenceCell
import com.jalrelix.conferences.ui.dialog.SelectConferenceViewModel
import com.jalrelix.conferences.ui.entity.ConferenceUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.fullstats.ui.cell.StatsCellDecoration

import java.util.Locale

class ConferencesUIMapper(
    val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    /**
     * Rounded decoration for the first cell, with a 10dp radius converted to pixels.
     */
    private val decorationTop = app.dpToPx(10f).let {
        StatsCellDecoration(app, radius = it, isTop = true)
    }

    /**
     * Rounded decoration for the last cell, with the same 10dp radius.
     */
    private val decorationBottom = app.dpToPx(10f).let {
        StatsCellDecoration(app, radius = it, isLast = true)
    }
    private val decorationMiddle = StatsCellDecoration(app)

    /**
     * Initial state: a loading scene with no cells.
     */
    fun mapState() =
            SelectConferenceViewModel.State(Scene.Loading(), listOf())

    /**
     * The shared scene mapper gets the retry callback and a lambda that turns a data scene into
     * conference cells.
     */
    fun mapState(
            newScene: Scene<List<ConferenceEntity>>,
            onRetryClicked: (item: ClickItem<CommonErrorEntity>) -> Unit,
            onClickListener: (clickItem: ClickItem<ConferenceUI>) -> Unit
    ): SelectConferenceViewModel.State =
            SelectConferenceViewModel.State(
                    scene = newScene,
                    cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { scene ->
                        mapDataToCells(scene, onClickListener)
                    }
            )

    /**
     * Cells are built with no selected name, so isSelected is false for any entity with a non-null
     * conferenceName.
     */
    private fun mapDataToCells(
            scene: Scene.Data<List<ConferenceEntity>>,
            onClickListener: (clickItem: ClickItem<ConferenceUI>) -> Unit
    ) = scene.data.mapIndexed { index, conference ->

        ConferenceCell(
                data = mapConference(conference, null),
                decoration = when(index){
                    // Index 0 is tested first, so a one-item list gets the top decoration and
                    // never the bottom one. With three items the cells get top, middle and bottom.
                    0 -> decorationTop
                    scene.data.size - 1 -> decorationBottom
                    else -> decorationMiddle
                },
                onClickListener = onClickListener
        )
    }

    /**
     * Keeps the list order and marks as selected each entity whose conferenceName equals
     * selectedConferenceName.
     */
    fun map(
        conferences: List<ConferenceEntity>,
        selectedConferenceName: String?
    ): List<ConferenceUI> = conferences.map { mapConference(it, selectedConferenceName) }

    private fun mapConference(
            it: ConferenceEntity,
            selectedConferenceName: String?
    ): ConferenceUI {
        // conferenceName here is the lowercased enum name of the type in the default locale (NORTH
        // gives "north"), not the entity's own name. A null backgroundColor falls back to opaque
        // black, and a string that Color.parseColor cannot read makes it throw.
        return ConferenceUI(it,
                it.conferenceType.name.toLowerCase(Locale.getDefault()),
                getLogoRes(it.conferenceType),
                getSelectedLogoRes(it.conferenceType),
                it.conferenceName == selectedConferenceName,
                Color.parseColor(it.backgroundColor ?: "#000000"),
                it.logoUrl
        )
    }

    /**
     * The when covers every ConferenceType with no else branch, so a new enum constant needs a
     * case here to compile. NBL2022 uses the general drawable.
     */
    private fun getSelectedLogoRes(conferenceType: ConferenceEntity.ConferenceType): Int =
            when (conferenceType) {
                ConferenceEntity.ConferenceType.NORTH -> R.drawable.conference_selected_north
                ConferenceEntity.ConferenceType.EAST -> R.drawable.conference_selected_east
                ConferenceEntity.ConferenceType.SOUTH -> R.drawable.conference_selected_south
                ConferenceEntity.ConferenceType.WEST -> R.drawable.conference_selected_west
                ConferenceEntity.ConferenceType.CENTRAL -> R.drawable.conference_selected_central
                ConferenceEntity.ConferenceType.NBL2022 -> R.drawable.conference_selected_general
                ConferenceEntity.ConferenceType.WILDCARD -> R.drawable.conference_selected_wildcard
                ConferenceEntity.ConferenceType.FINALS -> R.drawable.conference_selected_finals
            }

    /**
     * Mirrors getSelectedLogoRes with the unselected drawables, and a new ConferenceType needs a
     * case here too.
     */
    private fun getLogoRes(
            conferenceType: ConferenceEntity.ConferenceType
    ): Int =
            when (conferenceType) {
                ConferenceEntity.ConferenceType.NORTH -> R.drawable.conference_north
                ConferenceEntity.ConferenceType.EAST -> R.drawable.conference_east
                ConferenceEntity.ConferenceType.SOUTH -> R.drawable.conference_south
                ConferenceEntity.ConferenceType.WEST -> R.drawable.conference_west
                ConferenceEntity.ConferenceType.CENTRAL -> R.drawable.conference_central
                ConferenceEntity.ConferenceType.NBL2022 -> R.drawable.conference_general
                ConferenceEntity.ConferenceType.WILDCARD -> R.drawable.conference_wildcard
                ConferenceEntity.ConferenceType.FINALS -> R.drawable.conference_finals
            }
}
