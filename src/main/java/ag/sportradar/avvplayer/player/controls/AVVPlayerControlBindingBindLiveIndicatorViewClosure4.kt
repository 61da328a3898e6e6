package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.Skin

import android.view.View
import android.widget.ImageView

class AVVPlayerControlBindingBindLiveIndicatorViewClosure4(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val liveDrawable: Int,
    private val dvrDrawable: Int
) : AVVPlayerControlBinding.LiveIndicatorState<ImageView> {

    init {
        skin?.run {
            binding.setColorTintToView(view, colors.iconButtonPrimary)
        }
    }
    override fun onStateDisabled() {
        if (view.visibility != View.GONE)
            view.visibility = View.GONE
    }

    override fun onStateEnabled() {
        if (view.visibility != View.VISIBLE)
            view.visibility = View.VISIBLE
    }

    override fun onStateLive() {
        view.setImageResource(liveDrawable)
    }

    override fun onStateDVR() {
        view.setImageResource(dvrDrawable)
    }
}
