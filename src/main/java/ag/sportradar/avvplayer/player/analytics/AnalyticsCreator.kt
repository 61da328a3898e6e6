/*
 * Keeps only the analytics delegates whose type has a handler in the config and drives their
 * lifecycle. createAnalyticsWhenConfigIsLoaded must run first, because it fills the active list;
 * notifyAnalyticsWhenStreamUrlIsProvided and destroy act only on that list. destroy then empties
 * it, so the cycle can start again.
 */
package ag.sportradar.avvplayer.player.analytics

import ag.sportradar.avvplayer.config.AVVConfig

import android.content.Context

import com.google.android.exoplayer2.SimpleExoPlayer

class AnalyticsCreator(private val delegates: List<AVVAnalyticsDelegate>) {
    private val activeDelegatesList = mutableListOf<AVVAnalyticsDelegate>()

    fun getActiveAnalyticsHandlerCount(): Int {
        // This counts entries added since the last destroy, so a delegate activated twice counts
        // twice.
        return activeDelegatesList.count()
    }

    fun createAnalyticsWhenConfigIsLoaded(context: Context?,
                                          simpleExoPlayer: SimpleExoPlayer?,
                                          config: AVVConfig) {
        // Each matching delegate is added again on every call, so calling this twice without
        // destroy makes later notifications reach it twice.
        delegates.forEach { delegate ->
            config.analytics.findHandler(delegate.type)?.let { handlerJSON ->
                this.activeDelegatesList.add(delegate)
                delegate.createAnalyticsOnConfigLoaded(context, simpleExoPlayer, handlerJSON, config)
            }
        }
    }

    fun notifyAnalyticsWhenStreamUrlIsProvided(context: Context?,
                                               simpleExoPlayer: SimpleExoPlayer?,
                                               config: AVVConfig){
        activeDelegatesList.forEach { delegate ->
            config.analytics.findHandler(delegate.type)?.let { handlerJSON ->
                delegate.createAnalyticsOnStreamUrlProvided(context, simpleExoPlayer, handlerJSON, config)
            }
        }
    }

    fun destroy(simpleExoPlayer: SimpleExoPlayer?) {
        if (this.activeDelegatesList.isNotEmpty()) {
            activeDelegatesList.forEach { delegate ->
                delegate.destroyAnalytics(simpleExoPlayer)
            }
            // Clearing means a second destroy does nothing and the next create starts from an
            // empty list.
            this.activeDelegatesList.clear()
        }
    }

    fun activeTypes(): Array<String> {
        // Types come back in activation order, with repeats if a delegate was activated more than
        // once.
        return this.activeDelegatesList.map { it.type }.toTypedArray()
    }
}
