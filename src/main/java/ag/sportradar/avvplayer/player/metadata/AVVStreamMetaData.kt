/*
 * Describes a stream's title, optional date, image, live flag, status and optional status-polling
 * request, and is built only through the nested Builder. The Builder stores raw inputs and
 * converts some at once: date strings become AVVDate and a URL becomes AVVRequestDef. The isLive
 * and isDelivered flags are folded into a single StreamStatus only when build runs.
 */
package ag.sportradar.avvplayer.player.metadata

import ag.sportradar.avvplayer.config.AVVConfigItem
import ag.sportradar.avvplayer.task.http.AVVRequestDef

class AVVStreamMetaData private constructor(var title: String,
                                            var date: AVVDate?,
                                            var image: String,
                                            var isLiveStream: Boolean,
                                            var status: StreamStatus,
                                            var streamStatusRequest: AVVRequestDef?) : AVVConfigItem<AVVStreamMetaData> {

  class Builder {
    private var title = ""
    private var date: AVVDate? = null
    private var image = ""
    /**
     * isLive and isDelivered are never stored on the result; they only choose the status, so with
     * neither set, build calls StreamStatus.get(true, false).
     */
    private var isLive = true
    private var isLiveStream = false
    private var isDelivered = false
    private var streamStatusRequest: AVVRequestDef? = null

    fun title(title: String): Builder {
      this.title = title
      return this
    }

    fun date(date: String): Builder {
      this.date = AVVDate(date)
      return this
    }

    fun date(date: String, pattern:String): Builder {
      this.date = AVVDate(date, pattern)
      return this
    }

    fun image(image: String): Builder {
      this.image = image
      return this
    }

    fun isLive(isLive: Boolean): Builder {
      this.isLive = isLive
      return this
    }

    fun isLiveStream(isLiveStream: Boolean): Builder {
      this.isLiveStream = isLiveStream
      return this
    }

    fun isDelivered(isDelivered: Boolean): Builder {
      this.isDelivered = isDelivered
      return this
    }

    fun streamStatusRequest(url: String): Builder {
      streamStatusRequest = AVVRequestDef(url)
      return this
    }

    /**
     * isLiveStream is kept as its own property and has no effect on the status.
     */
    fun build(): AVVStreamMetaData {
      return AVVStreamMetaData(title, date, image, isLiveStream, StreamStatus.get(isLive, isDelivered), streamStatusRequest)
    }
  }

}
