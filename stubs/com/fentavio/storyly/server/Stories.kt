// Data of the Storyly story server stand-in (own data): the story groups it answers, by Storyly token
// (the home cells' tokens, string resources storyly_circles_id / storyly_cards_id), with the layers each story shows.
package com.fentavio.storyly.server

import android.graphics.Color
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StoryMedia
import com.fentavio.storyly.data.StorylyColor
import com.fentavio.storyly.data.StorylyImageLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyMultiPartLayer
import com.fentavio.storyly.data.StorylyProductData
import com.fentavio.storyly.data.StorylyProductList
import com.fentavio.storyly.data.StorylyTextLayer
import com.fentavio.storyly.data.managers.product.STRProductItem

/** A story: an image and a text on every story, and a call-to-action layer ([cta]) leading to its [actionUrl], if any. */
private fun story(id: String, title: String, text: String, actionUrl: String?, cta: String?, vararg more: StorylyLayerItem) =
    Story(id, title, StoryMedia(actionUrl, listOfNotNull(
        StorylyLayerItem("$id-image", StorylyImageLayer(listOf("https://img.example/stories/$id.png"))),
        StorylyLayerItem("$id-text", StorylyTextLayer(text, StorylyColor(Color.WHITE), StorylyColor(Color.BLACK)), 5f, 10f, 90f, 10f),
        actionUrl?.let { StorylyLayerItem("$id-cta", StorylyMultiPartLayer(listOfNotNull(cta), it), 20f, 80f, 60f, 8f) },
    ) + more))

internal val STORIES: Map<String, List<StoryGroup>> = mapOf(
    "storyly_circles_token" to listOf(
        StoryGroup("c1", "Game day", null, listOf(
            story("c1s1", "Tickets", "Tip-off tonight at 7pm", "https://tickets.example/tickets", "Get tickets"),
        )),
        StoryGroup("c2", "Highlights", null, listOf(story("c2s1", "Round 1", "Round 1: the best plays", null, null)))
    ),
    "storyly_cards_token" to listOf(
        StoryGroup("k1", "Shop", null, listOf(
            story("k1s1", "Merch", "The new season's merch", "https://shop.example/merch", "Shop now",
                StorylyLayerItem("k1s1-products", StorylyProductList(StorylyProductData(mapOf(
                    "jersey" to listOf(STRProductItem("Home jersey", "The club's home jersey", "$80")),
                    "cap" to listOf(STRProductItem("Cap", "A cap in the club's colours", "$25")),
                )), listTitle = "Merch"), 0f, 60f, 100f, 15f)),
        ))
    )
)
