/*
 * Supplies Cast options for the player, taking the Cast receiver application id from a string
 * resource.
 */
package com.jalrelix.sportradarplayer.ui

import ag.sportradar.avvplayer.player.chromecast.AVVCastOptionsProvider
import android.content.Context

class VideoCastOptionsProvider : AVVCastOptionsProvider() {

    override fun getReceiverApplicationId(context: Context) =
        context.getString(R.string.castOptionId)
}
