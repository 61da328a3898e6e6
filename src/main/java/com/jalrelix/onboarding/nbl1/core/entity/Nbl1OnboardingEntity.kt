/*
 * An ordered list of onboarding tabs drawn from three fixed kinds.
 */
package com.jalrelix.onboarding.nbl1.core.entity

data class Nbl1OnboardingEntity(
    val list: List<Tab>
) {
    enum class Tab {
        CONFERENCE, TEAM, NOTIFICATIONS
    }
}
