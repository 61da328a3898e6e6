package ag.sportradar.avvplayer.player.metadata

import ag.sportradar.avvplayer.config.AVVConfigItem

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class AVVDate(val rawDateString: String,
              pattern: String = AVV_DATE_PATTERN) : AVVConfigItem<AVVDate> {

  companion object {
    @JvmStatic
    val AVV_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
  }

  var dateTime = parseDate(rawDateString, pattern)

  /**
   * DateTime format pattern used to parse the raw date string.
   */
  var dateFormatPattern : String = pattern
    set(value) {
      field = value
      dateTime = parseDate(rawDateString, value)
    }


  private fun parseDate(rawDateString: String, dateFormatPattern: String): DateTime? {
    return try {
      val formatter = DateTimeFormat.forPattern(dateFormatPattern)
      formatter.parseDateTime(rawDateString)
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Prints the given [DateTime] object to the specified [outputPattern] and [locale]
   * or in the case of the [DateTime] object being [null] this function will return the [rawDateString]
   * that was parsed into this [AVVDate].
   */
  fun printDate(outputPattern: String, locale: Locale = Locale.getDefault()): String
  {
    return dateTime?.let {
      DateTimeFormat.forPattern(outputPattern).withLocale(locale).print(it)
    } ?: rawDateString
  }
}
