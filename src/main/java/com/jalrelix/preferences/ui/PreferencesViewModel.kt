/*
 * Exposes the two onboarding flags as SingleLiveEvent objects, each filled once from
 * PrefsRepository when the view model is constructed.
 */
package com.jalrelix.preferences.ui

import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.preferences.core.repository.PrefsRepository

class PreferencesViewModel(
    private val prefsRepository: PrefsRepository
) : BaseViewModel() {

    private val isOnboardingShown: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val isNbl1OnboardingShown: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * The repository is read only here, so later writes to these flags are not reflected in the
     * events unless a new view model is created.
     */
    init {
        isOnboardingShown.value = prefsRepository.isOnboardingShown
        isNbl1OnboardingShown.value = prefsRepository.isNbl1OnboardingShown
    }

    fun isOnboardingShown(): SingleLiveEvent<Boolean> = isOnboardingShown
    fun isNbl1OnboardingShown(): SingleLiveEvent<Boolean> = isNbl1OnboardingShown

}
