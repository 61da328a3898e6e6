/*
 * Onboarding repository. The page list is built locally from every Tab value in declaration order,
 * with no network call, and the shown flag is read from and written to preferences.
 */
package com.jalrelix.onboarding.nbl1.data.repository

import com.jalrelix.onboarding.nbl1.core.entity.Nbl1OnboardingEntity
import com.jalrelix.onboarding.nbl1.core.repository.Nbl1OnboardingRepository
import com.jalrelix.preferences.core.repository.PrefsRepository

class Nbl1OnboardingRepositoryImpl(
    private val prefsRepository: PrefsRepository
) : Nbl1OnboardingRepository {

    override suspend fun getOnboarding() = Nbl1OnboardingEntity(Nbl1OnboardingEntity.Tab.values().toList())

    override fun isNbl1OnboardingShown() = prefsRepository.isNbl1OnboardingShown

    override fun setNbl1OnboardingShown(isShown: Boolean) {
        prefsRepository.isNbl1OnboardingShown = isShown
    }
}
