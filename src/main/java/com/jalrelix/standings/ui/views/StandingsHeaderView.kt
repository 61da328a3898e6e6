/*
 * Horizontal header row that inflates its layout into itself and fills itself with the standings
 * background color.
 */
package com.jalrelix.standings.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.jalrelix.standings.ui.R
import com.jalrelix.standings.ui.databinding.StandingsHeaderViewBinding

class StandingsHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Passing this view as parent puts the inflated children inside this layout, and this
     * initializer runs before the init block below.
     */
    val binding: StandingsHeaderViewBinding =
        StandingsHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.standings_background_color))
    }
}
