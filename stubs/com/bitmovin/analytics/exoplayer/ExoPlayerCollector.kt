// Stand-in for the Bitmovin ExoPlayer collector (not served here): holds the attached player, sends nothing.
package com.bitmovin.analytics.exoplayer

import android.content.Context
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.google.android.exoplayer2.ExoPlayer

class ExoPlayerCollector(val config: BitmovinAnalyticsConfig, val context: Context) {
    var player: ExoPlayer? = null
        private set

    fun attachPlayer(player: ExoPlayer) {
        this.player = player
    }

    fun detachPlayer() {
        player = null
    }
}
