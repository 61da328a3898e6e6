/*
 * Holds three renderer flags that all default to false and can only be changed inside this class.
 */
package ag.sportradar.avvplayer.player.exoplayer

open class AVVRendererSettings {
    var useExtensionRenderer: Boolean = false
        private set
    var preferExtensionRenderer: Boolean = false
        private set
    var experimentalAsyncQueuing: Boolean = false
        private set
}
