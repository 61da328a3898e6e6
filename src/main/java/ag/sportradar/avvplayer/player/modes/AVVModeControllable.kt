package ag.sportradar.avvplayer.player.modes

/**
 * Switches the player between [PlayerMode.INLINE] and [PlayerMode.PRESENTATION].
 */
interface AVVModeControllable {
    val currentMode: PlayerMode
    fun toggleMode()
    fun enterPresentationMode()
    fun exitPresentationMode()
    fun presentationModeOnly(): Boolean
}
