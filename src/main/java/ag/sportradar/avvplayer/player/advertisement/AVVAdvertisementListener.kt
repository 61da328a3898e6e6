/*
 * Reports each ad's state change, and each ad group that turns out to have no ads.
 */
package ag.sportradar.avvplayer.player.advertisement

interface AVVAdvertisementListener {
    fun onAdStateChanged(adState: AdState)
    fun onNoAdsForGroup(group: AdGroup)
}
