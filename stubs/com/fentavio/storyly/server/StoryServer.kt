// Stand-in for the Storyly story server (outside code, not reachable here): answers the story groups of a
// Storyly token. It has no stories of its own, so every token gets no story groups.
package com.fentavio.storyly.server

import com.fentavio.storyly.StoryGroup

object StoryServer {
    var answer: (token: String, customParameter: String?) -> List<StoryGroup> = { _, _ -> emptyList() }

    fun getStoryGroups(token: String, customParameter: String?): List<StoryGroup> = answer(token, customParameter)
}
