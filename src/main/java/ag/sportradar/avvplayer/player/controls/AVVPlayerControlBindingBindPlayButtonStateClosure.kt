package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.widget.ImageView

class AVVPlayerControlBindingBindPlayButtonStateClosure(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {

    init {
        skin?.run {
            binding.setColorTintToView(view, colors.iconButtonPrimary)
        }
    }

    override fun onStatePlaying() {
        view.setOnClickListener(null)
    }

    override fun onStatePaused() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPlayClicked() }
            binding.mediaSession.play()
        }
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}
