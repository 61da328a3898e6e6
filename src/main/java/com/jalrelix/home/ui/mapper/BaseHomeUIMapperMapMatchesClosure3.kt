/*
 * Turns a loaded scene of matches into one list cell, or null when there are no matches. Each
 * match entity is mapped to a MatchCell using the shared BaseHomeUIMapper settings and the login
 * flag. The resulting cells and the current-match position are then passed to the injected
 * delegate, which builds the final cell.
 */
package com.jalrelix.home.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.Scene

internal class BaseHomeUIMapperMapMatchesClosure3(
    private val delegate: (List<MatchCell>, Int) -> Cell<*>,
    private val mapper: BaseHomeUIMapper,
    private val isLoggedIn: Boolean,
    private val matchClicksHandler: MatchClicksHandler
) :
    (Scene.Data<List<MatchEntity>>) -> Cell<*>? {
    override fun invoke(dataScene: Scene.Data<List<MatchEntity>>) =
        with(dataScene.data) {
            // An empty match list yields null, so the caller gets no cell rather than an empty
            // one.
            if (isEmpty()) null else {
                val items = map { data ->
                    MatchCell(
                        data = mapper.matchUIMapper.mapMatch(
                            match = data,
                            showBoxScoresAndHighlights = true,
                            isLoggedIn = isLoggedIn,
                            matchClicksHandler = matchClicksHandler,
                            showNblPlus = mapper.showNblPlus,
                        ),
                        decoration = mapper.matchDecoration,
                        onClickListener = matchClicksHandler.onMatchClickListener,
                    )
                }
                // The position is computed from the original entity list; because map keeps order,
                // that index also points at the matching cell in items.
                delegate(items, mapper.getPositionOfCurrentMatch(this))
            }
        }
}
