/*
 * Data classes for each kind of story layer, all under the abstract StorylyLayer, so that the
 * layer field of a StorylyLayerItem can hold any of them. Most only hold values. A few expose a
 * private or derived value through a method. StorylyProductList is the only one with mutable
 * state: selectedProducts, which is set after the layer is built.
 */
package com.fentavio.storyly.data

import com.fentavio.storyly.ad.StorylyAdView
import com.fentavio.storyly.data.managers.product.STRProductItem
import com.fentavio.storyly.util.font.FontDescriptor

/** The data of a story layer; each kind is drawn by its own layer view. */
abstract class StorylyLayer

/**
 * Style data of a text layer; fontSize and lines are null when unset, and both alignments default
 * to 1.
 */
data class StorylyTextLayer(
    val text: String,
    val textColor: StorylyColor,
    val backgroundColor: StorylyColor,
    val fontSize: Int? = null,
    /** Line height in percent of the safe frame's height. */
    val lineHeightPercent: Float = 4f,
    val verticalAlignment: Int = 1,
    val horizontalAlignment: Int = 1,
    val lines: Int? = null,
    val customFontName: String? = null,
    val font: FontDescriptor? = null
) : StorylyLayer() {
    /**
     * Returns lineHeightPercent unchanged, so the result is still a percentage of the safe frame's
     * height; with the default it is 4f.
     */
    fun lineHeight(): Float = lineHeightPercent
}

data class StorylyImageLayer(val imageUrls: List<String>) : StorylyLayer()

data class StorylyGifLayer(val gifUrl: String) : StorylyLayer()

data class StorylyBrandImageLayer(val imageUrl: String) : StorylyLayer()

data class StorylyVideo(val videoUrl: String) : StorylyLayer()

data class StorylyVideoLayer(val videoUrl: String, val actionUrl: String? = null) : StorylyLayer()

data class StorylyHtmlLayer(val html: String) : StorylyLayer()

data class StorylyJsLayer(val scriptUrl: String) : StorylyLayer()

/**
 * A null actionUrl means the layer has no call to action; StorylyMultiPartView reports a tap only
 * when it is set.
 */
data class StorylyMultiPartLayer(val parts: List<String>, val actionUrl: String? = null) : StorylyLayer()

data class StorylyWeatherLayer(val temperature: String, val city: String) : StorylyLayer()

data class StorylyOpenRateLayer(val question: String) : StorylyLayer()

data class StorylyUserLayer(val question: String) : StorylyLayer()

data class StorylyPollLayer(
    val title: String,
    val options: List<String>,
    val defaultColor: StorylyColor,
    val titleColor: StorylyColor? = null,
    val textColor: StorylyColor? = null,
    private val background: StorylyColor = defaultColor,
    val titleSizeIndex: Int = 1,
    val titleBold: Boolean = false,
    val titleItalic: Boolean = false,
    val buttonBold: Boolean = false,
    val buttonItalic: Boolean = false
) : StorylyLayer() {
    /**
     * Gives the private background, which falls back to defaultColor when the constructor got
     * none, so a poll built with only defaultColor uses that color as its background.
     */
    fun backgroundColor(): StorylyColor = background
}

data class StorylyQuizLayer(val title: String, val options: List<String>) : StorylyLayer()

data class StorylyNativeProductLayer(val product: STRProductItem) : StorylyLayer()

data class StorylyCheckoutLayer(val buttonText: String) : StorylyLayer()

data class StorylyAdLayer(val adView: StorylyAdView?) : StorylyLayer()

/** The products of a product list layer, by product group. */
data class StorylyProductData(val productMap: Map<String, List<STRProductItem>?>)

/**
 * Every color is optional and null when unset, and productData itself may be null.
 */
data class StorylyProductList(
    val productData: StorylyProductData?,
    val listTitle: String? = null,
    val cardButtonTextColor: StorylyColor? = null,
    val cardButtonBackgroundColor: StorylyColor? = null,
    val cardTitleColor: StorylyColor? = null,
    val listTitleBackgroundColor: StorylyColor? = null,
    val listTitleTextColor: StorylyColor? = null,
    val showCardButton: Boolean = true,
    val loadSalePriceFirst: Boolean = false,
    val showPriceSeparator: Boolean = false
) : StorylyLayer() {
    /** The products of the card the user tapped. */
    var selectedProducts: List<STRProductItem> = emptyList()
}
