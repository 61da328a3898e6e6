/*
 * Text, a start-padding flag and drawable ids that one onboarding cell renders.
 */
package com.jalrelix.onboarding.ui.entity

import androidx.annotation.DrawableRes

data class OnBoardingUI(
    val title: String,
    val description: String,
    val useStartPadding: Boolean,
    @DrawableRes val imageId: Int,
    @DrawableRes val backgroundId: Int
)
