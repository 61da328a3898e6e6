/*
 * Checks the date helpers: parsing with a UTC formatter, formatting in the device zone or in UTC,
 * and mapping a local day start to the matching UTC midnight.
 */
package com.jalrelix.nbl.core.extensions

import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateExtensionsTest {

    /**
     * The default zone is JVM-wide, so it is saved here and restored after each test.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    @Test
    fun safeParseReturnsNullForMissingOrBadInput() {
        val parser = getUTCDateFormatter("yyyy-MM-dd HH:mm:ss")
        // 86_400_000 ms is exactly one day after the epoch, so the UTC parse adds no offset.
        assertEquals(86_400_000L, parser.safeParse("1970-01-02 00:00:00"))
        assertNull(parser.safeParse("not a date"))
        assertNull(parser.safeParse(null))
    }

    @Test
    fun defaultFormatterUsesTheDeviceZoneAndDayStartMatchesUtcDays() {
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"))
        // Sydney was UTC+10 at the epoch, so instant 0 reads 10:00 locally but 00:00 in UTC.
        assertEquals("1970-01-01 10:00", getDefaultDateFormatter("yyyy-MM-dd HH:mm").safeFormat(0L))
        assertEquals("1970-01-01 00:00", getUTCDateFormatter("yyyy-MM-dd HH:mm").safeFormat(0L))
        assertEquals("", getUTCDateFormatter("yyyy").safeFormat(null))

        // The local day start read as UTC is the UTC midnight of the same date (calendar day matching)
        val calendar = getDefaultCalendar().apply { timeInMillis = 86_400_000L + 3_600_000L }
        // 01:00 UTC on 2 January is 11:00 that day in Sydney; its local day start, once the offset
        // is applied, is 86_400_000.
        calendar.toStartOfDay()
        assertEquals(86_400_000L, calendar.getTimeInMillisWithOffset())
    }
}
