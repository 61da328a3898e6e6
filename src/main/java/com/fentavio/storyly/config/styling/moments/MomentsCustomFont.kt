package com.fentavio.storyly.config.styling.moments

import android.graphics.Typeface

/**
 * Maps a font identifier to a custom typeface.
 */
data class MomentsCustomFont internal constructor(
    internal var identifier: String,
    internal var font: Typeface
)
