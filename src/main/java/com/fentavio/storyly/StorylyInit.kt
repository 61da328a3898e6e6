package com.fentavio.storyly

import com.fentavio.storyly.config.StorylyConfig

/**
 * Storyly token ([storylyId]) with the configuration the bar is shown with.
 */
data class StorylyInit(
    val storylyId: String,
    val config: StorylyConfig = StorylyConfig.Builder().build()
)
