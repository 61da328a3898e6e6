/*
 * Turns a JSON status response into a StreamStatus by passing its isLive and isDelivered flags
 * through AVVStreamMetaData.Builder.
 */
package ag.sportradar.avvplayer.player.metadata

import ag.sportradar.avvplayer.task.parser.AVVParser

import org.json.JSONObject

class AVVStreamStatusParser : AVVParser<StreamStatus> {
  override fun parse(input: String): StreamStatus {
    val json = JSONObject(input)

    val mBuilder = AVVStreamMetaData.Builder()

    // Absent keys leave the Builder defaults of isLive true and isDelivered false.
    if (json.has("isLive")) {
      mBuilder.isLive(json.optBoolean("isLive"))
    }

    if (json.has("isDelivered")) {
      mBuilder.isDelivered(json.optBoolean("isDelivered"))
    }

    return mBuilder.build().status
  }
}
