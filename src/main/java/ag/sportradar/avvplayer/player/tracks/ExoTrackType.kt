/*
 * The three kinds of track: video, audio and text.
 */
package ag.sportradar.avvplayer.player.tracks

enum class ExoTrackType {
    VIDEO,
    AUDIO,
    TEXT
}
