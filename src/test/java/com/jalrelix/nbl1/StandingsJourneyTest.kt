/*
 * Drives the running app through its STANDINGS tab and the statistics screens under MORE, and
 * checks what they show against values computed from the league object. Each test marks onboarding
 * as shown, starts from the splash, opens a tab by index and waits on screens with idleUntil,
 * since data arrives on network threads. The rows helper forces a full layout of a RecyclerView so
 * that every adapter item gets a view holder. Assertions compare visible texts gathered depth
 * first.
 */
package com.jalrelix.nbl1

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.legend.ui.LegendDialogFragment
import com.jalrelix.legend.ui.R as LegendR
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tabHost
import com.jalrelix.nbl1.AppHarness.tap
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.standings.ui.StandingsFragment
import com.jalrelix.statistic.compariosn.ui.ComparisonFragment
import com.jalrelix.statistic.compariosn.ui.R as CompareR
import com.jalrelix.statistic.compariosn.ui.dialog.TeamsSelectorDialog
import com.jalrelix.statistic.fullstats.ui.FullstatsFragment
import com.jalrelix.statistic.fullstats.ui.R as FullR
import com.jalrelix.statistic.fullstats.ui.dialog.FilterDialog
import com.jalrelix.statistic.fullstats.ui.dialog.StatsDialog
import com.jalrelix.statistic.fullstats.ui.dialog.TeamDialog
import com.jalrelix.statistic.players.ui.StatisticPlayersFragment
import com.jalrelix.statistic.teams.ui.StatisticTeamsFragment
import com.jalrelix.statistic.ui.StatisticFragment
import com.jalrelix.stubserver.Line
import com.jalrelix.stubserver.Player
import com.jalrelix.stubserver.Team
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The STANDINGS tab and the statistics screens reached from MORE, from the running app against the stand-in server. */
class StandingsJourneyTest : AppTest() {

    /** The item views of [recycler] laid out in full, once [ready] holds for them. */
    private fun rows(recycler: RecyclerView, ready: (List<View>) -> Boolean = { it.isNotEmpty() }): List<View> = idleUntil {
        // Measuring with unspecified specs and laying out 1000 by 20000 pixels binds every row at
        // once; without it findViewHolderForAdapterPosition gives null for unbound items and a
        // count check like size == table.size would never hold.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 20000)
        (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView }.takeIf(ready)
    }

    @Test
    fun standingsShowTheServersTableInOrderWithTheFavouriteHighlighted() {
        setOnboardingShown(true)
        val main = startFromSplash()
        // the season the app selects by default: the general conference's men's season
        val table = league.standings("40")
        // Index 2 is the table's third row; only that row should come out selected.
        val favourite = table[2].team
        // Inserted through the favourites source from the global Koin container before the tab is
        // opened, so the screen's first load can already find it.
        runBlocking {
            GlobalContext.get().get<FavoriteTeamsDatabaseSource>().insert(
                FavoriteTeamDb(id = favourite.id, name = favourite.name, color = null, logo = null, logoWithoutBackground = null,
                    code = favourite.code, tag = null, videoTeamId = null, conferenceName = null, gender = "men")
            )
        }
        main.openTab(3)
        val standings = main.shown<StandingsFragment>().requireViewBinding()
        val rows = rows(standings.teamsRecyclerView) { it.size == table.size }
        // Each row's visible texts come out as name then position, so reversing them gives
        // [position, name]; a row with any other visible text fails the match.
        assertEquals(table.map { listOf("${it.position}", it.team.name) }, rows.map { texts(it).reversed() })
        // isSelected is the highlight: true for the favourite's row, false for every other row.
        assertEquals(table.map { it.team == favourite }, rows.map { it.isSelected })
    }

    @Test
    fun statisticsFromMoreShowTheServersLeadersTeamsComparisonFullStatsAndLegend() {
        setOnboardingShown(true)
        val main = startFromSplash()
        // what the stand-in computes for the default season from its finished games
        val games = league.finished("40")
        val teams = league.season("40").teams
        // Average per game rounded to one decimal with a dot: 23 points over 3 lines gives 230/3 =
        // 76.67, rounded to 77, divided by 10 and shown as "7.7".
        fun perGame(lines: List<Line>, stat: (Line) -> Int) = "%.1f".format(Locale.US, Math.round(lines.sumOf(stat) * 10f / lines.size) / 10f)
        // Null when the player has no line in any finished game, so such players drop out of the
        // ranking; otherwise points per game the player actually played.
        fun points(p: Player) = games.mapNotNull { it.lines[p.id] }.takeIf { it.isNotEmpty() }?.let { perGame(it) { l -> l.points } }
        // A team's points per game over the finished games it took part in, leaving out games
        // where teamLine gives null.
        fun teamPoints(t: Team) = perGame(games.filter { t in it.teams }.mapNotNull { it.teamLine(t) }) { it.points }
        // Ranked by points per game, highest first; the string is parsed back to a float, and the
        // stable sort keeps roster order for ties.
        val scorers = teams.flatMap { it.players }.filter { points(it) != null }.sortedByDescending { points(it)!!.toFloat() }

        main.openTab(4)
        rows(main.shown<MoreMenuFragment>().requireViewBinding().recyclerView).first { "Stats" in texts(it) }.performClick()
        val hub = main.shown<StatisticFragment>()
        // Waits until a fragment of the given type is attached among the child fragments of [of],
        // which defaults to the statistics hub.
        fun <T : Any> child(type: Class<T>, of: Fragment = hub) = idleUntil { of.childFragmentManager.fragments.filterIsInstance(type).firstOrNull() }
        // Selects a hub tab by index; the steps below use 0 for player leaders, 1 for teams and 2
        // for the comparison.
        fun tab(i: Int) = hub.requireViewBinding().tabLayout.getTabAt(i)!!.select()

        // Waits for exactly six leader cards; only the first, the points card, is checked.
        val leaders = rows(child(StatisticPlayersFragment::class.java).requireViewBinding().recyclerView) { it.size == 6 }
        // The first card shows the top five as rank, first letter plus ". " plus the name after
        // its first space, and points per game, then the "Points" heading last.
        assertEquals(scorers.take(5).flatMapIndexed { i, p -> listOf("${i + 1}", "${p.name[0]}. ${p.name.substringAfter(' ')}", points(p)) } + "Points",
            texts(leaders[0]))

        tab(1)
        val teamStats = child(StatisticTeamsFragment::class.java).requireViewBinding()
        // The fixed column lists each team with its index plus one, in the season's team order.
        assertEquals(teams.mapIndexed { i, t -> listOf(t.name, "${i + 1}") }, rows(teamStats.teamsRecycler).map { texts(it) })
        // Column 6 of each team's stats row holds points per game, matching teamPoints.
        assertEquals(teams.map { teamPoints(it) }, rows(teamStats.recyclerView).map { texts(it)[6] })
        teamStats.legend.performClick()
        // The legend dialog is looked up in the tab host's fragment manager, not among the teams
        // page's children.
        val legend = idleUntil { main.tabHost().childFragmentManager.fragments.filterIsInstance<LegendDialogFragment>().firstOrNull() }
        // Waits for all 25 legend rows; the first pairs the abbreviation P with Position.
        val legendRows = rows(legend.requireView().findViewById(LegendR.id.recyclerView)) { it.size == 25 }
        assertEquals(listOf("P", "Position"), texts(legendRows[0]))
        legend.dismiss()

        tab(2)
        val comparison = child(ComparisonFragment::class.java)
        // The names change before the reloaded numbers: waits for the numbers of the pair, else gives the last ones shown
        fun compared(second: Team): List<String> {
            // Keeps the last numbers read for the right pair, so when idleUntil gives up,
            // assertEquals shows what was on screen instead of a bare error.
            var last = emptyList<String>()
            return runCatching { idleUntil {
                // The two texts just before the "Points" label are the first and second team's
                // points per game.
                texts(comparison.requireView()).takeIf { it.take(2) == listOf(teams[0].name, second.name) && "Points" in it }
                    ?.let { it.subList(it.indexOf("Points") - 2, it.indexOf("Points")) }?.also { last = it }
                    ?.takeIf { it == listOf(teamPoints(teams[0]), teamPoints(second)) }
            } }.getOrDefault(last)
        }
        // The comparison is expected to open with the first two teams of the season.
        assertEquals(listOf(teamPoints(teams[0]), teamPoints(teams[1])), compared(teams[1]))
        comparison.requireViewBinding().team2.performClick()
        // The selector must list exactly the season's teams in order, so row 3 picks teams[3].
        rows(child(TeamsSelectorDialog::class.java, comparison).requireView().findViewById(CompareR.id.recyclerView)) { it.size == teams.size }[3].performClick()
        assertEquals(listOf(teamPoints(teams[0]), teamPoints(teams[3])), compared(teams[3]))

        // full stats of the points leaders, then filtered to one team
        tab(0)
        // The first leaders card is the points card, so tapping it opens full stats for points.
        rows(child(StatisticPlayersFragment::class.java).requireViewBinding().recyclerView) { it.size > 1 }[0].performClick()
        val full = main.shown<FullstatsFragment>()
        // Full stats rows read rank, full name, team name and points per game, capped at 50.
        fun fullRows(of: List<Player>) = of.take(50).mapIndexed { i, p -> listOf("${i + 1}", p.name, p.team.name, points(p)) }
        // Waits until exactly 50 rows are bound, matching the 50 expected.
        assertEquals(fullRows(scorers), rows(full.requireViewBinding().recyclerView) { it.size == 50 }.map { texts(it) })
        full.requireViewBinding().filter.performClick()
        val filter = child(FilterDialog::class.java, full)
        filter.requireView().findViewById<View>(FullR.id.teamValue).performClick()
        // The team picker has one row more than the teams, with "All teams" first.
        val teamRows = rows(child(TeamDialog::class.java, filter).requireView().findViewById(FullR.id.recyclerView)) { it.size > teams.size }
        assertEquals(listOf("All teams") + teams.map { it.name }, teamRows.map { texts(it).single() })
        // Row 2 is teams[1], because row 0 is "All teams".
        teamRows[2].performClick()
        // Keeps the overall ranking order, but ranks restart from 1 within the one team.
        val ridge = fullRows(scorers.filter { it.team == teams[1] })
        assertEquals(ridge, rows(full.requireViewBinding().recyclerView) { it.size == ridge.size }.map { texts(it) })
    }

    @Test
    fun fullStatsInTotalsOfFieldGoalsShowTheFieldGoalsMade() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val games = league.finished("40")
        // Total field goals made over finished games rather than per game, so there is no
        // rounding; null for players without lines.
        fun made(p: Player) = games.mapNotNull { it.lines[p.id] }.takeIf { it.isNotEmpty() }?.sumOf { it.fgm }
        val shooters = league.season("40").teams.flatMap { it.players }.filter { made(it) != null }.sortedByDescending { made(it)!! }
        val expected = shooters.take(50).mapIndexed { i, p -> listOf("${i + 1}", p.name, p.team.name, "${made(p)}") }

        main.openTab(4)
        tap(main.shown<MoreMenuFragment>().requireViewBinding().recyclerView, "Stats")
        val hub = main.shown<StatisticFragment>()
        val leaders = idleUntil { hub.childFragmentManager.fragments.filterIsInstance<StatisticPlayersFragment>().firstOrNull() }
        rows(leaders.requireViewBinding().recyclerView) { it.size > 1 }[0].performClick()
        val full = main.shown<FullstatsFragment>()
        // Checking switchType selects totals before a stat is picked.
        full.requireViewBinding().switchType.isChecked = true
        full.requireViewBinding().stats.performClick()
        val stats = idleUntil { full.childFragmentManager.fragments.filterIsInstance<StatsDialog>().firstOrNull() }
        // Picks the stat by its visible text "Field goals" in the stats dialog.
        rows(stats.requireView().findViewById(FullR.id.recyclerView)).first { "Field goals" in texts(it) }.performClick()
        var shown = emptyList<List<String>>()
        // Records the rows seen on each poll; if idleUntil gives up, runCatching swallows the
        // error and the assertion below reports the last rows shown.
        runCatching { rows(full.requireViewBinding().recyclerView) { r -> r.map { texts(it) }.also { shown = it } == expected } }
        assertEquals(expected, shown)
    }
}
