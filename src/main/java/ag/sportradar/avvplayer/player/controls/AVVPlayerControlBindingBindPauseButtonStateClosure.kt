package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.widget.ImageView

class AVVPlayerControlBindingBindPauseButtonStateClosure(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }
    }

    override fun onStatePlaying() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPauseClicked() }
            binding.mediaSession.pause()
        }
    }

    override fun onStatePaused() {
        view.setOnClickListener(null)
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}
