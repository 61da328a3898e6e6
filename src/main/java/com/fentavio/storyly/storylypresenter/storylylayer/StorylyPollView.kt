/*
 * Builds three story layer views: a poll with two option buttons, a quiz with one button per
 * answer, and a slider rating. Each one sizes and places itself in applySafeFrame from its item's
 * percentages through layerParams, so a 50% wide layer in a 1080 px safe frame gets 540 px. Each
 * one reports the user's answer through onUserReaction as a string: the tapped option's index, or
 * the slider's progress. The poll and the quiz need storylyLayer and storylyLayerItem set before
 * applySafeFrame runs, while the rating gets its item from setItem. resetLayer removes every child
 * view.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyOpenRateLayer
import com.fentavio.storyly.data.StorylyPollLayer
import com.fentavio.storyly.data.StorylyQuizLayer

/** Poll: a title over two option buttons; the tapped option is the user's reaction. */
internal class StorylyPollView(context: Context, val config: StorylyConfig) : LayerEntry(context) {
    lateinit var storylyLayer: StorylyPollLayer
    /** Title text sizes in sp, by [StorylyPollLayer.titleSizeIndex]. */
    val textSizes = listOf(14, 18, 22, 26)
    var layerContainer: ViewGroup? = CenteredLinearLayoutFactory(context)().apply { orientation = LinearLayout.VERTICAL }
    val backgroundView = View(context)
    val titleView = TwoLineTextViewFactory(context)()
    val firstButton = ButtonViewFactory(context)()
    val secondButton = SecondButtonViewFactory(context)()
    var animatorSet: AnimatorSet? = null
    var isAnimationCancelled = false

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        // The background is added before the container, so it draws beneath the title and buttons.
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // When layerContainer is null, only the background is shown.
        layerContainer?.let { container ->
            addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            container.addView(titleView)
            listOf(firstButton, secondButton).forEachIndexed { index, button ->
                button.text = storylyLayer.options.getOrNull(index)
                button.setTextColor(Color.BLACK)
                // The reaction is the button's position as a string, "0" for the first and "1" for
                // the second.
                button.setOnClickListener { onUserReaction(storylyLayerItem, index.toString()) }
                container.addView(button)
            }
        }
    }

    override fun resetLayer() {
        // Any running show animation is cancelled before the views it targets are removed.
        animatorSet?.cancel()
        removeAllViews()
    }
}

/** Quiz: a title over its answers; the tapped answer is the user's reaction. */
internal class StorylyQuizView(context: Context, private val config: StorylyConfig) : LayerEntry(context) {
    lateinit var storylyLayer: StorylyQuizLayer
    val titleView = TwoLineTextViewFactory(context)()

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        val answers = CenteredLinearLayoutFactory(context)().apply { orientation = LinearLayout.VERTICAL }
        answers.addView(titleView)
        // Buttons follow the option order, and each one reports its index, so tapping the third
        // answer sends "2".
        storylyLayer.options.forEachIndexed { index, option ->
            answers.addView(ButtonViewFactory(context)().apply {
                text = option
                setOnClickListener { onUserReaction(storylyLayerItem, index.toString()) }
            })
        }
        addView(answers, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}

/** Rating: a question over a slider; the rating (0–100) the user lets go at is the reaction. */
internal class StorylyOpenRateView(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    private val rating = CenteredLinearLayoutFactory(context)().apply { orientation = LinearLayout.VERTICAL }

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        // For any other layer type it returns early, which leaves storylyLayerItem unset and never
        // signals onLayerLoad.
        val layer = storylyLayerItem.layer as? StorylyOpenRateLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        rating.addView(TwoLineTextViewFactory(context)().apply { text = layer.question })
        rating.addView(SeekBar(context).apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                // Touch start and stop bracket the drag with interaction started and ended, so the
                // story can pause while the user slides.
                override fun onStartTrackingTouch(seekBar: SeekBar) = onUserInteractionStarted()
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onUserInteractionEnded()
                    // The answer is sent only on release, as the SeekBar progress in its default 0
                    // to 100 range; letting go midway sends "50".
                    onUserReaction(storylyLayerItem, seekBar.progress.toString())
                }
            })
        }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The load is signalled only after the question and slider are inside rating, which
        // applySafeFrame then attaches.
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        // Only the rating container built in setItem is added here, at the width of the layer and
        // the height of its content.
        addView(rating, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun resetLayer() = removeAllViews()
}
