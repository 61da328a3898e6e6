/*
 * Rebuilds a story's layer views from a list of layer items on behalf of a ProductListPresenter.
 * It first dispatches removal actions for dropped items. If trackLoads is set, it resets the
 * presenter's load and ready counters to the new item count. It then walks the items in order and
 * creates one view per item, choosing the view class by the runtime type of the item's layer. Each
 * view is added to the presenter before its callbacks are wired and its item is handed over, and
 * those callbacks route load, failure, readiness and user events back to the same presenter.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.Color
import android.util.TypedValue
import com.fentavio.storyly.data.StorylyAdLayer
import com.fentavio.storyly.data.StorylyBrandImageLayer
import com.fentavio.storyly.data.StorylyCheckoutLayer
import com.fentavio.storyly.data.StorylyColor
import com.fentavio.storyly.data.StorylyGifLayer
import com.fentavio.storyly.data.StorylyHtmlLayer
import com.fentavio.storyly.data.StorylyImageLayer
import com.fentavio.storyly.data.StorylyJsLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyMultiPartLayer
import com.fentavio.storyly.data.StorylyNativeProductLayer
import com.fentavio.storyly.data.StorylyOpenRateLayer
import com.fentavio.storyly.data.StorylyPollLayer
import com.fentavio.storyly.data.StorylyProductList
import com.fentavio.storyly.data.StorylyQuizLayer
import com.fentavio.storyly.data.StorylyTextLayer
import com.fentavio.storyly.data.StorylyUserLayer
import com.fentavio.storyly.data.StorylyVideo
import com.fentavio.storyly.data.StorylyVideoLayer
import com.fentavio.storyly.data.StorylyWeatherLayer
import com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList.StorylyProductListLayer
import com.fentavio.storyly.util.TextStyleUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * Takes the presenter it reports to, and is invoked as a two-argument function with the layer
 * items to show and the items that were removed.
 */
internal class UpdateLayersFunction(private val presenter: ProductListPresenter) : Function2<List<StorylyLayerItem>, List<StorylyLayerItem>, Unit> {

    /**
     * Removals are dispatched before any new view is created; with a null listener the removal and
     * FinishedAction dispatches are skipped, while view creation still proceeds.
     */
    override fun invoke(layerItems: List<StorylyLayerItem>, removedLayerItems: List<StorylyLayerItem>) {

        // Dispatch a remove action for each removed layer item.
        for (layerItem in removedLayerItems) {
            presenter.listener?.dispatch(LayerRemoveAction(layerItem, presenter))
        }

        // Reset the load counters.
        if (presenter.trackLoads) {
            // New AtomicInteger objects replace the old ones rather than being reset in place;
            // with three items, both loadCount and readyCount start at 3, and when trackLoads is
            // false the previous counters are left as they were.
            presenter.loadCount = AtomicInteger(layerItems.size)
            presenter.readyCount = AtomicInteger(layerItems.size)
        }
        // Create the new layer views.
        for (itemIndex in layerItems.indices) {
            // Checked before each item, so a stop during the walk leaves later items without views
            // while views already added stay; FinishedAction is then dispatched once and the
            // method returns.
            if (presenter.isStopped) {
                presenter.listener?.dispatch(FinishedAction)
                return
            }
            // The layer's runtime type picks the view class; a layer whose type matches none of
            // the branches below gets no view and the loop moves on.
            when (val layerData = layerItems[itemIndex].layer) {
                is StorylyMultiPartLayer -> {
                    // Every branch follows the same order: build the view, add it to the
                    // presenter, wire callbacks, then hand over the item, so the callbacks are set
                    // before setItem or the direct assignments run.
                    val storylyMultiPart = StorylyMultiPartView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyMultiPart)

                    // The presenter's user action callback is fetched once for each view being
                    // wired.
                    storylyMultiPart.onUserActionClick = presenter.userActionClickCallback()
                    // The presenter is given this view itself, not the layer item, when the view
                    // signals that it has loaded.
                    storylyMultiPart.onLayerLoad = {
                        presenter.onLayerLoad(storylyMultiPart)
                    }
                    storylyMultiPart.setItem(layerItems[itemIndex])
                }

                is StorylyHtmlLayer -> {
                    val storylyHtml = StorylyHtmlView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyHtml)
                    storylyHtml.onUserActionClick = presenter.userActionClickCallback()
                    storylyHtml.onLayerLoad = {
                        presenter.onLayerLoad(storylyHtml)
                    }
                    storylyHtml.setItem(layerItems[itemIndex])
                }

                is StorylyWeatherLayer -> {
                    // Besides context and config, the weather view receives the presenter's story,
                    // and no click or reaction callbacks are wired for it.
                    val storylyWeather = StorylyWeatherView(presenter.context, presenter.config, presenter.story)
                    presenter.addLayerView(layerItems[itemIndex], storylyWeather)

                    storylyWeather.onLayerLoad = {
                        presenter.onLayerLoad(storylyWeather)
                    }
                    storylyWeather.setItem(layerItems[itemIndex])
                }
                is StorylyJsLayer -> {
                    // The JS view has no setItem call; its typed layer, item and rotation are
                    // assigned directly below, and load is signalled right here.
                    val storylyJSLayer = StorylyJsView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyJSLayer)
                    storylyJSLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyJSLayer)
                    }
                    // Load failures carry no view; the presenter is only notified.
                    storylyJSLayer.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyJSLayer.onUserReaction = presenter.userReactionCallback()
                    // The as? cast reads the layer again with its concrete type for the typed
                    // storylyLayer property; a null result would continue to the next item and
                    // skip the remaining assignments.
                    storylyJSLayer.storylyLayer = (layerItems[itemIndex].layer as? StorylyJsLayer ?: continue)
                    storylyJSLayer.storylyLayerItem = layerItems[itemIndex]
                    storylyJSLayer.rotation = layerItems[itemIndex].rotation
                    // Invokes the callback assigned above, so the presenter learns of the load
                    // synchronously during this loop.
                    storylyJSLayer.onLayerLoad.invoke()
                }
                is StorylyNativeProductLayer -> {
                    // Built with the presenter's story instead of the config.
                    val storylyNativeProductLayer = StorylyNativeProductView(presenter.context, presenter.story)
                    presenter.addLayerView(layerItems[itemIndex], storylyNativeProductLayer)
                    storylyNativeProductLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyNativeProductLayer)
                    }
                    // Image readiness is a separate signal from layer load and is also forwarded
                    // with this view.
                    storylyNativeProductLayer.onImageReady = {
                        presenter.onImageReady(storylyNativeProductLayer)
                    }
                    storylyNativeProductLayer.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyNativeProductLayer.onUserActionClick = presenter.userActionClickCallback()
                    // storylyItem is copied from the presenter before setItem, so it is already
                    // set when the item is handed over.
                    storylyNativeProductLayer.storylyItem = presenter.storylyItem
                    storylyNativeProductLayer.setItem(layerItems[itemIndex])
                }
                is StorylyPollLayer -> {
                    // The poll view is configured field by field here rather than through setItem.
                    val storylyPollLayer = StorylyPollView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyPollLayer)
                    storylyPollLayer.onUserReaction = presenter.userReactionCallback()
                    storylyPollLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyPollLayer)
                    }
                    storylyPollLayer.storylyLayer = (layerItems[itemIndex].layer as? StorylyPollLayer ?: continue)
                    storylyPollLayer.storylyLayerItem = layerItems[itemIndex]

                    // The container and both buttons are cleared to transparent, and
                    // backgroundView takes the layer's backgroundColor().
                    storylyPollLayer.layerContainer?.setBackgroundColor(Color.TRANSPARENT)
                    storylyPollLayer.backgroundView.setBackgroundColor(storylyPollLayer.storylyLayer.backgroundColor().color)
                    storylyPollLayer.secondButton.setBackgroundColor(Color.TRANSPARENT)
                    storylyPollLayer.firstButton.setBackgroundColor(Color.TRANSPARENT)
                    // Title colour falls back in order: titleColor, then textColor, then
                    // defaultColor; with no titleColor but a textColor set, the title uses
                    // textColor.
                    val textColor: StorylyColor = storylyPollLayer.storylyLayer.titleColor
                        ?: storylyPollLayer.storylyLayer.textColor ?: storylyPollLayer.storylyLayer.defaultColor
                    storylyPollLayer.titleView.setTextColor(textColor.color)
                    storylyPollLayer.titleView.text = storylyPollLayer.storylyLayer.title
                    // titleSizeIndex selects an entry in textSizes, applied in scaled pixels, so
                    // index 2 uses textSizes[2] sp; an index outside textSizes throws.
                    storylyPollLayer.titleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, storylyPollLayer.textSizes[storylyPollLayer.storylyLayer.titleSizeIndex].toFloat()
                    )
                    // The title and both buttons share the story's interactive typeface; bold and
                    // italic come from separate title and button flags and are applied after each
                    // typeface is set.
                    storylyPollLayer.titleView.typeface = storylyPollLayer.config.story.interactiveTypeface
                    TextStyleUtil.applyStyle(storylyPollLayer.titleView, storylyPollLayer.storylyLayer.titleBold, storylyPollLayer.storylyLayer.titleItalic)
                    storylyPollLayer.firstButton.typeface = storylyPollLayer.config.story.interactiveTypeface
                    TextStyleUtil.applyStyle(storylyPollLayer.firstButton, storylyPollLayer.storylyLayer.buttonBold, storylyPollLayer.storylyLayer.buttonItalic)
                    storylyPollLayer.secondButton.typeface = storylyPollLayer.config.story.interactiveTypeface
                    TextStyleUtil.applyStyle(storylyPollLayer.secondButton, storylyPollLayer.storylyLayer.buttonBold, storylyPollLayer.storylyLayer.buttonItalic)

                    // Rotation is taken from the layer item, not from the layer.
                    storylyPollLayer.rotation = layerItems[itemIndex].rotation
                    // Load is reported only after all the styling above has been applied.
                    storylyPollLayer.onLayerLoad.invoke()
                }
                is StorylyQuizLayer -> {
                    val storylyQuizLayer = StorylyQuizView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyQuizLayer)
                    storylyQuizLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyQuizLayer)
                    }
                    storylyQuizLayer.onUserReaction = presenter.userReactionCallback()
                    storylyQuizLayer.storylyLayer = (layerItems[itemIndex].layer as? StorylyQuizLayer ?: continue)
                    storylyQuizLayer.storylyLayerItem = layerItems[itemIndex]
                    // Of the quiz's texts, only the title is assigned here.
                    storylyQuizLayer.titleView.text = storylyQuizLayer.storylyLayer.title
                    storylyQuizLayer.rotation = layerItems[itemIndex].rotation
                    storylyQuizLayer.onLayerLoad.invoke()
                }
                is StorylyBrandImageLayer -> {
                    // Without a story the item is skipped entirely, and no view is created or
                    // added for it.
                    val story = presenter.story ?: continue
                    // The story's id is needed here, so the null check above must come first.
                    val storylyBrandImageLayer = StorylyBrandImageView(presenter.context, presenter.storylyItem, story.id, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyBrandImageLayer)
                    storylyBrandImageLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyBrandImageLayer)
                    }
                    storylyBrandImageLayer.onUserReaction = presenter.userReactionCallback()
                    storylyBrandImageLayer.setItem(layerItems[itemIndex])
                }

                is StorylyOpenRateLayer -> {
                    val storylyOpenRate = StorylyOpenRateView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyOpenRate)
                    storylyOpenRate.onLayerLoad = {
                        presenter.onLayerLoad(storylyOpenRate)
                    }
                    storylyOpenRate.onUserReaction = presenter.userReactionCallback()
                    // Open-rate views also forward interaction start and end to the presenter.
                    storylyOpenRate.onUserInteractionStarted = presenter.userInteractionStartedCallback()
                    storylyOpenRate.onUserInteractionEnded = presenter.userInteractionEndedCallback()

                    storylyOpenRate.setItem(layerItems[itemIndex])
                }

                is StorylyVideoLayer -> {
                    // The video layer has no setItem call; after wiring, its typed layer and item
                    // are assigned and load is signalled directly.
                    val storylyVideoLayer = StorylyVideoLayerView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyVideoLayer)
                    storylyVideoLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyVideoLayer)
                    }
                    storylyVideoLayer.onUserReaction = presenter.userReactionCallback()
                    storylyVideoLayer.onUserInteractionStarted = presenter.userInteractionStartedCallback()
                    storylyVideoLayer.onUserInteractionEnded = presenter.userInteractionEndedCallback()
                    // Tap points are forwarded to the presenter without arguments.
                    storylyVideoLayer.onUserTapPoint = {
                        presenter.onUserTapPoint()
                    }
                    storylyVideoLayer.onUserActionClick = presenter.userActionClickCallback()

                    storylyVideoLayer.storylyLayer = (layerItems[itemIndex].layer as? StorylyVideoLayer ?: continue)
                    storylyVideoLayer.storylyLayerItem = layerItems[itemIndex]
                    storylyVideoLayer.onLayerLoad.invoke()
                }

                is StorylyTextLayer -> {
                    // The text view takes the presenter's story item at construction.
                    val storylyTextLayer = TextLayerView(presenter.context, presenter.config, presenter.storylyItem)
                    presenter.addLayerView(layerItems[itemIndex], storylyTextLayer)
                    storylyTextLayer.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyTextLayer.onImageReady = {
                        presenter.onImageReady(storylyTextLayer)
                    }
                    storylyTextLayer.onUserReaction = presenter.userReactionCallback()
                    storylyTextLayer.onUserActionClick = presenter.userActionClickCallback()
                    // onLayerLoad is wired last here, but still before setItem.
                    storylyTextLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyTextLayer)
                    }
                    storylyTextLayer.setItem(layerItems[itemIndex])
                }

                is StorylyProductList -> {
                    // Product lists are bound through bindLayerItem rather than setItem.
                    val storylyProductListLayer = StorylyProductListLayer(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyProductListLayer)
                    storylyProductListLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyProductListLayer)
                    }
                    storylyProductListLayer.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyProductListLayer.onUserInteractionStarted = presenter.userInteractionStartedCallback()
                    storylyProductListLayer.onUserInteractionEnded = presenter.userInteractionEndedCallback()
                    // Product clicks reuse the presenter's user action click callback.
                    storylyProductListLayer.onProductClick = presenter.userActionClickCallback()
                    storylyProductListLayer.bindLayerItem(layerItems[itemIndex])
                }

                is StorylyUserLayer -> {
                    // StorylyUserLayer items are rendered by StorylyLayer.
                    val storylyUserLayer = StorylyLayer(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyUserLayer)
                    storylyUserLayer.onUserReaction = presenter.userReactionCallback()
                    storylyUserLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyUserLayer)
                    }
                    storylyUserLayer.setItem(layerItems[itemIndex])
                }

                is StorylyGifLayer -> {
                    val storylyGif = StorylyGifView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyGif)
                    storylyGif.onUserInteractionStarted = presenter.userInteractionStartedCallback()
                    storylyGif.onUserInteractionEnded = presenter.userInteractionEndedCallback()
                    storylyGif.onUserReaction = presenter.userReactionCallback()
                    storylyGif.onLayerLoad = {
                        presenter.onLayerLoad(storylyGif)
                    }
                    // Requests for the background bitmap are forwarded to the presenter.
                    storylyGif.onExtractBackgroundBitmap = {
                        presenter.onExtractBackgroundBitmap()
                    }
                    // Like the JS, poll and quiz branches, the GIF view gets its typed layer, item
                    // and rotation assigned directly, and then load is signalled.
                    storylyGif.storylyLayer = (layerItems[itemIndex].layer as? StorylyGifLayer ?: continue)
                    storylyGif.storylyLayerItem = layerItems[itemIndex]
                    storylyGif.rotation = layerItems[itemIndex].rotation
                    storylyGif.onLayerLoad.invoke()
                }

                is StorylyVideo -> {
                    // As with brand images, a missing story skips the item without adding a view.
                    val story = presenter.story ?: continue
                    val storylyVideo =
                        StorylyVideoView(presenter.context, presenter.storylyItem, story)
                    presenter.addLayerView(layerItems[itemIndex], storylyVideo)
                    storylyVideo.onLayerLoad = {
                        presenter.onLayerLoad(storylyVideo)
                    }
                    storylyVideo.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyVideo.onVideoReady = {
                        presenter.onVideoReady(storylyVideo)
                    }
                    // The buffer and session-time callbacks are the presenter's own values
                    // assigned as they are, not wrapped in lambdas.
                    storylyVideo.onBufferEnd = presenter.onBufferEnd
                    storylyVideo.onBufferStart = presenter.onBufferStart
                    storylyVideo.onSessionTimeUpdated = presenter.onSessionTimeUpdated

                    storylyVideo.setItem(layerItems[itemIndex])
                }

                is StorylyAdLayer -> {
                    // The ad view is built from the context alone.
                    val ad = AdLayerView(presenter.context)
                    presenter.addLayerView(layerItems[itemIndex], ad)
                    ad.onLayerLoad = {
                        presenter.onLayerLoad(ad)
                    }
                    ad.onAdReady = {
                        presenter.onAdReady(ad)
                    }
                    ad.onUserActionClick = presenter.userActionClickCallback()
                    ad.storylyLayer = (layerItems[itemIndex].layer as? StorylyAdLayer ?: continue)
                    ad.storylyLayerItem = layerItems[itemIndex]
                    // adView comes from the ad layer and may be null.
                    ad.adView = ad.storylyLayer?.adView
                    // The ad's own action click is forwarded to onUserActionClick with this layer
                    // item.
                    ad.adView?.setOnActionClicked { ad.onUserActionClick(layerItems[itemIndex]) }
                    // Load is signalled before onAdReady; the next call runs adView.load() and
                    // passes its result as an Int, so a result of 5000 gives onAdReady(5000), and
                    // the fallback also applies when load() returns null.
                    ad.onLayerLoad.invoke()
                    // Fall back to 7000 when there is no ad view.
                    ad.onAdReady.invoke(ad.adView?.load()?.toInt() ?: 7000)
                }
                is StorylyCheckoutLayer -> {
                    // Receives presenter.story as it is, without the null check used by the brand
                    // image and video branches.
                    val storylyCheckoutLayer = StorylyCheckoutView(presenter.context, presenter.story, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyCheckoutLayer)

                    storylyCheckoutLayer.onLayerLoad = {
                        presenter.onLayerLoad(storylyCheckoutLayer)
                    }
                    storylyCheckoutLayer.onUserActionClick = presenter.userActionClickCallback()
                    storylyCheckoutLayer.onUserInteractionEnded = presenter.userInteractionEndedCallback()
                    storylyCheckoutLayer.onUserInteractionStarted = presenter.userInteractionStartedCallback()

                    storylyCheckoutLayer.setItem(layerItems[itemIndex])
                }
                is StorylyImageLayer -> {
                    // Image views report load, image readiness and load failure as separate
                    // signals.
                    val storylyImage = StorylyImageView(presenter.context, presenter.config)
                    presenter.addLayerView(layerItems[itemIndex], storylyImage)
                    storylyImage.onLayerLoad = {
                        presenter.onLayerLoad(storylyImage)
                    }
                    storylyImage.onImageReady = {
                        presenter.onImageReady(storylyImage)
                    }
                    storylyImage.onUserReaction = presenter.userReactionCallback()
                    storylyImage.onLayerLoadFail = {
                        presenter.onLayerLoadFail()
                    }
                    storylyImage.setItem(layerItems[itemIndex])
                }
            }
        }
    }
}
