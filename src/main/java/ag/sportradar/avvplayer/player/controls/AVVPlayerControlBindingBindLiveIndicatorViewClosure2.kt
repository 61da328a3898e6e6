package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.skin.AVVColor
import ag.sportradar.avvplayer.player.skin.Skin

import android.view.View
import android.widget.ImageView

class AVVPlayerControlBindingBindLiveIndicatorViewClosure2(
    override val view: ImageView,
    private val binding: AVVPlayerControlBinding,
    private val skin: Skin
) : AVVPlayerControlBinding.LiveIndicatorState<ImageView> {

    init {
        binding.setColorTintToView(view, skin.colors.iconButtonPrimary)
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
        binding.setColorTintToView(view, skin.colors.slider)
    }

    override fun onStateDVR() {
        binding.setColorTintToView(view, AVVColor.GREY)
    }
}
