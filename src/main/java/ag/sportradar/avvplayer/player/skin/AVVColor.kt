/*
 * Normalizes a color given as "#" hex or "rgba(...)" into an uppercase eight-digit #AARRGGBB
 * string, or "INVALID", and exposes it as an Android color int. The validator and converters do
 * the parsing, and equality and hashing use only the normalized string.
 */
package ag.sportradar.avvplayer.player.skin

import android.graphics.Color

class AVVColor(colorString: String) {

    companion object {
        const val INVALID = "INVALID"
        val TRANSPARENT_BLACK = AVVColor("#80000000")
        val TRANSPARENT = AVVColor("#00000000")
        val WHITE = AVVColor("#FFFFFF")
        val GREY = AVVColor("#a6a6a6")
    }

    val hexColorString: String

    init {
        hexColorString = convertToUpperCaseHex(colorString)
    }

    /**
     * A "#" string is validated before it is expanded. Input with neither prefix stays INVALID,
     * and an exception is printed and leaves INVALID in place.
     */
    private fun convertToUpperCaseHex(colorString: String): String {
        var hexColor = INVALID
        try {
            if (colorString.startsWith("#")) {
                if (isValidHexColor(colorString).not()) {
                    return INVALID
                }
                hexColor = HexColor8DigitConverter().convert(colorString)
            } else if (colorString.startsWith("rgba")) {
                // For example, "rgba(255, 0, 0, 0.5)" gives alpha 127, which formats to
                // "#7fff0000" and then to "#7FFF0000".
                val rgbaList = RgbaParser(colorString).parse().toList()
                hexColor = getHexFromRGBA(
                    alpha = rgbaList[3],
                    red = rgbaList[0],
                    green = rgbaList[1],
                    blue = rgbaList[2]
                )

                // The format does not clamp, so a component such as 300 becomes "12c", which is
                // why the result is validated again.
                if (isValidHexColor(hexColor).not()) {
                    hexColor = INVALID
                }

            }
        } catch (t: Throwable) {
            println(t.message)
        }
        return hexColor.uppercase()
    }

    override fun toString(): String {
        return hexColorString
    }

    override fun equals(other: Any?): Boolean {
        // The stored string is always uppercase, so this case-insensitive check agrees with the
        // case-sensitive hashCode.
        return hexColorString.equals((other as? AVVColor)?.hexColorString, ignoreCase = true)
    }

    private fun isValidHexColor(code: String): Boolean {
        return HexColorValidator().validate(code)
    }

    private fun getHexFromRGBA(alpha: Int, red: Int, green: Int, blue: Int): String =
        String.format("#%02x%02x%02x%02x", alpha, red, green, blue)

    val graphicalColor: Int
        get() = try {
            // Strings that parseColor rejects, such as INVALID, map to 0.
            Color.parseColor(hexColorString)
        } catch (throwable: Throwable) {
            0
        }

    override fun hashCode(): Int {
        return hexColorString.hashCode()
    }
}
