/*
 * Expands a "#" hex color of 3, 6 or 8 digits into uppercase #AARRGGBB, adding opaque alpha when
 * none is given.
 */
package ag.sportradar.avvplayer.player.skin

class HexColor8DigitConverter {

    fun convert(colorString: String): String {
        return colorString.removePrefix("#")
            .uppercase()
            .let {
                // For example, "#abc" becomes "ABC" and then "#FFAABBCC". Any other length yields
                // INVALID rather than throwing.
                when (it.length) {
                    // 8 character hex string: AARRGGBB
                    8 -> {
                        "#${it}"
                    }
                    // 6 character hex string: RRGGBB
                    6 -> {
                        "#FF${it}"
                    }
                    // 3 character hex string: RGB
                    3 -> {
                        "#FF${it[0]}${it[0]}${it[1]}${it[1]}${it[2]}${it[2]}"
                    }
                    else -> {
                        AVVColor.INVALID
                    }
                }
            }

    }
}
