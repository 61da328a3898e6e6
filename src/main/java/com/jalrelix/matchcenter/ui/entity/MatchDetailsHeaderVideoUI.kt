/*
 * One header video button: a label resource, an optional duration with its unit, an enabled flag,
 * and the video it refers to.
 */
package com.jalrelix.matchcenter.ui.entity

import androidx.annotation.StringRes
import com.jalrelix.video.core.entity.VideoEntity

data class MatchDetailsHeaderVideoUI(
    @StringRes val textId: Int,
    val duration: Long?,
    val durationType: DurationType,
    val isEnabled: Boolean,
    val video: VideoEntity
) {
    enum class DurationType { MINUTES, HOURS }
}
