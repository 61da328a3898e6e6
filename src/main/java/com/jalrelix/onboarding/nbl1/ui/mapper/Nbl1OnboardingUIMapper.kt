/*
 * Turns a scene of onboarding data into view model state: the scene is kept as is, and
 * BaseSceneMapper turns it into cells, calling back here to build one onboarding cell per tab in
 * the scene's list. Each tab maps to fixed localized texts and drawables read through the
 * application.
 */
package com.jalrelix.onboarding.nbl1.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.onboarding.nbl1.core.entity.Nbl1OnboardingEntity
import com.jalrelix.onboarding.nbl1.ui.Nbl1OnboardingViewModel
import com.jalrelix.onboarding.nbl1.ui.R
import com.jalrelix.onboarding.ui.cell.OnboardingCell
import com.jalrelix.onboarding.ui.entity.OnBoardingUI

internal class Nbl1OnboardingUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {

    fun mapState(
        newScene: Scene<Nbl1OnboardingEntity>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): Nbl1OnboardingViewModel.State {
        return Nbl1OnboardingViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { dataScene ->
                dataScene.data.list.map { onboardingTab ->
                    mapOnboarding(onboardingTab)
                }
            }
        )
    }

    /**
     * The when is an argument expression, so it must cover every tab value; adding a tab fails
     * compilation until a branch is added here.
     */
    private fun mapOnboarding(
        onboardingTab: Nbl1OnboardingEntity.Tab
    ): Cell<*> = OnboardingCell(
        when (onboardingTab) {
            // All three pages share one background and turn start padding off; only the title,
            // description and image differ.
            Nbl1OnboardingEntity.Tab.CONFERENCE -> OnBoardingUI(
                title = app.getString(R.string.onboarding_nbl1_first_title),
                description = app.getString(R.string.onboarding_nbl1_first_description),
                useStartPadding = false,
                imageId = R.drawable.nbl1_onboarding_image1,
                backgroundId = R.drawable.nbl1_onboarding_background
            )

            Nbl1OnboardingEntity.Tab.TEAM -> OnBoardingUI(
                title = app.getString(R.string.onboarding_nbl1_second_title),
                description = app.getString(R.string.onboarding_nbl1_second_description),
                useStartPadding = false,
                imageId = R.drawable.nbl1_onboarding_image2,
                backgroundId = R.drawable.nbl1_onboarding_background
            )

            Nbl1OnboardingEntity.Tab.NOTIFICATIONS -> OnBoardingUI(
                title = app.getString(R.string.onboarding_nbl1_third_title),
                description = app.getString(R.string.onboarding_nbl1_third_description),
                useStartPadding = false,
                imageId = R.drawable.nbl1_onboarding_image3,
                backgroundId = R.drawable.nbl1_onboarding_background
            )
        }
    )

}
