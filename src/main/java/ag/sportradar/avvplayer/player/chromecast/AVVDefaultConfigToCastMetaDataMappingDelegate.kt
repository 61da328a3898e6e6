/*
 * Maps config fields one-to-one onto cast metadata, and passes the video id as the only extra.
 */
package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.config.AVVConfig

/**
 * Title and image of the stream, the teams as subtitle.
 */
open class AVVDefaultConfigToCastMetaDataMappingDelegate : AVVConfigToCastMetaDataMappingDelegate {
    override fun getTitle(config: AVVConfig): String? = config.streamMetaData.title

    override fun getSubTitle(config: AVVConfig): String? = with(config.contentInformation) {
        // Empty team names are dropped before joining. For example, teamA "Home" with teamB ""
        // gives "Home", and two empty names give an empty string, not null.
        listOf(teamA, teamB).filter { it.isNotEmpty() }.joinToString(" - ")
    }

    override fun getWebImageUrl(config: AVVConfig): String? = config.streamMetaData.image

    override fun getExtras(config: AVVConfig): Map<String, String> = mapOf("videoId" to config.videoId.toString())
}
