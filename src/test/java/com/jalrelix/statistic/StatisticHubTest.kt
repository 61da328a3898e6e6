/*
 * Checks season selection in the statistics hub view model. After a refresh it lists the seasons
 * newest first and selects the one matching the config's current season. Clicking an older
 * season's cell then switches the selection to that season and sets the dismiss-dialog signal.
 * Config, Koin set-up and state polling come from StatisticTestBase.
 */
package com.jalrelix.statistic

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.data.mapper.StatisticDataMapper
import com.jalrelix.statistic.data.repository.StatisticRepositoryImpl
import com.jalrelix.statistic.ui.StatisticViewModel
import com.jalrelix.statistic.ui.cell.StatisticSeasonCell
import com.jalrelix.statistic.ui.mapper.StatisticUIMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticHubTest : StatisticTestBase() {
    @Test
    fun hubPicksTheCurrentSeasonThenTheChosenOne() {
        val api = object : StatisticApiDataSource {
            // The list comes back oldest first, yet the cells are expected newest first. s1 is the
            // config's current season, so it is the expected initial selection.
            override suspend fun getSeasons(conferenceCompetitionId: String) = listOf(
                SeasonStatisticData(competitionId = "s0", season = "2025", year = 2025),
                SeasonStatisticData(competitionId = "s1", season = "2026", year = 2026),
            )
        }
        val observer = StatisticSeasonObserver()
        val viewModel = StatisticViewModel(observer, StatisticUIMapper(app, BaseSceneMapper()),
            StatisticRepositoryImpl(api, StatisticDataMapper(), configRepository), null)
        viewModel.onRefresh()
        // Polls until a season is selected, then uses that state.
        val loaded = awaitState(viewModel.stateFlow) { it.season != null }
        assertEquals(listOf("2026", "2025"), loaded.seasonsCells.map { (it as StatisticSeasonCell).data.seasonName })
        assertEquals("s1", loaded.season?.competition)

        val older = loaded.seasonsCells[1] as StatisticSeasonCell
        // Invokes the cell's listener directly with a ClickItem wrapping its data, as a tap on
        // that cell would. The !! fails if the cell has no listener.
        older.onClickListener!!(ClickItem(older.data))
        assertEquals("s0", awaitState(viewModel.stateFlow) { it.season?.competition == "s0" }.season?.competition)
        // Read only after the selection has switched to s0.
        assertEquals(true, viewModel.dismissDialogData.value)
    }
}
