package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.view.View
import android.widget.ImageView

class AVVPlayerControlBindingBindFullscreenButtonStateClosure(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val exitFullscreenDrawableRes: Int,
    private val enterFullscreenDrawableRes: Int
) : AVVPlayerControlBinding.FullscreenButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }

        view.setOnClickListener {
            binding.modeManager.toggleMode()
        }
    }

    override fun onStatePresentation() {
        view.setImageResource(exitFullscreenDrawableRes)
    }

    override fun onStateInline() {
        view.setImageResource(enterFullscreenDrawableRes)
    }

    override fun onStateEnabled() {
        view.visibility = View.VISIBLE
    }

    override fun onStateDisabled() {
        view.visibility = View.GONE
    }
}
