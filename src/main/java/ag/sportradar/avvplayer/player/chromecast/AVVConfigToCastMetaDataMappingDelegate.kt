package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.config.AVVConfig

/**
 * Picks the metadata a cast device shows from the config. See [AVVDefaultConfigToCastMetaDataMappingDelegate].
 */
interface AVVConfigToCastMetaDataMappingDelegate {
    fun getTitle(config: AVVConfig): String?
    fun getSubTitle(config: AVVConfig): String?
    fun getWebImageUrl(config: AVVConfig): String?
    fun getExtras(config: AVVConfig): Map<String, String>
}
