/*
 * Builds the free-text question layer. setItem fills in the question and wires two handlers. A tap
 * on the question runs expandInput, which reports that an interaction started and fades the input
 * row in. Send passes the typed text to onUserReaction and then collapses the row. applySafeFrame
 * stacks the question above the input row in a vertical column, and the line-limit edit text and
 * its watcher are both handed this layer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyUserLayer

/**
 * Question the user answers in their own words: a tap on the question opens the answer field
 * ([editText], at most [maxLineCount] lines); send gives the text as the user's reaction.
 */
internal class StorylyLayer(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    val maxLineCount = 3
    private val question = TwoLineTextViewFactory(context)()
    val editText = LineLimitEditTextFactory(context, this)()
    val sendButton = ButtonViewFactory(context)().apply { text = "➤" }
    /**
     * The row starts out GONE. Width 0 with weight 1 gives the edit text all the width the send
     * button leaves.
     */
    val inputContainer = LinearLayout(context).apply {
        visibility = View.GONE
        addView(editText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sendButton)
    }

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyUserLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        question.text = layer.question
        question.typeface = config.story.interactiveTypeface
        editText.addTextChangedListener(LineLimitWatcher(editText, this))
        question.setOnClickListener { expandInput() }
        sendButton.setOnClickListener {
            // The text is reported before collapseInput runs and is not cleared here; resetForShow
            // clears it.
            onUserReaction(storylyLayerItem, editText.text.toString())
            collapseInput()
        }
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(question)
            addView(inputContainer)
        })
    }

    private fun expandInput() {
        // The interaction start is reported before the fade begins.
        onUserInteractionStarted()
        ObjectAnimator.ofFloat(inputContainer, View.ALPHA, 0f, 1f).apply { addListener(LayerAnimatorListener(this@StorylyLayer)) }.start()
    }

    fun resetForShow() = editText.setText("")

    /**
     * This only enables the button; it stays visible whether enabled or not, and hideSendButton
     * just disables it.
     */
    fun showSendButton() {
        sendButton.isEnabled = true
    }

    fun hideSendButton() {
        sendButton.isEnabled = false
    }

    fun collapseInput() {
        inputContainer.visibility = View.GONE
        // Both runnables are posted, so they run on the UI thread after the current event, such as
        // the send click, has finished. They run in the order posted, so focus is cleared before
        // the end of the interaction is reported.
        post(ClearFocusRunnable(this))
        post(UserInteractionEndedRunnable(this))
    }

    override fun resetLayer() = removeAllViews()
}
