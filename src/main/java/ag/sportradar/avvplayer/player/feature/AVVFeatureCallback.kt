/*
 * Lets a feature overlay ask the player to dismiss it.
 */
package ag.sportradar.avvplayer.player.feature

interface AVVFeatureCallback {
    fun close()
}
