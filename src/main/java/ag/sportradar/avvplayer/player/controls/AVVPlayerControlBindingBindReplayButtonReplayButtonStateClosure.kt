package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.view.View
import android.widget.ImageView

class AVVPlayerControlBindingBindReplayButtonReplayButtonStateClosure(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.ReplayButtonState<ImageView> {

    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }
    }

    override fun onStateEnabled() {
        view.setOnClickListener {
            binding.mediaSession.replay()
        }
        view.visibility = View.VISIBLE
    }

    override fun onStateDisabled() {
        view.setOnClickListener(null)
        view.visibility = View.GONE
    }
}
