/*
 * Converts the feed's raw period text and period type into PeriodEntity values, defaulting to
 * QUARTER1 whenever the input is not recognised.
 */
package com.jalrelix.match.nbl.data.mapper

import com.jalrelix.match.core.entity.PeriodEntity

class PeriodDataMapper {

    /**
     * Narrows mapPeriod's result to PeriodEntity.Periods, and any other result falls back to
     * QUARTER1.
     */
    fun mapPeriods(period: String?, periodType: String?): PeriodEntity.Periods =
        when (val periodEntity = mapPeriod(period, periodType)) {
            is PeriodEntity.Periods -> periodEntity
            else -> PeriodEntity.QUARTER1
        }

    fun mapPeriod(period: String?, periodType: String?): PeriodEntity =
        when {
            // In regular time, "0" means TOTAL; otherwise the text must equal a quarter's period
            // value, ignoring case.
            PERIOD_TYPE_REGULAR.equals(periodType, ignoreCase = true) -> when {
                TOTAL_2.equals(period, ignoreCase = true) -> PeriodEntity.TOTAL
                PeriodEntity.QUARTER1.period.equals(period, ignoreCase = true) -> PeriodEntity.QUARTER1
                PeriodEntity.QUARTER2.period.equals(period, ignoreCase = true) -> PeriodEntity.QUARTER2
                PeriodEntity.QUARTER3.period.equals(period, ignoreCase = true) -> PeriodEntity.QUARTER3
                PeriodEntity.QUARTER4.period.equals(period, ignoreCase = true) -> PeriodEntity.QUARTER4
                else -> PeriodEntity.QUARTER1
            }
            // Overtime keeps the raw period text, even when it is null.
            PERIOD_TYPE_OVERTIME.equals(periodType, ignoreCase = true) -> PeriodEntity.Overtime(period)
            else -> PeriodEntity.QUARTER1
        }

    companion object {
        private const val TOTAL_2 = "0"
        private const val PERIOD_TYPE_REGULAR = "REGULAR"
        private const val PERIOD_TYPE_OVERTIME = "OVERTIME"
    }
}
