package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult

/**
 * Restores [player] at the position it failed at, from the main or the backup stream.
 */
class AVVRestorePlayer(private val player: AVVRestorablePlayer) {

    @JvmOverloads
    fun restore(streamType: AVVStreamUrlProviderResult.Type = AVVStreamUrlProviderResult.Type.Main) {
        player.restorePlayer(player.restorePosition, streamType)
    }
}
