/*
 * Holds three optional button colors, read from a JSON theme object under the keys in the
 * companion. It compares and hashes by those colors rather than by identity, so two themes parsed
 * from equal JSON are equal.
 */
package app.core

import com.braze.support.JsonUtils
import org.json.JSONObject

class MessageButtonTheme private constructor(
        val backgroundColor: Int?,
        val textColor: Int?,
        val borderColor: Int?
) {

    /**
     * Each color may come back null, and the primary constructor keeps that null as is.
     */
    constructor(buttonThemeJson: JSONObject) : this(
            JsonUtils.getColorIntegerOrNull(buttonThemeJson, INAPP_MESSAGE_BACKGROUND_COLOR_KEY),
            JsonUtils.getColorIntegerOrNull(buttonThemeJson, INAPP_MESSAGE_TEXT_COLOR_KEY),
            JsonUtils.getColorIntegerOrNull(buttonThemeJson, INAPP_MESSAGE_BORDER_COLOR_KEY)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageButtonTheme) return false

        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (borderColor != other.borderColor) return false

        return true
    }

    override fun hashCode(): Int {
        // A null color hashes to 0. For example, backgroundColor 1 with the others null gives 31,
        // then 31*31 = 961.
        var result = backgroundColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageButtonTheme(backgroundColor=$backgroundColor, textColor=$textColor, borderColor=$borderColor)"
    }

    companion object {
        private const val INAPP_MESSAGE_BACKGROUND_COLOR_KEY = "bg_color"
        private const val INAPP_MESSAGE_TEXT_COLOR_KEY = "text_color"
        private const val INAPP_MESSAGE_BORDER_COLOR_KEY = "border_color"
    }
}
