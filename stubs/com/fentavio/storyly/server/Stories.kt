// Data of the Storyly story server stand-in (own data): the story groups it answers, by Storyly token
// (the home cells' tokens, string resources storyly_circles_id / storyly_cards_id).
package com.fentavio.storyly.server

import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StoryMedia

internal val STORIES: Map<String, List<StoryGroup>> = mapOf(
    "storyly_circles_token" to listOf(
        StoryGroup("c1", "Game day", null, listOf(Story("c1s1", "Tickets", StoryMedia("https://tickets.example/tickets")))),
        StoryGroup("c2", "Highlights", null, listOf(Story("c2s1", "Round 1", StoryMedia(null))))
    ),
    "storyly_cards_token" to listOf(
        StoryGroup("k1", "Shop", null, listOf(Story("k1s1", "Merch", StoryMedia("https://shop.example/merch"))))
    )
)
