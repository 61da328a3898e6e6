package ag.sportradar.avvplayer.player.metadata

import org.json.JSONObject

class AVVStreamMetaDataConfigParser {
  /**
   * This method reads the stream configuration and parses the information of the stream.
   *
   * To complete the information about the resource to play. The status of the live stream is also parsed.
   */
  fun parse(rootJson: JSONObject): AVVStreamMetaData {
    //Parse Stream Metadata
    val mBuilder = AVVStreamMetaData.Builder()

    val title = rootJson.optString("title")
    mBuilder.title(title)

    val image = rootJson.optString("image")
    mBuilder.image(image)

    val date = rootJson.optString("date")
    mBuilder.date(date)

    if (rootJson.has("isLivestream")) {
      mBuilder.isLiveStream(rootJson.optBoolean("isLivestream"))
    }

    if (rootJson.has("isLive")) {
      mBuilder.isLive(rootJson.optBoolean("isLive"))
    }

    if (rootJson.has("isDelivered")) {
      mBuilder.isDelivered(rootJson.optBoolean("isDelivered"))
    }

    //Parsing path for stream status information
    val streamStatusPath = rootJson.optString("pathToIsLive")
    mBuilder.streamStatusRequest(streamStatusPath)

    return mBuilder.build()
  }
}
