package com.jalrelix.nbl.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Activity-wide status bar appearance: fragments set whether their screen wants light status bar icons.
 */
class StatusBarViewModel : ViewModel() {
    val isLightStatusBar = MutableStateFlow(true)
}
