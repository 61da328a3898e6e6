package ag.sportradar.avvplayer.player.feature

/**
 * A premium feature and whether the user has access to it.
 */
class AVVFeature(val type: AVVFeatureType, var accessGranted: Boolean = false)
