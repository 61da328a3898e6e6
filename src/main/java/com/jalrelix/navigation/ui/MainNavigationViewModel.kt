/*
 * Exposes navigation requests as single-fire events: openGames posts a games-screen request and
 * openDeepLink posts the given uri, which may be null.
 */
package com.jalrelix.navigation.ui

import android.net.Uri

import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent

internal class MainNavigationViewModel : BaseViewModel() {

    // events
    val openScreenData = SingleLiveEvent<OpenScreen>()
    val openDeepLinkData = SingleLiveEvent<Uri>()

    // public API
    fun openGames() {
        openScreenData.value = OpenScreen(OpenScreen.Type.GAMES)
    }

    fun openDeepLink(uri: Uri?) {
        openDeepLinkData.value = uri
    }

    /**
     * GAMES is the only screen type.
     */
    class OpenScreen(val type: Type) {
        internal enum class Type {
            GAMES
        }
    }

}
