package ag.sportradar.avvplayer.player.advertisement

import android.view.View
import android.view.ViewGroup

/**
 * Plays an ad in its own view. See [ag.sportradar.avvplayer.player.advertisement.ima.AVVIMAOverlay].
 */
interface AVVAdvertisementOverlayDelegate {
    fun onCreateAdView(parent: ViewGroup, ad: AVVAdvertisement, group: AdGroup, listener: AVVAdOverlayListener): View
    fun adIsPlaying(): Boolean
    fun pauseAd()
    fun resumeAd()
    fun destroy()
}
