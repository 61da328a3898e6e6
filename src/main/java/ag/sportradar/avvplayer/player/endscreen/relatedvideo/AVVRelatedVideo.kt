/*
 * Holds one related video's id, title, optional start date, image address and optional config
 * link, and is created only through the nested Builder because the constructor is private. Builder
 * fields start at 0, empty strings and nulls, so anything left unset keeps those defaults. Each
 * setter returns the same Builder, so calls chain before build().
 */
package ag.sportradar.avvplayer.player.endscreen.relatedvideo

import ag.sportradar.avvplayer.config.AVVConfigItem
import ag.sportradar.avvplayer.player.metadata.AVVDate

public class AVVRelatedVideo private constructor(
    public var id:              Int,
    public var title:           String,
    public var startDate:       AVVDate?,
    public var image: String,
    public var configLink:      String?) : AVVConfigItem<AVVRelatedVideo> {

    public class Builder {
        private var id: Int = 0
        private var title: String = ""
        private var startDate: AVVDate? = null
        private var image: String = ""
        private var configLink: String? = null

        public fun id(id: Int): Builder {
            this.id = id
            return this
        }

        public fun title(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Parses with the fixed pattern yyyy-MM-dd HH:mm:ss; use the two-argument overload for
         * dates in any other format.
         */
        public fun startDate(date: String): Builder {
            startDate = AVVDate(date, "yyyy-MM-dd HH:mm:ss")
            return this
        }

        public fun startDate(date: String, pattern: String): Builder {
            startDate = AVVDate(date, pattern)
            return this
        }

        public fun image(image: String): Builder {
            this.image = image
            return this
        }

        fun configLink(link: String): Builder {
            configLink = link
            return this
        }

        /**
         * Each call creates a new AVVRelatedVideo from the Builder's current values, so one
         * Builder can produce several instances.
         */
        public fun build(): AVVRelatedVideo {
            return AVVRelatedVideo(id, title, startDate, image, configLink)
        }

    }


}
