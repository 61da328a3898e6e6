/*
 * Connects the abstract cast expanded controller to one concrete layout by supplying the layout
 * resource, the theme and the view id for each widget the base class drives. Each view property is
 * a getter, so its id lookup runs again on every read instead of being stored. The base class
 * decides when these properties are read and what it does with them.
 */
package ag.sportradar.avvplayer.player.chromecast.widgets

import ag.sportradar.avvplayer.R

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

class AVVDefaultCastExpandedController : AVVAbsCastExpandedController() {
    /**
     * Every view property is nullable because a lookup that finds no view with the id yields null,
     * so callers must handle a missing widget.
     */
    override val subTitleTextView: TextView?
        get() = findViewById(R.id.media_subtitle)

    override val layoutId: Int
        get() = R.layout.avv_cast_expanded_controller

    override val titleTextView: TextView?
        get() = findViewById(R.id.media_title)

    override val deviceTextView: TextView?
        get() = findViewById(R.id.device_information)

    override val positionTextView: TextView?
        get() = findViewById(R.id.start_text)

    override val durationTextView: TextView?
        get() = findViewById(R.id.end_text)

    override val backgroundImageView: ImageView?
        get() = findViewById(R.id.background_image_view)

    override val rewindButton: ImageView?
        get() = findViewById(R.id.button_rewind)

    override val forwardButton: ImageView?
        get() = findViewById(R.id.button_forward)

    override val seekBar: SeekBar?
        get() = findViewById(R.id.seek_bar)

    override val playPause: ImageView?
        get() = findViewById(R.id.button_play_pause_toggle)

    override val muteButton: ImageView?
        get() = findViewById(R.id.button_mute)

    /**
     * The theme is given as a style resource id, not as a theme object.
     */
    override val themeStyleRes: Int
        get() = R.style.Theme_AppCompat_Light_NoActionBar

    /**
     * The drawable set is ignored here, so no icons are replaced by this controller.
     */
    override fun setDrawables(drawableSet: DrawableSet) {}

}
