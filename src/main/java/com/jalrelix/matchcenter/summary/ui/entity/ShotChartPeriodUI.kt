/*
 * Models one selectable shot-chart period, either one of four quarters or overtime, with its
 * selection flag; getName turns the period into a label from string resources.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import android.content.Context

import com.jalrelix.matchcenter.summary.ui.R

data class ShotChartPeriodUI(
    val type: Type,
    val isSelected: Boolean
) {
    enum class Type {
        QUARTER_1,
        QUARTER_2,
        QUARTER_3,
        QUARTER_4,
        OVERTIME;

        fun getName(context: Context): String =
            when (this) {
                // The digit goes straight after the resource text, so any space must come from the
                // resource.
                QUARTER_1 -> context.getString(R.string.shot_chart_quarter) + "1"
                QUARTER_2 -> context.getString(R.string.shot_chart_quarter) + "2"
                QUARTER_3 -> context.getString(R.string.shot_chart_quarter) + "3"
                QUARTER_4 -> context.getString(R.string.shot_chart_quarter) + "4"
                OVERTIME -> context.getString(R.string.shot_chart_overtime)
            }
    }
}
