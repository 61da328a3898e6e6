/*
 * Walks one path through the app by touch and checks each screen's view tree for layout faults.
 * touch sends a down and an up event at a view's visible centre through the root view, so the
 * framework's own hit-testing picks the receiver. open and shown wait for the target fragment.
 * check lets the looper settle and then asserts that faults finds nothing, using the screen's name
 * as the message. faults uses reached to say which view a touch at a given point would land on.
 * The test's steps run in order, and each back press returns to the screen that the next touch
 * needs.
 */
package com.jalrelix.nbl1

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl1.AppHarness.clickableWith
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tabs
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.standings.ui.StandingsFragment
import com.jalrelix.statistic.ui.StatisticFragment
import com.jalrelix.ui.TeamsOneFragment
import com.jalrelix.ui.details.TeamOneDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The screens a user reaches by touch from the start, on a phone of 360 by 740 dp, drawn with native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@Suppress("DEPRECATION") // Activity.onBackPressed: the user's back
class ScreenWalkTest : AppTest() {

    /**
     * Set by the test's first step; open, check's default root and the menu lookups all read it.
     */
    private lateinit var main: Nbl1MainActivity

    /**
     * Views counted as scroll containers: their content may lie beyond the screen, and a touch
     * that lands on them counts as taken. Any CoordinatorLayout child with a behavior counts as
     * well.
     */
    private fun scrolls(v: View) = v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView ||
        v is ViewPager2 || (v.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior != null

    /**
     * In window coordinates; for example, a 100×40 view at (10, 20) gives Rect(10, 20, 110, 60).
     */
    private fun View.bounds() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** The view that a touch at ([x], [y]) reaches under [v]: the topmost that takes touches. */
    private fun reached(v: View, x: Int, y: Int): View? {
        // Rect.contains excludes the right and bottom edges, so a point on a view's far edge
        // misses it.
        if (v.visibility != View.VISIBLE || !v.bounds().contains(x, y)) return null
        // Children are tried from the highest z down. The sort is stable, so among children of
        // equal z the later child goes first, which is the reverse of drawing order. The first
        // subtree that gives a view wins.
        if (v is ViewGroup) (v.childCount - 1 downTo 0).map { v.getChildAt(it) }.sortedByDescending { it.z }
            .forEach { child -> reached(child, x, y)?.let { return it } }
        // If no child takes the touch, this view takes it only when it is clickable,
        // long-clickable or scrolls; otherwise null lets the caller try the next sibling.
        return v.takeIf { it.isClickable || it.isLongClickable || scrolls(it) }
    }

    /** The shown controls and texts under [root] that are 0 px, off the screen or that a touch on them misses. */
    private fun faults(root: View): List<String> {
        // Bounds are in window coordinates and root is its window's decor view, so root's own size
        // is the whole window.
        val screen = Rect(0, 0, root.width, root.height)
        fun walk(v: View, scrolled: Boolean): List<String> {
            if (v.visibility != View.VISIBLE) return emptyList()
            // Lazy, so the name is built only when there is a fault. getResourceEntryName throws
            // for an id with no entry, and that case becomes "".
            val name by lazy { "${v.javaClass.simpleName} ${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")} ${texts(v).take(2)}" }
            // Null when the view is clipped away entirely.
            val visible = Rect().takeIf { v.getGlobalVisibleRect(it) }
            val own = when {
                // Only clickable views and TextViews with non-blank text are judged; any other
                // view is only recursed into.
                !v.isClickable && (v !is TextView || v.text.isBlank()) -> null
                v.width == 0 || v.height == 0 -> "0 px: $name"
                !scrolled && !screen.contains(v.bounds()) -> "off the screen: $name ${v.bounds()}"
                // Only checked for fully unclipped clickable views. The touch at the centre passes
                // if it lands on v or on a view inside it. A clickable overlay covering the
                // centre, or no view taking the touch at all, gives a fault.
                v.isClickable && visible == v.bounds() && generateSequence(reached(root, visible.centerX(), visible.centerY())) { it.parent as? View }
                    .none { it == v } -> "a touch misses it: $name"
                else -> null
            }
            // Once any ancestor scrolls, the flag stays true for all its descendants. The scroll
            // container itself is judged with its parent's flag.
            return listOfNotNull(own) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it), scrolled || scrolls(v)) } } ?: emptyList())
        }
        return walk(root, false)
    }

    private fun check(screen: String, root: View = main.window.decorView) {
        // Each call idles the looper once for 200 ms and returns at once, so ten calls give 2 s of
        // looper time for pending posts and animations.
        repeat(10) { idleUntil<Boolean> { true } }
        assertEquals(screen, emptyList<String>(), faults(root))
    }

    /** A touch at the middle of [view], as a finger gives it. */
    private fun touch(view: View) {
        // The centre of the visible part is used, so for a partly clipped view the touch is not at
        // the view's own centre.
        val at = Rect().also { view.getGlobalVisibleRect(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at.exactCenterX(), at.exactCenterY(), 0))
        }
    }

    /**
     * Touches the centre of the clickable ancestor that clickableWith finds, which may differ from
     * the centre of the text.
     */
    private fun touch(root: View, text: String) = touch(clickableWith(root, text))

    /**
     * When T is Fragment, any primary fragment passes the wait.
     */
    private inline fun <reified T : Fragment> open(tab: Int): T {
        touch(main.tabs().layoutManager!!.findViewByPosition(tab)!!)
        return main.shown()
    }

    /**
     * Waits for a first row that shows at least one visible non-blank text, which means its data
     * is bound.
     */
    private fun RecyclerView.firstRow(): View = idleUntil { getChildAt(0)?.takeIf { texts(it).isNotEmpty() } }

    @Test
    fun everyControlFromTheStartHasASizeOnTheScreenAndTakesItsTouch() {
        main = startFromSplash()
        check("onboarding")
        touch(main.findViewById(com.jalrelix.onboarding.nbl1.ui.R.id.close))
        idleUntil { main.tabs() }
        check("home")
        touch(main.findViewById(com.jalrelix.conferences.ui.R.id.container))
        // The conferences picker opens as a dialog, so it is checked against the dialog's own
        // decor view.
        check("conferences", idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView })
        ShadowDialog.getLatestDialog().dismiss()

        open<Fragment>(1)
        check("games")
        // Waits for a game card to exist and then touches the parent of its background.
        touch(idleUntil { main.findViewById<View>(com.jalrelix.match.ui.R.id.cardBackground)?.parent as? View })
        main.shown<Nbl1MatchCenterFragment>()
        check("match centre")
        main.onBackPressed()

        open<Fragment>(2)
        check("videos")
        touch(open<StandingsFragment>(3).requireViewBinding().teamsRecyclerView.firstRow())
        main.shown<TeamOneDetailsFragment>()
        check("standings team")
        main.onBackPressed()

        open<MoreMenuFragment>(4)
        check("more")
        // Local, so the More menu is looked up again after each back press rather than kept.
        fun menu() = main.shown<MoreMenuFragment>().requireView()
        touch(menu(), "Stats")
        main.shown<StatisticFragment>()
        check("statistics")
        main.onBackPressed()
        touch(menu(), "Teams")
        // Touches the first bound row that has a favorite_button.
        touch(main.shown<TeamsOneFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).let { list ->
            idleUntil { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.favorite_button) != null } }
        })
        main.shown<TeamOneDetailsFragment>()
        check("team")
        // Two back presses: team details back to the teams list, then back to the More menu.
        main.onBackPressed()
        main.onBackPressed()
        touch(menu(), "Preferences")
        main.shown<NBL1ProfileScreenFragment>()
        check("profile")
    }
}
