/*
 * Keeps the selected season in memory and publishes it to collectors, while setSeasons supplies
 * the list that default updates search to keep the current year.
 */
package com.jalrelix.statistic.base.ui.utils

import com.jalrelix.statistic.core.entity.SeasonEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class StatisticSeasonObserver {

    private var _season: SeasonEntity? = null
    private val seasonFlow = MutableStateFlow<SeasonEntity?>(null)
    private var seasons: List<SeasonEntity> = emptyList()

    /**
     * Nulls are filtered out, so collectors get nothing until the first onSeasonUpdated call.
     */
    fun observeSeason(): Flow<SeasonEntity> = seasonFlow.filterNotNull()

    fun onSeasonUpdated(season: SeasonEntity, isDefault: Boolean = false) {
        val currentYear = _season?.year
        // A default season keeps the already selected year when that year is in the list
        val actualSeason = if (this._season != null && isDefault) {
            // Example: year A is selected and a default with year B arrives; if the list holds
            // year A, that entry stays, otherwise the default is used.
            seasons.find { currentYear != null && it.year == currentYear } ?: season
        } else season
        _season = actualSeason
        seasonFlow.tryEmit(_season)
    }

    fun setSeasons(seasons: List<SeasonEntity>) {
        this.seasons = seasons
    }
}
