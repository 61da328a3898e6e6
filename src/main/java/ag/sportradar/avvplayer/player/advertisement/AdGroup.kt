/*
 * Names the slot an ad belongs to, matching the three lists of AdCollection.
 */
package ag.sportradar.avvplayer.player.advertisement

enum class AdGroup {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL
}
