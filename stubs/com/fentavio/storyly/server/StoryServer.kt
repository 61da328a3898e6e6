// Stand-in for the Storyly story server (outside code, not reachable here): answers the story groups of a
// Storyly token from its data file (Stories.kt); an unknown token gets no story groups. Tests may swap [answer].
package com.fentavio.storyly.server

import com.fentavio.storyly.StoryGroup

object StoryServer {
    val STORED: (token: String, customParameter: String?) -> List<StoryGroup> = { token, _ -> STORIES[token].orEmpty() }

    var answer = STORED

    fun getStoryGroups(token: String, customParameter: String?): List<StoryGroup> = answer(token, customParameter)
}
