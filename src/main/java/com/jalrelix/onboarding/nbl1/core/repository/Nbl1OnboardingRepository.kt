/*
 * Contract for loading onboarding tabs asynchronously and for reading or storing whether that
 * onboarding was already shown.
 */
package com.jalrelix.onboarding.nbl1.core.repository

import com.jalrelix.onboarding.nbl1.core.entity.Nbl1OnboardingEntity

interface Nbl1OnboardingRepository {
    suspend fun getOnboarding() : Nbl1OnboardingEntity

    fun isNbl1OnboardingShown(): Boolean

    fun setNbl1OnboardingShown(isShown: Boolean)
}
