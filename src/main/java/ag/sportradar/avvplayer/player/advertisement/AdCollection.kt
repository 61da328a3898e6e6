/*
 * Keeps ads in three ordered lists, one per group, filled either from an id and url or from a
 * ready-built ad.
 */
package ag.sportradar.avvplayer.player.advertisement

/**
 * The ads played before, during and after the stream.
 */
class AdCollection {
    /**
     * The lists are public and mutable, so callers can also add to them or clear them directly.
     * The add methods keep insertion order and accept duplicates.
     */
    val preRolls = mutableListOf<AVVAdvertisement>()
    val midRolls = mutableListOf<AVVAdvertisement>()
    val postRolls = mutableListOf<AVVAdvertisement>()

    fun addPreRoll(id: String, url: String) = addPreRoll(AVVAdvertisement.Builder(id, url).build())

    /**
     * Only mid-rolls take a time and a loop flag; pre-rolls and post-rolls are built from the id
     * and url alone.
     */
    fun addMidRoll(id: String, url: String, time: Int, loop: Boolean) =
        addMidRoll(AVVAdvertisement.Builder(id, url).time(time).loop(loop).build())

    fun addPostRoll(id: String, url: String) = addPostRoll(AVVAdvertisement.Builder(id, url).build())

    fun addPreRoll(ad: AVVAdvertisement) {
        preRolls.add(ad)
    }

    fun addMidRoll(ad: AVVAdvertisement) {
        midRolls.add(ad)
    }

    fun addPostRoll(ad: AVVAdvertisement) {
        postRolls.add(ad)
    }
}
