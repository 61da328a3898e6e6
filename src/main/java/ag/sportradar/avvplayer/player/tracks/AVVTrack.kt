package ag.sportradar.avvplayer.player.tracks

/**
 * A track the user can select (quality, audio or subtitle).
 */
abstract class AVVTrack(val name: String) {
    var isSelected: Boolean = false
}
