/*
 * Adapts the shared stats mapper to this source's formats: percentages as plain decimals and
 * minutes as ISO-8601 durations converted to seconds; null or unparsable text gives null.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.mapper

import com.jalrelix.matchcenter.boxscore.data.mapper.PlayerMatchStatsDataMapper
import kotlin.time.Duration

class Nbl1PlayerMatchStatsDataMapper : PlayerMatchStatsDataMapper() {

    // "45.5" -> 45.5
    override fun mapPercentage(percentage: String?): Float? = percentage?.toFloatOrNull()

    // ISO-8601 "PT23M15S" -> seconds
    override fun mapMinute(time: String?): Long? = time?.let { Duration.parseOrNull(it)?.inWholeSeconds }
}
