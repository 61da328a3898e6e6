/*
 * Splits an "rgba(r, g, b, a)" string into integer red, green and blue plus alpha scaled from 0–1
 * to 0–255.
 */
package ag.sportradar.avvplayer.player.skin

class RgbaParser(private val rgbaColorString: String) {

    fun parse(): Array<Int>{
        // Whitespace is removed first, and components after the fourth are ignored. For example,
        // "rgba(10, 20, 30, 1)" gives [10, 20, 30, 255].
        return try {
            rgbaColorString
                .replace("\\s".toRegex(), "")
                .removePrefix("rgba(")
                .removeSuffix(")")
                .split(",")
                .let {
                    arrayOf(
                        it[0].toInt(),
                        it[1].toInt(),
                        it[2].toInt(),
                        (it[3].toFloat() * 255).toInt()
                    )
                }
        } catch (t: Throwable) {
            // A missing or non-numeric component surfaces as this one exception type.
            throw IllegalArgumentException("Could not parse $rgbaColorString")
        }
    }
}
