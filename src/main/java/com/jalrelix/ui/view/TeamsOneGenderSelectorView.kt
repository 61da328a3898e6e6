/*
 * Hosts an inflated radio group and turns each change of the checked button into a TeamDivision
 * passed to an optional callback.
 */
package com.jalrelix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelix.config.core.entity.TeamDivision
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneGenderSelectorViewBinding

class TeamsOneGenderSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this view as parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    val binding = TeamsOneGenderSelectorViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until assigned, so selection changes made before then are not reported.
     */
    var checkedClickListener: ((TeamDivision) -> Unit)? = null

    init {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            checkedClickListener?.invoke(
                when (checkedId) {
                    // Any other id, including the cleared state, is reported as WOMEN.
                    R.id.male -> TeamDivision.MEN
                    else -> TeamDivision.WOMEN
                }
            )
        }
    }
}
