/*
 * Models one side of a stat comparison: a two-value percentage or a single value.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

/**
 * Covariant out lets a comparison of a subtype serve where its supertype is expected.
 */
sealed class StatComparisonEntity<out TYPE> {

    abstract val type: TYPE

    abstract val isHighest: Boolean

    data class Percentage<TYPE>(
        override val type: TYPE,
        val firstValue: String?,
        val secondValue: String?,
        val percentage: Float?,
        override val isHighest: Boolean
    ) : StatComparisonEntity<TYPE>()

    data class Value<TYPE>(
        override val type: TYPE,
        val value: String?,
        override val isHighest: Boolean
    ) : StatComparisonEntity<TYPE>()
}
