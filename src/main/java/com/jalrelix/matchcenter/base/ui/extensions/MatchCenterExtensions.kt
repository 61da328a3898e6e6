package com.jalrelix.matchcenter.base.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

inline fun <reified VM : ViewModel> Fragment.getMatchCenterViewModel(): VM {
    val parentFragment = requireParentFragment()
    // The view model is owned by the parent fragment and gets the parent's MatchObserver
    return parentFragment.getViewModel<VM> {
        parametersOf((parentFragment as AndroidScopeComponent).scope.get<MatchObserver>())
    }
}
