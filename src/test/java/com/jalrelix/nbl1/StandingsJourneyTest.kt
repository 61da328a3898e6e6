package com.jalrelix.nbl1

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.standings.ui.StandingsFragment
import com.jalrelix.stubserver.League
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The STANDINGS tab and the statistics screens reached from MORE, from the running app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NBL1Application::class)
class StandingsJourneyTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppHarness.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            AppHarness.stopServer()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The rows of [recycler] once it holds [count], each as its visible texts. */
    private fun rows(recycler: RecyclerView, count: Int): List<RecyclerView.ViewHolder> = idleUntil {
        recycler.takeIf { (it.adapter?.itemCount ?: 0) >= count }?.let { r ->
            r.measure(0, 0); r.layout(0, 0, 1000, 20000)
            (0 until count).map { r.findViewHolderForAdapterPosition(it) ?: return@idleUntil null }
        }
    }

    @Test
    fun standingsShowTheServersTableInOrderWithTheFavouriteHighlighted() {
        setOnboardingShown(true)
        val main = startFromSplash()
        // the season the app selects by default: the general conference's men's season
        val table = League().standings("40")
        val favourite = table[2].team
        runBlocking {
            GlobalContext.get().get<FavoriteTeamsDatabaseSource>().insert(
                FavoriteTeamDb(id = favourite.id, name = favourite.name, color = null, logo = null, logoWithoutBackground = null,
                    code = favourite.code, tag = null, videoTeamId = null, conferenceName = null, gender = "men")
            )
        }
        main.openTab(3)
        val standings = main.shown<StandingsFragment>().requireViewBinding()
        val rows = rows(standings.teamsRecyclerView, table.size).map { it.itemView }
        assertEquals(table.map { listOf("${it.position}", it.team.name) }, rows.map { texts(it).reversed() })
        assertEquals(table.map { it.team == favourite }, rows.map { it.isSelected })
    }
}
