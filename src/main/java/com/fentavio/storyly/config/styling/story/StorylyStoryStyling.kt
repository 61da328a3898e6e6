package com.fentavio.storyly.config.styling.story

import android.graphics.Typeface

/**
 * Styling of the story content: the typeface of interactive layers.
 */
class StorylyStoryStyling internal constructor(
    internal val interactiveTypeface: Typeface = Typeface.DEFAULT
)
