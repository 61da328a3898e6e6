package com.jalrelix.nbl1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tap
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.standings.ui.StandingsFragment
import com.jalrelix.teams.ui.models.TeamCell
import com.jalrelix.teams.ui.models.TeamRoasterCell
import com.jalrelix.teams.ui.models.TeamStatsCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterDetailsCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonTotalUi
import com.jalrelix.teams_one.ui.R as TeamsOneR
import com.jalrelix.ui.TeamsOneFragment
import com.jalrelix.ui.details.TeamOneDetailsFragment
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsFragment
import com.jalrelix.ui.models.NblOnePlayerDetailsStatsCell
import com.jalrelix.ui.models.TeamsOneFavoriteHeaderCell
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** The teams screens from the running app: MORE's teams list, a team's pages and favourite, a roster player; STANDINGS' team rows. */
class TeamsJourneyTest : AppTest() {

    // The stand-in's data: the north conference's men, the conference the user has selected
    private val north = league.seasons.first { it.conference.name == "north" && it.division == "MEN" }
    private val hawks = north.teams.first { it.name == "Harbour Hawks" }

    /** The cells of the first list under [root], once [done] accepts them. */
    private fun cells(root: View, done: (List<Cell<*>>) -> Boolean): List<Cell<*>> {
        // Depth-first over the view tree, so lists come in tree order; a RecyclerView returns only
        // itself, so lists nested inside it are not searched.
        fun lists(v: View): List<RecyclerView> = when (v) {
            is RecyclerView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        return idleUntil {
            // Takes the first RecyclerView whose adapter is a ListAdapter and drops items that are
            // not cells; takeIf(done) yields null until the cells pass, so idleUntil keeps
            // polling.
            lists(root).firstNotNullOfOrNull { (it.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<Cell<*>>() }?.takeIf(done)
        }
    }

    private fun start(): Nbl1MainActivity {
        // commit() writes synchronously, so the conference is stored before the splash starts the
        // app.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("PREFS_FAVORITE_CONFERENCE_ID", north.conference.name).commit()
        setOnboardingShown(true)
        return startFromSplash()
    }

    /** MORE, its teams item: the list of the selected conference's teams. */
    private fun Nbl1MainActivity.openTeams(): TeamsOneFragment {
        // MORE's tab; its menu fragment must be shown before its "Teams" item can be tapped.
        openTab(4)
        tap(shown<MoreMenuFragment>().requireView(), "Teams")
        return shown()
    }

    private fun Nbl1MainActivity.openHawks(): TeamOneDetailsFragment {
        tap(openTeams().requireView(), hawks.name)
        val details = shown<TeamOneDetailsFragment>()
        // Waits for the title to read the team's name, so later steps don't run against an unbound
        // details view.
        idleUntil { details.view?.findViewById<TextView>(TeamsOneR.id.title)?.text?.takeIf { it == hawks.name } }
        return details
    }

    /** The page [tab] of the team's screen, after tapping its tab. */
    private fun TeamOneDetailsFragment.page(tab: String, position: Int): View {
        tap(requireView().findViewById(TeamsOneR.id.tabLayout), tab)
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position; isShown waits until the page is actually on screen.
        return idleUntil { childFragmentManager.findFragmentByTag("f$position")?.view?.takeIf { it.isShown } }
    }

    @Test
    fun moreOpensTheConferenceTeamsAndATeamsInfoScheduleAndRoster() {
        val main = start()
        val list = cells(main.openTeams().requireView()) { c -> c.any { it is TeamCell } }
        // The screen is expected to list the conference's teams by name in sorted order.
        assertEquals(north.teams.map { it.name }.sorted(), list.filterIsInstance<TeamCell>().map { it.data.team.name })

        val details = main.openHawks()
        val standing = league.standings(north.id).first { it.team == hawks }.json()
        val info = details.page("Info", 0)
        // single() requires exactly one stats cell, and !! requires its stats entity to be filled.
        val stats = cells(info) { c -> c.any { it is TeamStatsCell } }.filterIsInstance<TeamStatsCell>().single().data.teamStatsEntity!!
        assertEquals(listOf("${standing["wins"]}", "${standing["losses"]}"), listOf(stats.won, stats.lost))
        // Coach and arena only have to appear somewhere in the page's texts.
        idleUntil { texts(info).takeIf { it.containsAll(listOf(hawks.coach, hawks.arena)) } }

        // The schedule must list exactly the season's games with this team, ordered by start time,
        // compared by id.
        val games = league.games.filter { it.season == north.id && hawks in it.teams }.sortedBy { it.start }.map { it.id }
        val schedule = cells(details.page("Schedule", 1)) { c -> c.any { it is MatchCell } }
        assertEquals(games, schedule.filterIsInstance<MatchCell>().map { it.data.match.id })

        val roster = cells(details.page("Roster", 2)) { c -> c.any { it is TeamRoasterCell } }
        // Both sides are sorted, so only the names count and not their order; roster cells without
        // a name are dropped.
        assertEquals(hawks.players.map { it.name }.sorted(), roster.filterIsInstance<TeamRoasterCell>().mapNotNull { it.data.name }.sorted())
    }

    @Test
    fun aTeamFavouritedOnItsScreenIsStoredAndHeadsTheList() {
        val main = start()
        val details = main.openHawks()
        // The button is clicked only once it is shown, since clicking a view that is not laid out
        // yet could be missed.
        idleUntil { details.requireView().findViewById<View>(TeamsOneR.id.favorite_button).takeIf { it.isShown } }.performClick()
        val dao = GlobalContext.get().get<FavoriteTeamsDao>()
        // Reads the first emission of the DAO's flow on each poll, until the insert has landed;
        // only this team may be stored.
        assertEquals(listOf(hawks.id), idleUntil { runBlocking { dao.getAll().first() }.takeIf { it.isNotEmpty() } }.map { it.id })

        main.onBackPressed()
        // Waits until the favourite header heads the list, so index 1 is the first favourite team
        // row.
        val list = cells(main.shown<TeamsOneFragment>().requireView()) { c -> c.firstOrNull() is TeamsOneFavoriteHeaderCell }
        assertEquals(hawks.name, (list[1] as TeamCell).data.team.name)

        // Tapped again on the team's screen, the favourite is removed
        tap(main.shown<TeamsOneFragment>().requireView(), hawks.name)
        val again = main.shown<TeamOneDetailsFragment>()
        // isSelected means the screen reflects the stored favourite; clicking then removes it, and
        // the DAO is polled until empty.
        idleUntil { again.view?.findViewById<View>(TeamsOneR.id.favorite_button)?.takeIf { it.isSelected } }.performClick()
        idleUntil { runBlocking { dao.getAll().first() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun aRosterPlayerShowsBioAndCareerStats() {
        val main = start()
        // The first roster player of the team; its name is tapped on the roster page below.
        val player = hawks.players.first()
        val roster = main.openHawks().page("Roster", 2)
        // The roster may come while the pager settles: under Robolectric's leaping clock its list's layout request can
        // then be lost (a known ViewPager2 and RecyclerView quirk), so once the cells are in, lay the page out again.
        cells(roster) { c -> c.any { it is TeamRoasterCell } }
        roster.requestLayout()
        tap(roster, player.name)
        val cells = cells(main.shown<NblOneTeamPlayerDetailsFragment>().requireView()) { c ->
            c.any { it is NblOnePlayerDetailsStatsCell } && c.any { it is HomeNewsCell }
        }
        val bio = cells.filterIsInstance<TeamRoasterDetailsCell>().single().data
        assertEquals(listOf(player.name, player.hometown, "AUS"), listOf(bio.name, bio.placeOfBirth, bio.nationality))

        // One line per finished game in which the player has a box-score line; e.g. three such
        // games with 10, 12 and 8 points give games "3" and points "30".
        val lines = league.finished(north.id).mapNotNull { it.lines[player.id] }
        val career = cells.filterIsInstance<NblOnePlayerDetailsStatsCell>().single().data.total.map { (it.data as TeamRoasterSeasonTotalUi).data }
        // A single season total is expected, and its fields are compared as strings.
        assertEquals(listOf("${lines.size}" to "${lines.sumOf { it.points }}"), career.map { it.games to it.points })
        // the player's news open on their first page
        assertEquals(league.news.filter { it.relatedPlayer == player.name }.map { it.title }, cells.filterIsInstance<HomeNewsCell>().map { it.data.title })
    }

    @Test
    fun aStandingsTeamRowOpensTheTeamDetails() {
        val main = start()
        main.openTab(3)
        val first = league.standings(north.id).first().team
        tap(main.shown<StandingsFragment>().requireView(), first.name)
        val details = main.shown<TeamOneDetailsFragment>()
        idleUntil { details.view?.findViewById<TextView>(TeamsOneR.id.title)?.text?.takeIf { it == first.name } }
    }
}
