package ag.sportradar.avvplayer.player.controls

/**
 * Passes the visibility of the controls on to the [controlBinding].
 */
class AVVDefaultControlVisibilityListener(
    private val controlBinding: AVVPlayerControlBinding
) : AVVPlayerControlVisibilityV2.ControlVisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        controlBinding.controlsVisible = visible
    }
}
