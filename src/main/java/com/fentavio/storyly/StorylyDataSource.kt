package com.fentavio.storyly

/**
 * Where loaded story groups come from: the local cache or the story server.
 */
enum class StorylyDataSource {
    Local,
    API
}
