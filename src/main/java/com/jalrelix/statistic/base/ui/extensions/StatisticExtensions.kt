/*
 * Gives child fragments a ViewModel scoped to their parent fragment, built with the parent's
 * StatisticSeasonObserver.
 */
package com.jalrelix.statistic.base.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

inline fun <reified VM : ViewModel> Fragment.getStatisticViewModel(): VM {
    // requireParentFragment throws when this fragment has no parent fragment.
    val parent = requireParentFragment()
    return parent.getViewModel { parametersOf(parent.get<StatisticSeasonObserver>()) }
}
