/*
 * One reference is held for each kind of player overlay, so other player code can reach them by
 * name. Every field except error is lateinit. Each of these must be assigned before its first
 * read, or the read throws UninitializedPropertyAccessException.
 */
package ag.sportradar.avvplayer.player.ui

import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementOverlayDelegate
import ag.sportradar.avvplayer.player.chromecast.AVVRemoteDeviceInfoDelegate
import ag.sportradar.avvplayer.player.controls.AVVControlOverlayDelegate
import ag.sportradar.avvplayer.player.debug.AVVDebugViewDelegate
import ag.sportradar.avvplayer.player.endscreen.AVVEndScreenOverlayDelegate
import ag.sportradar.avvplayer.player.error.AVVErrorOverlayDelegate
import ag.sportradar.avvplayer.player.feature.AVVFeatureOverlayDelegate
import ag.sportradar.avvplayer.player.loadingindicator.AVVLoadingIndicatorOverlayDelegate
import ag.sportradar.avvplayer.player.preview.AVVPreviewOverlayDelegate
import ag.sportradar.avvplayer.player.tracks.captions.SubtitleOverlayDelegate
import ag.sportradar.avvplayer.player.watermark.AVVWatermarkOverlayDelegate

/**
 * A collection of all available [OverlayDelegate]s
 */
class OverlayDelegates {
    /**
     * The class has no initialisation of its own, so whoever builds it has to fill in these ten
     * lateinit fields.
     */
    lateinit var preview: AVVPreviewOverlayDelegate
    lateinit var loadingIndicator: AVVLoadingIndicatorOverlayDelegate
    lateinit var watermark: AVVWatermarkOverlayDelegate
    lateinit var controls: AVVControlOverlayDelegate
    lateinit var endScreen: AVVEndScreenOverlayDelegate
    lateinit var debug: AVVDebugViewDelegate
    lateinit var features: AVVFeatureOverlayDelegate
    lateinit var subtitles: SubtitleOverlayDelegate
    lateinit var ads: AVVAdvertisementOverlayDelegate
    lateinit var remoteDeviceInfo: AVVRemoteDeviceInfoDelegate
    /**
     * This field is nullable with a default of null, unlike the others, so readers must handle the
     * case where no error overlay is set.
     */
    var error: AVVErrorOverlayDelegate? = null
}
