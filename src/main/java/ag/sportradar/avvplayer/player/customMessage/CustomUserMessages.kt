/*
 * Stores user-facing message strings by key, built through Builder and still editable after build.
 * Error messages are found by turning a numeric code into a padded key fragment.
 */
package ag.sportradar.avvplayer.player.customMessage

import ag.sportradar.avvplayer.config.AVVConfigItem

class CustomUserMessages private constructor(
    private val messageMap: MutableMap<String, String>
) : AVVConfigItem<CustomUserMessages> {

    fun getMessageByKey(key: String) = messageMap[key]

    fun addOrChangeMessage(key: String, value: String) = apply {
        messageMap[key] = value
    }

    /**
     * Pads to three digits, so 4 becomes "004" and 42 becomes "042"; longer or negative codes stay
     * as they are. The first key containing "error004", such as "myerror004", wins.
     */
    fun getErrorMessageByErrorCode(errorCode: Int): String? {
        // Pad the code to three digits so it matches keys like "error004"
        var errorCodeString = errorCode.toString()
        when(errorCodeString.length) {
            1 -> {errorCodeString = "00$errorCodeString"}
            2 -> {errorCodeString = "0$errorCodeString"}
        }
        return messageMap.keys.firstOrNull { it.contains("error$errorCodeString") }?.let { key ->
            getMessageByKey(key)
        }
    }

    class Builder {
        private val messageMap = mutableMapOf<String, String>()

        fun addMessage(key: String, value: String) = apply {
            messageMap[key] = value
        }

        /**
         * The builder's own map is passed in, not copied, so later addMessage calls on the same
         * builder change the built object.
         */
        fun build() = CustomUserMessages(messageMap)
    }
}
