/*
 * A plain mutable holder for load-control values; because it is open, a subclass can preset its
 * own.
 */
package ag.sportradar.avvplayer.player.exoplayer

import com.google.android.exoplayer2.DefaultLoadControl

/**
 * The ExoPlayer buffer sizes; ExoPlayer's defaults unless changed.
 */
open class AVVBufferSettings {
    /**
     * Durations are in milliseconds, matching the DefaultLoadControl constants they start from.
     */
    var minimumBufferMs: Int = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS
    var maximumBufferMs: Int = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS
    var bufferForPlaybackMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
    var bufferForPlaybackAfterReBufferMs: Int = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    var targetBufferBytes: Int = DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES
    /**
     * Decides whether the duration thresholds win over the byte target when both apply.
     */
    var prioritizeTimeOverSizeThreshold: Boolean = DefaultLoadControl.DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS
}
