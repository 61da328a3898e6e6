/*
 * Walks the games tab end to end against the league served by the test server. openFixture moves
 * the calendar to the fixture's month and day, finds the card naming both teams and opens the
 * match centre. Helpers wait through idleUntil, scrolling RecyclerViews so that unlaid items
 * appear on a later pass, and read a view's texts through texts. Each test picks a finished, live
 * or upcoming game, checks the centre's tab titles, then compares each tab's texts with values
 * derived from the same game object.
 */
package com.jalrelix.nbl1

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarFragment
import com.jalrelix.calendar.nbl1.ui.R as CalendarR
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.matchcenter.playbyplay.ui.R as PlayByPlayR
import com.jalrelix.matchcenter.ui.R as MatchCenterR
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.stubserver.Game
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The GAMES tab as a user walks it: the season's fixtures, a fixture's card, its match centre and each of its tabs. */
class GamesJourneyTest : AppTest() {

    /** The item at [position] if laid out; else scrolls to it for the next pass. */
    private fun RecyclerView.viewAt(position: Int): View? =
        layoutManager!!.findViewByPosition(position) ?: run { scrollToPosition(position); null }

    /**
     * viewAt scrolls and returns null while the item is not laid out, so idleUntil keeps polling
     * until a later layout pass produces it.
     */
    private fun RecyclerView.itemAt(position: Int): View = idleUntil { viewAt(position) }

    /** Opens GAMES, selects the day of [game] and taps its card: gives the match centre then shown. */
    private fun Nbl1MainActivity.openFixture(game: Game): Nbl1MatchCenterFragment {
        openTab(1)
        val calendar = shown<Nbl1CalendarFragment>().requireView()
        // Turns the game's start in milliseconds into a calendar day in the default time zone. The
        // day list is indexed by DAY_OF_MONTH - 1, so the 15th is item 14.
        val day = Calendar.getInstance().apply { timeInMillis = game.start }
        // Formatted with the default locale because it is compared as a string against the month
        // header.
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(game.start)
        val shownMonth = calendar.findViewById<TextView>(CalendarR.id.month)
        // Waits for the header to be filled first; an empty header would otherwise differ from the
        // month and trigger a needless step.
        idleUntil { shownMonth.text.takeIf { it.isNotEmpty() } }
        if (shownMonth.text != month) {
            // Steps one month, backward when the game started before the league's clock and
            // forward otherwise, then waits for the header to match.
            calendar.findViewById<View>(if (game.start < league.now) CalendarR.id.previousMonth else CalendarR.id.nextMonth).performClick()
            idleUntil { shownMonth.text.takeIf { it == month } }
        }
        val days = calendar.findViewById<RecyclerView>(CalendarR.id.daysRecyclerView)
        idleUntil { days.adapter?.itemCount?.takeIf { it > 0 } }
        days.itemAt(day.get(Calendar.DAY_OF_MONTH) - 1).performClick()
        val cards = calendar.findViewById<RecyclerView>(CalendarR.id.recyclerView)
        // Scans every card, scrolling as needed, and takes the first one whose texts contain both
        // team names.
        val card = idleUntil {
            (0 until (cards.adapter?.itemCount ?: 0)).mapNotNull { cards.viewAt(it) }
                .firstOrNull { game.home.name in texts(it) && game.away.name in texts(it) }
        }
        card.performClick()
        return shown()
    }

    /** Waits until [view] shows every one of [expected]; fails with what it shows instead. */
    private fun shows(view: View, vararg expected: String): List<String> {
        var last = emptyList<String>()
        // Keeps the last texts seen, so that any failure of idleUntil is rethrown as an
        // AssertionError listing what was shown.
        return runCatching { idleUntil { texts(view).also { last = it }.takeIf { it.containsAll(expected.toList()) } } }
            .getOrElse { throw AssertionError("${expected.toList()} not in $last") }
    }

    /** Shows the match centre's tab at [position] and gives its page (selecting it again should the pager have moved on). */
    private fun Nbl1MatchCenterFragment.tab(position: Int): View = idleUntil {
        val pager = requireView().findViewById<ViewPager2>(MatchCenterR.id.viewPager)
        // Jumps without animation. The page is then the item at the same position in the pager's
        // inner RecyclerView, and requestLayout asks for another pass while that item is not laid
        // out.
        if (pager.currentItem != position) pager.setCurrentItem(position, false)
        (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(position) ?: run { pager.requestLayout(); null }
    }

    /** The texts of every item of [list], scrolling to each. */
    private fun items(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).flatMap { texts(list.itemAt(it)) }

    /** The header's score, the summary's period points, the box score's first home player and the latest play. */
    private fun Nbl1MatchCenterFragment.showsResult(game: Game, summary: Int, boxScore: Int, playByPlay: Int) {
        // game.teams destructures as home then away, and the header must show each name next to
        // its score.
        val (home, away) = game.teams
        val header = requireView().findViewById<RecyclerView>(MatchCenterR.id.headerRecyclerView)
        val score = listOf(home.name, "${game.score(home)}", away.name, "${game.score(away)}")
        idleUntil { items(header).takeIf { it.containsAll(score) } }
        // The summary must show, for each period from 1 to game.periods, the home then away
        // points, followed by both final scores, all as strings. Four periods give ten values.
        shows(tab(summary), *(1..game.periods).flatMap { listOf(game.periodLine(home, it).points, game.periodLine(away, it).points) }
            .plus(game.teams.map { game.score(it) }).map { "$it" }.toTypedArray())
        val first = home.players[0]
        // The box score shows a player as the initial, a dot and the text after the first space,
        // so "A B" becomes "A. B". Minutes appear as min followed by ":00".
        shows(tab(boxScore), "${first.name.first()}. ${first.name.substringAfter(' ')}", "${game.lines.getValue(first.id).min}:00")
        val plays = tab(playByPlay).findViewById<View>(PlayByPlayR.id.allPlays).findViewById<RecyclerView>(PlayByPlayR.id.recyclerView)
        // The first event that has a player is taken as the latest play. Its clock and a text
        // containing the player's name must appear among the first two rows.
        val last = game.events().first { it.player != null }
        idleUntil { (0..1).mapNotNull { plays.viewAt(it) }.flatMap { texts(it) }.takeIf { shown -> last.clock in shown && shown.any { last.player!!.name in it } } }
    }

    @Test
    fun finishedFixtureOpensItsMatchCentreWhereEachTabShowsItsData() {
        // The last finished game of the first listed season. Exactly one news item must carry its
        // id in its tags, and that item's title appears on the Recap tab.
        val game = league.games.last { it.season == league.seasons[0].id && it.status == Game.FINISHED }
        setOnboardingShown(true)
        val centre = startFromSplash().openFixture(game)
        shows(centre.requireView().findViewById(MatchCenterR.id.tabLayout), "Summary", "Recap", "Box score", "Videos", "Play-by-play")
        shows(centre.tab(1), league.news.single { game.id in it.tags }.title)
        shows(centre.tab(3), "Full game: ${game.home.name} vs ${game.away.name}")
        // Tab positions depend on which tabs exist. For a finished game, Recap sits at 1 and
        // Videos at 3, so the box score is at 2 and the plays at 4.
        centre.showsResult(game, summary = 0, boxScore = 2, playByPlay = 4)
    }

    @Test
    fun liveFixtureShowsItsScoreSoFarInSummaryBoxScoreAndPlays() {
        val game = league.games.single { it.status == Game.IN_PROGRESS }
        setOnboardingShown(true)
        val centre = startFromSplash().openFixture(game)
        shows(centre.requireView().findViewById(MatchCenterR.id.tabLayout), "Summary", "Box score", "Play-by-play")
        // A live game has no Recap or Videos tab, so the box score is at 1 and the plays at 2.
        centre.showsResult(game, summary = 0, boxScore = 1, playByPlay = 2)
    }

    @Test
    fun upcomingFixtureOpensItsUpcomingTabWithBothTeamsLastFiveResults() {
        val game = league.games.first { it.season == league.seasons[0].id && it.status == Game.SCHEDULED }
        setOnboardingShown(true)
        val centre = startFromSplash().openFixture(game)
        shows(centre.requireView().findViewById(MatchCenterR.id.tabLayout), "Upcoming", "Videos")
        // the away team's row first, as on the card
        val results = listOf(game.away, game.home).flatMap { t ->
            league.standings(game.season).first { it.team == t }.json().getValue("resultString").toString().map { "$it" }
        }
        val page = centre.tab(0)
        // The page must show exactly the heading followed by those results, away team first, with
        // nothing else between.
        idleUntil { texts(page).takeIf { it == listOf("Last 5 games") + results } }
    }
}
