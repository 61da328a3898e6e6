/*
 * Track carrying a language id, whose text form shows an empty id as "off".
 */
package ag.sportradar.avvplayer.player.tracks

open class AVVLanguageTrack(name: String, val languageId: String) : AVVTrack(name) {
    override fun toString(): String {
        val language = languageId.ifEmpty { "off" }

        return "language: $language, selected: ${isSelected}\n"
    }
}
