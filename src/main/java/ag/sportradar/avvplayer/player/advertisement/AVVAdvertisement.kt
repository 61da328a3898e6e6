/*
 * Immutable advertisement value that can only be created through its Builder. Builder defaults are
 * time 0 and loop false.
 */
package ag.sportradar.avvplayer.player.advertisement

class AVVAdvertisement private constructor(
    val id: String,
    val time: Int,
    val loop: Boolean,
    val url: String
) {

    class Builder(val id: String, val url: String) {

        private var time = 0
        private var loop = false

        fun loop(loop: Boolean): Builder {
            this.loop = loop
            return this
        }

        fun time(time: Int): Builder {
            this.time = time
            return this
        }

        fun build(): AVVAdvertisement {
            return AVVAdvertisement(id, time, loop, url)
        }
    }
}
