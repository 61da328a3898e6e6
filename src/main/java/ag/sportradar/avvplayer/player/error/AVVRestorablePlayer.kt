package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult

/**
 * A player that can restore from an error. Therefore, it needs to remember what position was replayed
 */
public interface AVVRestorablePlayer {

    public val restorePosition: Long

    public fun restorePlayer(initialPlaybackPosition: Long = 0, streamType: AVVStreamUrlProviderResult.Type)
}
