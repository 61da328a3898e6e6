/*
 * Exposes ExoPlayer's DefaultTimeBar under its own type without changing any of its behavior.
 */
package ag.sportradar.avvplayer.player.ui.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * Requires a non-null AttributeSet, so it is built by layout inflation or with explicit
 * attributes.
 */
class AVVTimebar(context: Context, attr: AttributeSet) : DefaultTimeBar(context, attr)
