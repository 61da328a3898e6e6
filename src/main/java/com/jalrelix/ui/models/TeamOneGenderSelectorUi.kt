/*
 * Carries an optional callback that takes a TeamDivision, for the gender selector.
 */
package com.jalrelix.ui.models

import com.jalrelix.config.core.entity.TeamDivision

data class TeamOneGenderSelectorUi(val checkedClickListener: ((TeamDivision) -> Unit)?)
