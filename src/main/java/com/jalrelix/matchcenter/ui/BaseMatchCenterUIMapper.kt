/*
 * Turns match-center data into the view model's State, either an all-loading initial state or one
 * built from a header scene and a details scene. The header cell list is gated twice: the details
 * scene is checked first, and only its data state goes on to the header scene, whose data produces
 * video, replay and channel buttons followed by the match cell and an optional buy-tickets button.
 * Three item decorations are built once at construction, and the match and buy-tickets ones are
 * derived from the default one. mapDetailsHeader separately turns domain header entities into the
 * UI model, time-gating the replay buttons on the match's actual end time.
 */
package com.jalrelix.matchcenter.ui

import android.app.Application
import androidx.annotation.StringRes
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.ui.cell.MatchCenterCustomChannelButtonCell
import com.jalrelix.matchcenter.ui.cell.MatchCenterReplaysDescriptionCell
import com.jalrelix.matchcenter.ui.cell.MatchCenterVideoButtonCell
import com.jalrelix.matchcenter.ui.decoration.MatchCenterHeaderItemDecoration
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.nbl.commonui.cell.PrimaryButtonCell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.mapData
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.video.core.entity.VideoEntity

/**
 * TAB is the tab type carried unchanged from MatchDetailsEntity into MatchDetailsUI, and
 * showNblPlus is forwarded to every match mapping.
 */
abstract class BaseMatchCenterUIMapper<TAB : MatchDetailsTab>(
    val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val matchUIMapper: MatchUIMapper,
    private val showNblPlus: Boolean = false
) {

    /**
     * Declaration order matters: the two decorations below read this one, so it must be
     * initialized first or they would receive null.
     */
    private val defaultItemDecoration = createDefaultItemDecoration()
    private val matchItemDecoration = createMatchItemDecoration(defaultItemDecoration)
    private val buyTicketsItemDecoration = createBuyTicketsItemDecoration(defaultItemDecoration)

    /**
     * Initial state before any data arrives: both scenes loading and no cells of either kind.
     */
    fun mapState() = BaseMatchCenterViewModel.State<TAB>(
        detailsScene = Scene.Loading(),
        headerScene = Scene.Loading(),
        cells = emptyList(),
        headerCells = emptyList()
    )

    fun mapState(
        headerScene: Scene<MatchDetailsHeaderUI>,
        detailsScene: Scene<MatchDetailsEntity<TAB>>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onVideoClickListener: (ClickItem<MatchDetailsHeaderVideoUI>) -> Unit,
        onBuyTicketsClickListener: (ClickItem<Int>) -> Unit,
        onCustomChannelClickListener: (ClickItem<String>) -> Unit,
        onDetailsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onHeaderRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): BaseMatchCenterViewModel.State<TAB> {
        // The details scene's data is converted to MatchDetailsUI through mapDetails, so the match
        // it holds is mapped with the same login state and click handler as the header's match
        // cell.
        val detailsUI = detailsScene.mapData { mapDetails(it, isLoggedIn, matchClicksHandler) }
        return BaseMatchCenterViewModel.State(
            detailsScene = detailsUI,
            headerScene = headerScene,
            cells = baseSceneMapper.mapSceneToCells(detailsScene, onDetailsRetryClicked) {
                // The data branch yields no cells, so this list only holds what baseSceneMapper
                // produces for the non-data states, with onDetailsRetryClicked wired for errors.
                emptyList()
            },
            headerCells = detailsScene.mapHeaderScene(onHeaderRetryClicked) {
                // Reached only with details data; the header scene then gets the same loader/error
                // handling before its data is turned into cells.
                headerScene.mapHeaderScene(onHeaderRetryClicked) {
                    it.mapHeaderToCells(
                        detailsScene,
                        isLoggedIn,
                        matchClicksHandler,
                        onVideoClickListener,
                        onBuyTicketsClickListener,
                        onCustomChannelClickListener
                    )
                }
            }
        )
    }

    /**
     * Wraps mapSceneToCells with a small loader cell (id "headerLoader") and a small error cell
     * with retry, both using the default decoration, and hands the data state to delegate.
     */
    private fun <T> Scene<T>.mapHeaderScene(
        onHeaderRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        delegate: (Scene.Data<T>) -> List<Cell<*>>
    ): List<Cell<*>> =
        baseSceneMapper.mapSceneToCells(
            this,
            {
                listOf(
                    baseSceneMapper.getSmallLoaderCell(
                        id = "headerLoader",
                        defaultItemDecoration
                    )
                )
            },
            {
                listOf(
                    baseSceneMapper.getSmallErrorCell(
                        it.error,
                        defaultItemDecoration,
                        onHeaderRetryClicked
                    )
                )
            },
            { delegate(it) })

    /**
     * Full-height black background with 10dp top and 20dp start/end; at a density of 2, that is
     * 20px top and 40px sides.
     */
    private fun createDefaultItemDecoration(): MatchCenterHeaderItemDecoration {
        val black = app.getColorInt(R.color.nbl_black)
        val defaultPadding = app.dpToPx(10f).toInt()
        return MatchCenterHeaderItemDecoration(
            heightPercentage = 1f,
            bkgColorInt = black,
            top = defaultPadding,
            start = defaultPadding * 2,
            end = defaultPadding * 2
        )
    }

    private fun createMatchItemDecoration(
        defaultItemDecoration: MatchCenterHeaderItemDecoration
    ): MatchCenterHeaderItemDecoration {
        val black = app.getColorInt(R.color.nbl_black)
        val topPadding = defaultItemDecoration.top
        // The match cell's own padding is subtracted so its content lines up with the default
        // insets; with a 20px default top and a 6px cell padding, top and bottom become 14px.
        val halfCellPading = app.dpToPx(MatchCell.CELL_PADDING).toInt()
        // Half height, and end is computed from start, which equals end in the default decoration.
        return MatchCenterHeaderItemDecoration(
            heightPercentage = 0.5f,
            bkgColorInt = black,
            top = topPadding - halfCellPading,
            start = defaultItemDecoration.start - halfCellPading,
            end = defaultItemDecoration.start - halfCellPading,
            bottom = topPadding - halfCellPading
        )
    }

    private fun createBuyTicketsItemDecoration(
        defaultItemDecoration: MatchCenterHeaderItemDecoration
    ): SpaceItemDecoration<Cell<*>> {
        // Horizontal insets follow the default decoration, with a fresh 10dp top.
        val topPadding = app.dpToPx(10f).toInt()
        return SpaceItemDecoration(
            start = defaultItemDecoration.start,
            end = defaultItemDecoration.start,
            top = topPadding
        )
    }

    /**
     * Header cells come first, followed by the match part; an Empty header yields no buttons, but
     * the match cell and ticket button are still appended when details data holds a match.
     */
    internal fun Scene.Data<MatchDetailsHeaderUI>.mapHeaderToCells(
        detailsScene: Scene<MatchDetailsEntity<TAB>>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onVideoClickListener: (ClickItem<MatchDetailsHeaderVideoUI>) -> Unit,
        onBuyTicketsClickListener: (ClickItem<Int>) -> Unit,
        onCustomChannelClickListener: (ClickItem<String>) -> Unit
    ): List<Cell<*>> = data.let {
        when (it) {
            is MatchDetailsHeaderUI.Finished -> {
                // Buttons are added in a fixed order: highlights, condensed game, full game,
                // replays description, custom channel; each is skipped when its value is null.
                mutableListOf<Cell<*>>().apply {
                    it.highlights?.let {
                        add(
                            MatchCenterVideoButtonCell(
                                it,
                                defaultItemDecoration,
                                onVideoClickListener
                            )
                        )
                    }
                    it.condensedGame?.let {
                        add(
                            MatchCenterVideoButtonCell(
                                it,
                                defaultItemDecoration,
                                onVideoClickListener
                            )
                        )
                    }
                    it.fullGame?.let {
                        add(
                            MatchCenterVideoButtonCell(
                                it,
                                defaultItemDecoration,
                                onVideoClickListener
                            )
                        )
                    }
                    // The description follows only the replay buttons, so highlights alone do not
                    // add it.
                    if (it.condensedGame != null || it.fullGame != null) {
                        add(MatchCenterReplaysDescriptionCell(Unit, defaultItemDecoration))
                    }
                    it.customChannel?.let {
                        add(
                            MatchCenterCustomChannelButtonCell(
                                it,
                                defaultItemDecoration,
                                onCustomChannelClickListener
                            )
                        )
                    }
                }
            }
            MatchDetailsHeaderUI.Empty -> emptyList<Cell<*>>()
        } + mutableListOf<Cell<*>>().apply {
            // With no details data, only the header buttons are returned.
            detailsScene.getDataOrNull()?.let {
                // Pairing the match with hasTicketsUrl means a null match skips both the match
                // cell and the ticket button.
                it.match?.to(it.match.hasTicketsUrl)?.let { (match, hasTicketsUrl) ->
                    add(
                        MatchCell(
                            mapMatch(
                                match,
                                isLoggedIn,
                                matchClicksHandler
                            ),
                            matchItemDecoration,
                            null
                        )
                    )
                    // A ticket button is added only after a match cell.
                    if (hasTicketsUrl) {
                        add(
                            PrimaryButtonCell(
                                R.string.match_center_buy_tickets,
                                buyTicketsItemDecoration,
                                onBuyTicketsClickListener
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Tabs pass through unchanged; only the match is mapped.
     */
    private fun mapDetails(
        matchDetails: MatchDetailsEntity<TAB>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ) = MatchDetailsUI(
        match = mapMatch(matchDetails.match, isLoggedIn, matchClicksHandler),
        tabs = matchDetails.tabs
    )

    /**
     * Box scores and highlights are always turned off for the match shown here.
     */
    private fun mapMatch(
        match: MatchEntity,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ) = matchUIMapper.mapMatch(
        match = match,
        showBoxScoresAndHighlights = false,
        isLoggedIn = isLoggedIn,
        matchClicksHandler = matchClicksHandler,
        showNblPlus = showNblPlus
    )

    /**
     * Each video gets a fixed label and duration: highlights 3 minutes, condensed game 12 minutes,
     * full game 2 hours; a null video leaves its field null, which later drops its button.
     */
    fun mapDetailsHeader(
        match: MatchEntity,
        matchDetailsHeader: MatchDetailsHeaderEntity
    ): MatchDetailsHeaderUI =
        when (matchDetailsHeader) {
            is MatchDetailsHeaderEntity.Finished -> {
                // Highlights are never time-gated, while the condensed and full games are.
                MatchDetailsHeaderUI.Finished(
                    highlights = match.mapHeaderVideo(
                        video = matchDetailsHeader.highlights,
                        duration = 3L,
                        durationType = MatchDetailsHeaderVideoUI.DurationType.MINUTES,
                        textId = R.string.match_center_highlights,
                        checkIsEnabled = false
                    ),
                    condensedGame = match.mapHeaderVideo(
                        video = matchDetailsHeader.condensedGame,
                        duration = 12L,
                        durationType = MatchDetailsHeaderVideoUI.DurationType.MINUTES,
                        textId = R.string.match_center_condensed_game,
                        checkIsEnabled = true
                    ),
                    fullGame = match.mapHeaderVideo(
                        video = matchDetailsHeader.fullGame,
                        duration = 2L,
                        durationType = MatchDetailsHeaderVideoUI.DurationType.HOURS,
                        textId = R.string.match_center_full_game,
                        checkIsEnabled = true
                    ),
                    customChannel = matchDetailsHeader.customChannel
                )
            }
            // An Empty entity maps to the Empty UI object, which yields no header buttons.
            MatchDetailsHeaderEntity.Empty -> MatchDetailsHeaderUI.Empty
        }

    /**
     * Returns null when video is null, so a missing video produces no UI model.
     */
    private fun MatchEntity.mapHeaderVideo(
        video: VideoEntity?,
        duration: Long,
        durationType: MatchDetailsHeaderVideoUI.DurationType,
        @StringRes textId: Int,
        checkIsEnabled: Boolean
    ) = video?.let {
        MatchDetailsHeaderVideoUI(
            textId = textId,
            duration = duration,
            durationType = durationType,
            // enabled only once a day has passed since the match ended
            isEnabled = if (checkIsEnabled) {
                // Evaluated once at mapping time, so isEnabled does not change until the header is
                // mapped again.
                val checkTime = System.currentTimeMillis()
                // A null end time becomes 0, making the deadline 86,400,000 ms after the epoch,
                // which the current time has passed, so the button is enabled.
                val endTime = timeEndActual ?: 0L
                val expirationDate = endTime + 86_400_000L
                // Strictly greater: a match ending at time T stays disabled at exactly T +
                // 86,400,000 ms and is enabled one millisecond later.
                checkTime > expirationDate
            } else true,
            video = it
        )
    }

    /**
     * Read from resources on each access rather than stored.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)
}
