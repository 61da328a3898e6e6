package ag.sportradar.avvplayer.player.chromecast.widgets

import ag.sportradar.avvplayer.R

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

class AVVDefaultCastExpandedController : AVVAbsCastExpandedController() {
    override fun getSubTitleTextView(): TextView? {
        return findViewById(R.id.media_subtitle)
    }

    override fun getLayoutId(): Int {
        return R.layout.avv_cast_expanded_controller
    }

    override fun getTitleTextView(): TextView? {
        return findViewById(R.id.media_title)
    }

    override fun getDeviceTextView(): TextView? {
        return findViewById(R.id.device_information)
    }

    override fun getPositionTextView(): TextView? {
        return findViewById(R.id.start_text)
    }

    override fun getDurationTextView(): TextView? {
        return findViewById(R.id.end_text)
    }

    override fun getBackgroundImageView(): ImageView? {
        return findViewById(R.id.background_image_view)
    }

    override fun getRewindButton(): ImageView? {
        return findViewById(R.id.button_rewind)
    }

    override fun getForwardButton(): ImageView? {
        return findViewById(R.id.button_forward)
    }

    override fun getSeekBar(): SeekBar? {
        return findViewById(R.id.seek_bar)
    }

    override fun getPlayPause(): ImageView? {
        return findViewById(R.id.button_play_pause_toggle)
    }

    override fun getMuteButton(): ImageView? {
        return findViewById(R.id.button_mute)
    }

    override fun getThemeStyleRes(): Int {
        return R.style.Theme_AppCompat_Light_NoActionBar
    }

    override fun setDrawables(drawableSet: DrawableSet) {}

}
