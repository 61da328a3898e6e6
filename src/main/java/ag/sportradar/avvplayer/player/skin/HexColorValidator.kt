package ag.sportradar.avvplayer.player.skin

/**
 * Accepts "#RGB", "#RRGGBB" and "#AARRGGBB" (the "#" optional).
 */
class HexColorValidator {
    private val pattern = Regex("^#?([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

    fun validate(code: String): Boolean = pattern.matches(code)
}
