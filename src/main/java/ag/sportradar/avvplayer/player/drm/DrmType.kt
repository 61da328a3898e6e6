/*
 * The two DRM systems the player can name: Widevine and PlayReady.
 */
package ag.sportradar.avvplayer.player.drm

enum class DrmType {
    WIDEWINE,
    PLAYREADY
}
