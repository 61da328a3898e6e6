/*
 * A FrameLayout that inflates a two-button RadioGroup and ties it both ways to
 * ConferencesViewModel. setup first observes the division-type flow to check the matching button,
 * then sets a listener that reports each checked button back as a DivisionType. Once the listener
 * is set, a check made from the flow that changes the button also fires it and passes that type
 * back to the view model.
 */
package com.jalrelix.conferences.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.R
import com.jalrelix.nbl.ui.utils.observeFlow

/** Men/women switch of the selected division type. */
class DivisionTypeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val group: RadioGroup

    init {
        View.inflate(context, R.layout.division_type_selector_view, this)
        group = findViewById(R.id.division_type_group)
    }

    /** Shows the division type of [conferencesViewModel] and passes the user's choice back to it. */
    fun setup(conferencesViewModel: ConferencesViewModel, viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.observeFlow(conferencesViewModel.divisionTypeFlow) {
            // Any value other than MEN checks the women button.
            group.check(if (it == DivisionType.MEN) R.id.division_type_men else R.id.division_type_women)
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            conferencesViewModel.onDivisionTypeChanged(
                if (checkedId == R.id.division_type_men) DivisionType.MEN else DivisionType.WOMEN
            )
        }
    }
}
