/*
 * Maps a string period id to a period: 1 to 4 are quarters, and 11 and above are overtimes
 * numbered from 1. Null, non-numeric, 0 and 5 to 10 all fall back to QUARTER1.
 */
package com.jalrelix.match.nbl1.data.mapper

import com.jalrelix.match.core.entity.PeriodEntity

class Nbl1PeriodDataMapper {
    
    fun mapPeriod(periodId: String?): PeriodEntity.Periods {
        val periodNumber: Int? = periodId?.toIntOrNull()
        return when {
            periodNumber == 1 -> PeriodEntity.QUARTER1
            periodNumber == 2 -> PeriodEntity.QUARTER2
            periodNumber == 3 -> PeriodEntity.QUARTER3
            periodNumber == 4 -> PeriodEntity.QUARTER4
            // For example, "11" gives `Overtime("1")` and "13" gives `Overtime("3")`.
            periodNumber != null && periodNumber >= 11 -> {
                PeriodEntity.Overtime("${periodNumber - 11 + 1}")
            }
            else -> PeriodEntity.QUARTER1
        }
    }
}
