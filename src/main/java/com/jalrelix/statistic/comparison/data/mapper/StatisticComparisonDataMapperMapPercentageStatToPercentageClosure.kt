package com.jalrelix.statistic.comparison.data.mapper

internal class StatisticComparisonDataMapperMapPercentageStatToPercentageClosure(
    private val isNeedToMultiply: Boolean?,
) : (String?) -> Float? {
    override fun invoke(value: String?): Float? {
        return if (isNeedToMultiply == true) {
            value?.toFloatOrNull()?.times(other = 100f)
        } else {
            value?.toFloatOrNull()
        }
    }
}
