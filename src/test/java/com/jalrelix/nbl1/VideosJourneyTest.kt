package com.jalrelix.nbl1

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tabHost
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.stubserver.League
import com.jalrelix.stubserver.Video
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.videos.ui.VideosFragment
import com.jalrelix.videos_details.ui.VideoDetailsFragment
import com.jalrelix.videos_details.ui.models.VideoDetailsUI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.jalrelix.match.ui.R as MatchR
import com.jalrelix.sportradarplayer.ui.R as PlayerR
import com.jalrelix.videos.ui.R as VideosR
import com.jalrelix.videos_details.ui.R as DetailsR

/** The videos journey from the running app: the VIDEOS tab, a category's video details, the full-screen player. */
class VideosJourneyTest : AppTest() {

    // The app's default conference (nbl2022) takes the first conference's video category
    private val conference = league.conferences[0].videoCategory

    /** The stand-in's first page (5) of videos, newest first. */
    private fun page(filter: (Video) -> Boolean) =
        league.videos.filter { !it.live && filter(it) }.sortedByDescending { it.start }.take(5).map { it.title }

    /**
     * The cast requires the list's adapter to be a non-null ListAdapter, or it throws.
     */
    private fun cells(list: RecyclerView): List<Cell<*>> = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<Cell<*>>()

    /**
     * Pre-order: the view itself first, then each child's subtree in order; a plain view yields
     * only itself when its id matches.
     */
    private fun View.find(id: Int): List<View> =
        listOf(this).filter { it.id == id } + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(id) } } ?: emptyList())

    @Test
    fun videosTabShowsTheConfigCategoriesAndTheTeamRowAndACategoryOpensItsVideosUnderThePlayerArea() {
        setOnboardingShown(true)
        val main = startFromSplash()
        // Signed out before the tab opens, so the details screen below shows the login lock.
        GlobalContext.get().get<FirebaseAuth>().signOut()
        val team = league.teams[0]
        // Only id, name, code, tag and videoTeamId are filled; the "My Team" row is expected to
        // match on the team's video id.
        runBlocking {
            GlobalContext.get().get<AppDatabase>().favoriteTeamsDao().insert(FavoriteTeamDb(id = team.id, name = team.name, color = null,
                logo = null, logoWithoutBackground = null, code = team.code, tag = team.code, videoTeamId = team.videoId,
                conferenceName = null, gender = null))
        }
        main.openTab(2)
        val list = main.shown<VideosFragment>().requireView().findViewById<RecyclerView>(VideosR.id.recyclerView)
        // Waits for exactly five category rows before comparing.
        val rows = idleUntil { cells(list).mapNotNull { it.data as? VideosWithCategoryUI }.takeIf { it.size == 5 } }

        // The remote config's categories in order, each with its videos of the conference; the favourite team's row where "my team" stands
        fun type(id: String, metadata: String? = null) = page { it.category == conference && it.type == id && (metadata == null || it.metadata == metadata) }
        // Rows are compared in order as title and video titles; type passes metadata only for
        // "Game Of The Week", so the other rows accept any metadata.
        assertEquals(
            listOf(
                "Highlights" to type(Video.HIGHLIGHTS), "Condensed Games" to type(Video.CONDENSED), "Full Games" to type(Video.FULL),
                "Game Of The Week" to type(Video.HIGHLIGHTS, League.GOW), "My Team" to page { v -> v.teams.any { it.videoId == team.videoId } },
            ),
            rows.map { row -> row.videoCategory.title to row.videosCells.map { (it.data as VideoUI).title } },
        )
        // Checks the rendered texts as well as the adapter: the first header and the first
        // highlight title must be on screen.
        assertTrue(texts(list).containsAll(listOf("Highlights", rows[0].videosCells.map { (it.data as VideoUI).title }.first())))

        // Tapping the highlights row opens its video details: the category's videos, the first one on top in the player area
        list.layoutManager!!.findViewByPosition(0)!!.performClick()
        val details = main.shown<VideoDetailsFragment>().requireView()
        val videos = idleUntil {
            cells(details.findViewById(DetailsR.id.recyclerView)).map { it.data as VideoDetailsUI }.takeIf { it.isNotEmpty() }
        }
        assertEquals(type(Video.HIGHLIGHTS), videos.map { it.title })
        // Only the first video of the category is marked as playing.
        assertEquals(listOf(true, false, false, false, false), videos.map { it.isPlayingNow })
        assertTrue(videos.all { it.dateString.isNotEmpty() })
        assertEquals(View.VISIBLE, details.findViewById<View>(DetailsR.id.playerContainer).visibility)
        assertEquals(videos[0].title, details.findViewById<android.widget.TextView>(DetailsR.id.title).text.toString())
        // Signed out, the video is locked behind the login
        assertTrue(texts(details).contains(main.getString(DetailsR.string.video_details_login)))
        // The details screen must be the tab host's current navigation destination.
        assertEquals(DetailsR.id.videoDetailsFragment, main.tabHost().navController.currentDestination?.id)
    }

    @Test
    fun theLiveGamesWatchOpensThePlayerWhichEndsInTheNoValidLicenceError() {
        setOnboardingShown(true)
        val main = startFromSplash()
        // A signed-in user, so the player goes on to its licence check instead of a login lock.
        GlobalContext.get().get<FirebaseAuth>().completeSignIn(FirebaseUser("fan", "fan@example.com", "token"))
        main.openTab(1)
        // The current fragment shown in the tab host is the games screen.
        val games = idleUntil { main.tabHost().childFragmentManager.primaryNavigationFragment?.view }
        // Several watch buttons may exist; the first one shown is clicked.
        idleUntil { games.find(MatchR.id.watch).firstOrNull { it.isShown } }.performClick()

        val intent = idleUntil { shadowOf(main).nextStartedActivity }
        assertEquals(VideoPlayerActivity::class.java.name, intent.component?.className)
        assertEquals(league.videos.single { it.live }.id, intent.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_ID))

        // The licence answer comes back on the main thread; then the player lays out and checks it
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val container = player.get().findViewById<ViewGroup>(PlayerR.id.playerContainer)
        // Each poll lays the container out at 1280 by 720 and fires the global layout, so the
        // player gets a size; polling goes on until a text mentions "licence".
        val error = idleUntil {
            container.layout(0, 0, 1280, 720)
            container.viewTreeObserver.dispatchOnGlobalLayout()
            texts(container).filter { it.contains("licence") }.ifEmpty { null }
        }
        // Exactly one such text, equal to the player's string resource.
        assertEquals(listOf(player.get().getString(PlayerR.string.avv_error_103)), error)
        // Pausing and destroying the player activity ends its lifecycle once the check is done.
        player.pause().destroy()
    }
}
