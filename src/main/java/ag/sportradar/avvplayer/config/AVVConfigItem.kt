package ag.sportradar.avvplayer.config

/**
 * A part of the [AVVConfig].
 */
interface AVVConfigItem<T>
