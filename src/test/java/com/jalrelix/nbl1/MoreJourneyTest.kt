/*
 * Exercises the more tab in the running app. The menu must match the names in the league's remote
 * config, and entries open either a WebFragment or an intent outside the app. Preferences opens
 * the profile screen. Sign-in goes through the FirebaseUI sign-in intent, which the test answers
 * by completing sign-in on the FirebaseAuth instance named in the intent and returning RESULT_OK.
 * Later steps check the profile edit link, account deletion posted to the server, sign-out, the
 * news notification toggle and the favourite team saved in the database.
 */
package com.jalrelix.nbl1

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.AuthUI
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesFragment
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoFragment
import com.jalrelix.profile.screen.ui.inner.login.ProfileLoginFragment
import com.jalrelix.stubserver.receivedPosts
import com.jalrelix.ui.TeamsOneFragment
import com.jalrelix.web.ui.WebFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The MORE tab from the running app: its menu, web pages, the profile (sign-in, my details) and the preferences. */
@Suppress("DEPRECATION") // Activity.onBackPressed: the user's back
class MoreJourneyTest : AppTest() {

    /**
     * Set by openMore, which must therefore run before menuList, openedOutside or openPreferences
     * is used.
     */
    private lateinit var main: Nbl1MainActivity

    private fun openMore(): RecyclerView {
        setOnboardingShown(true)
        main = startFromSplash()
        main.openTab(4)
        return menuList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun menuList(): RecyclerView {
        // The expected labels come from the server's remote config, so the menu is compared in
        // full and in order.
        val names = (league.remoteConfig()["more_menu"] as List<Map<String, Any>>).map { it["name"] }
        val list = main.shown<MoreMenuFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Returns only once the whole list shows exactly those names, since the items arrive
        // asynchronously.
        return idleUntil { list.takeIf { texts(it) == names } }
    }

    /**
     * Searches only the children already laid out; the entry must show that name as its sole text.
     */
    private fun RecyclerView.tap(name: String) = children.first { texts(it) == listOf(name) }.performClick()

    /**
     * Waits until a child fragment of the type exists and has a view, because pages inside the
     * profile screen attach later.
     */
    private inline fun <reified T : Fragment> Fragment.page(): T =
        idleUntil { childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }

    /** The next screen started outside the app; the sign-in screen's start, also logged here, is passed over. */
    private fun openedOutside(): Intent = idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action != AuthUI.ACTION_SIGN_IN } }

    private fun signIn(screen: Fragment, user: FirebaseUser) {
        screen.page<ProfileLoginFragment>().requireView().findViewById<View>(R.id.google).performClick()
        // The stand-in's sign-in screen: the user signs in on the app named in its intent, then it returns OK
        val started = idleUntil { shadowOf(main).nextStartedActivityForResult }
        assertEquals(AuthUI.ACTION_SIGN_IN, started.intent.action)
        // Completes sign-in on the FirebaseApp whose name the intent carries, so the auth instance
        // that app reads sees the user.
        FirebaseAuth.getInstance(FirebaseApp.getInstance(started.intent.getStringExtra(AuthUI.EXTRA_APP)!!)).completeSignIn(user)
        // Delivers RESULT_OK back to the main activity to finish the sign-in flow.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    fun menuShowsTheRemoteConfigItemsOpensWebPagesInsideAndSocialLinksOutside() {
        val list = openMore()
        main.shown<MoreMenuFragment>().requireView().findViewById<View>(R.id.facebook).performClick()
        openedOutside().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.facebook.com/NBL1", it.dataString)
        }

        list.tap("Shop")
        val web = main.shown<WebFragment>().requireView().findViewById<WebView>(R.id.webView)
        // Shop opens inside the app, and the WebFragment's WebView must have last loaded the shop
        // address from the config.
        assertEquals("https://shop.league.example", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun profileSignsInThroughTheStandInEditsDeletesAndSignsOut() {
        val list = openMore()
        // Starts signed out, so the profile screen shows its login page first.
        GlobalContext.get().get<FirebaseAuth>().signOut()
        list.tap("Preferences")
        val screen = main.shown<NBL1ProfileScreenFragment>()
        // A per-run token lets later checks pick out this session's edit link and its delete
        // request.
        val token = "token-${System.nanoTime()}"
        signIn(screen, FirebaseUser("fan-1", "fan@example.com", token))
        val info = screen.page<ProfileInfoFragment>()
        assertTrue(screen.childFragmentManager.fragments.none { it is ProfileLoginFragment })

        idleUntil { info.requireView().findViewById<View>(R.id.edit) }.performClick()
        // The edit link must be the server base from the system property, then the update_profile
        // path, then the token as authToken.
        assertEquals("${System.getProperty(SERVER_PROPERTY)}/auth/update_profile/nbl?authToken=$token", openedOutside().dataString)

        info.requireView().findViewById<View>(R.id.deleteAccount).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the server has logged a POST to the delete path whose line contains the
        // token; the logged entry starts with the path and a space.
        idleUntil { receivedPosts.firstOrNull { it.startsWith("/api_cache/league/auth/delete ") && token in it } }
        screen.page<ProfileLoginFragment>()

        // A second user with no email checks that sign-in works again after deletion; sign-out
        // must then bring back the login page and remove the info page.
        signIn(screen, FirebaseUser("fan-2", null, "token-2"))
        screen.page<ProfileInfoFragment>().requireView().findViewById<View>(R.id.signOut).performClick()
        screen.page<ProfileLoginFragment>()
        assertTrue(screen.childFragmentManager.fragments.none { it is ProfileInfoFragment })
    }

    private fun openPreferences(): RecyclerView {
        menuList().tap("Preferences")
        val screen = main.shown<NBL1ProfileScreenFragment>()
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabLayout)
        idleUntil { tabs.getTabAt(1) }.select()
        val list = screen.page<NBL1ProfilePreferencesFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for seven preference rows with at least three laid out, because rows 0 and 2 are
        // read next.
        return idleUntil { list.takeIf { it.adapter?.itemCount == 7 && it.childCount > 2 } }
    }

    @Test
    fun preferencesKeepANotificationToggleAndShowTheFavouriteTeamChosenFromTheTeamsList() {
        // The user has picked a conference, whose teams the teams list shows
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("PREFS_FAVORITE_CONFERENCE_ID", league.conferences.first().name).commit()
        openMore()
        (openPreferences().getChildAt(0) as SwitchCompat).performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("NBL1_PROFILE_IS_NEWS_NOTIFICATIONS_ENABLED", false))
        main.onBackPressed()
        // Reopening the screen after going back checks that the switch reads the stored value.
        val prefs = openPreferences()
        assertTrue((prefs.getChildAt(0) as SwitchCompat).isChecked)

        // Row 2 holds the favourite team picker.
        prefs.getChildAt(2).findViewById<View>(R.id.pickTeam).performClick()
        val teams = main.shown<TeamsOneFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the first laid-out row that has a favourite button; its title is the name expected
        // in the database.
        val row = idleUntil { teams.children.firstOrNull { it.findViewById<View>(R.id.favorite_button) != null } }
        val name = row.findViewById<TextView>(R.id.title).text.toString()
        row.findViewById<View>(R.id.favorite_button).performClick()
        val favourites = GlobalContext.get().get<FavoriteTeamsOneDatabaseSource>()
        // Reads the favourites through the Koin data source, polling until it is non-empty; it
        // must then hold exactly the tapped team.
        idleUntil { runBlocking { favourites.getAll().first() }.takeIf { it.isNotEmpty() } }.let {
            assertEquals(listOf(name), it.map { team -> team.name })
        }

        main.onBackPressed()
        val screen = main.shown<NBL1ProfileScreenFragment>()
        // After going back, row 2 must show its team switches and hide the pick button, now that a
        // favourite is chosen.
        val team = idleUntil {
            screen.page<NBL1ProfilePreferencesFragment>().view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(2)
                ?.takeIf { it.findViewById<View>(R.id.teamSwitches).visibility == View.VISIBLE }
        }
        assertEquals(View.GONE, team.findViewById<View>(R.id.pickTeam).visibility)
    }
}
