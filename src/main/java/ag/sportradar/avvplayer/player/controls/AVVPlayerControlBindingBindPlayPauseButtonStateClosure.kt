package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.widget.ImageView

class AVVPlayerControlBindingBindPlayPauseButtonStateClosure(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val pauseDrawable: Int,
    private val playDrawable: Int
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }

        view.setOnClickListener {
            if (binding.mediaSession.isPlaying) {
                binding.playerControlObservers.forEach { it.onPauseClicked() }
                binding.mediaSession.pause()
                view.setImageResource(pauseDrawable)
            } else {
                binding.playerControlObservers.forEach { it.onPlayClicked() }
                binding.mediaSession.play()
                view.setImageResource(playDrawable)
            }
        }
    }

    override fun onStatePlaying() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPauseClicked() }
            binding.mediaSession.pause()
        }
        view.setImageResource(pauseDrawable)
    }

    override fun onStatePaused() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPlayClicked() }
            binding.mediaSession.play()
        }
        view.setImageResource(playDrawable)
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}
