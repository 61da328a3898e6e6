/*
 * Checks that normalize lower-cases free text into underscore-joined words, caps it at 100
 * characters, and returns null when no letters or digits remain.
 */
package com.jalrelix.nbl.analytics.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NormalizeTest {

    @Test
    fun freeTextBecomesSnakeCaseOrNothing() {
        assertEquals("bulls_win_round_5_it_s_on", normalize("  Bulls WIN Round 5 — it's on!"))
        assertEquals(100, normalize("a".repeat(150))!!.length)
        assertNull(normalize("?!"))
    }
}
