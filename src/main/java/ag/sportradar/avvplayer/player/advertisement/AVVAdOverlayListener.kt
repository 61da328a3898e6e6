package ag.sportradar.avvplayer.player.advertisement

/**
 * What an ad overlay reports about the ad it plays.
 */
interface AVVAdOverlayListener {
    fun onAdStart(group: AdGroup, ad: AVVAdvertisement)
    fun onAdFinish(group: AdGroup, ad: AVVAdvertisement)
    fun onAdError(group: AdGroup, ad: AVVAdvertisement)
}
