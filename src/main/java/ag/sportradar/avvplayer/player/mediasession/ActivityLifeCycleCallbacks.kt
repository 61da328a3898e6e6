package ag.sportradar.avvplayer.player.mediasession

/**
 * The screen's lifecycle as the player follows it.
 */
interface ActivityLifeCycleCallbacks {
    fun onActivityResumed()
    fun onActivityPaused()
    fun onActivityDestroyed()
}
