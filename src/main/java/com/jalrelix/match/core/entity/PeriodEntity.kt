/*
 * Models game periods as a sealed hierarchy: four quarter singletons with fixed period strings,
 * Overtime with an optional string, and TOTAL, which has no period.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

sealed class PeriodEntity : Serializable {

    sealed class Periods : PeriodEntity() {
        abstract val period: String?
    }

    sealed class Quarters : Periods() {

        /**
         * Maps 1..4 to quarter objects; any other Int, such as 5, throws IllegalArgumentException.
         */
        fun Int.asQuarter(): Quarters = when(this){
            1 -> QUARTER1
            2 -> QUARTER2
            3 -> QUARTER3
            4 -> QUARTER4
            else -> throw IllegalArgumentException("Not a valid period: $this")
        }
    }

    object QUARTER1: Quarters() {
        override val period: String = "1"
    }
    object QUARTER2: Quarters() {
        override val period: String = "2"
    }
    object QUARTER3: Quarters() {
        override val period: String = "3"
    }
    object QUARTER4: Quarters() {
        override val period: String = "4"
    }

    data class Overtime(override val period: String?) : Periods()

    object TOTAL: PeriodEntity()
}
