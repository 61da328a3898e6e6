/*
 * Shows a bottom-sheet dialog with a tinted basket icon, a fixed description string and a single
 * action button, all built in code. Every size is a fraction of the screen width from
 * DimensionUtils, so the sheet scales with the device. The lazily created views are arranged by
 * setupViews in the constructor, and the root is then set as the dialog content, pinned to the
 * bottom. Clicking the button dismisses the sheet. Dismissing runs the caller's onDismiss callback
 * and then strips all children from both layouts.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fentavio.storyly.R
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.util.DimensionUtils
import com.fentavio.storyly.util.TextViewUtils
import com.fentavio.storyly.util.ui.UiBackgrounds
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * buttonText may be null, in which case the button gets no text; onDismiss is called once per
 * dismiss call.
 */
internal class EmptyBasketSheet(
    context: Context,
    private val config: StorylyConfig,
    private val buttonText: String?,
    private var onDismiss: () -> Unit
) : BottomSheetDialog(context, R.style.StorylySuccessSheetTheme) {

    /**
     * Outer column, filled by setupViews: the grey content card first, then the action button
     * below it.
     */
    private val rootLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
    }

    private val contentLayout: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
    }

    /**
     * SRC_IN with black keeps the drawable's shape but paints every visible pixel black, whatever
     * its own colours.
     */
    private val basketImage: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_basket)
            scaleType = ImageView.ScaleType.FIT_XY
            setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        }
    }

    private val descriptionText: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            minLines = 1
            includeFontPadding = false
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#212121"))
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            // Run after the local settings, so anything TextViewUtils sets wins over them.
            TextViewUtils.configure(this)
        }
    }

    private val actionButton: AppCompatButton by lazy {
        AppCompatButton(context).apply {
            isAllCaps = false
            maxLines = 1
            minLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            TextViewUtils.configure(this)
            stateListAnimator = null
            // Goes through the overridden dismiss, so a tap also fires onDismiss and clears the
            // layouts.
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * setupViews fills the root before it becomes the dialog content.
     */
    init {
        setupViews()

        // The reflective call builds the same LinearLayout.LayoutParams(width, height) as a direct
        // constructor call: full width, height from content.
        setContentView(
            getRootLayout(),
            LinearLayout.LayoutParams::class.java.getConstructor(
                Int::class.java, Int::class.java
            ).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        )
    }

    internal fun getRootLayout(): LinearLayout = rootLayout
    internal fun getContentLayout(): LinearLayout = contentLayout

    private fun setupViews() {
        // Example on a 1080 px wide screen: content height 419, side margin 48, vertical margin
        // 75, corner radius 41.9 px.
        val contentLayoutWidth = (DimensionUtils.getScreenSize().width() * 0.388).toInt()
        val contentLayoutHorizontalMargin = (DimensionUtils.getScreenSize().width() * 0.0445).toInt()
        val contentLayoutVerticalMargin = (DimensionUtils.getScreenSize().width() * 0.07).toInt()
        val contentLayoutCornerRadius = (0.1 * contentLayoutWidth).toFloat()

        // Derived from the card size, not the screen: 419 gives a 117 px square icon with a 35 px
        // top margin.
        val basketHeight = (contentLayoutWidth * 0.28).toInt()
        val basketTopMargin = (basketHeight * 0.3).toInt()

        val actionButtonBottomMargin = (DimensionUtils.getScreenSize().width() * 0.07).toInt()
        val actionButtonHorizontalMargin = (DimensionUtils.getScreenSize().width() * 0.0445).toInt()

        // With 1080 px: button height 122 (122.99 is truncated), top margin 29 px.
        val actionButtonHeight = (DimensionUtils.getScreenSize().width() * 0.11388888888).toInt()
        val actionButtonTopMargin = (DimensionUtils.getScreenSize().width() * 0.027265).toInt()

        // 0.135 of 419 is 56.565; the line height becomes 56 px and the text size 48.08 px (0.85
        // of it).
        val descriptionTextLineHeight = 0.135 * contentLayoutWidth

        getRootLayout().apply {
            getContentLayout().let { contentLayout ->
                addView(
                    contentLayout,
                    LinearLayout.LayoutParams::class.java.getConstructor(
                        Int::class.java, Int::class.java
                    ).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, contentLayoutWidth).apply {
                        topMargin = contentLayoutVerticalMargin
                        bottomMargin = contentLayoutVerticalMargin
                        leftMargin = contentLayoutHorizontalMargin
                        rightMargin = contentLayoutHorizontalMargin
                    }
                )
            }

            addView(
                actionButton,
                LinearLayout.LayoutParams::class.java.getConstructor(
                    Int::class.java, Int::class.java
                ).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, actionButtonHeight).apply {
                    bottomMargin = actionButtonBottomMargin
                    topMargin = actionButtonTopMargin
                    leftMargin = actionButtonHorizontalMargin
                    rightMargin = actionButtonHorizontalMargin
                }
            )
        }

        getContentLayout().apply {
            addView(
                basketImage,
                LinearLayout.LayoutParams::class.java.getConstructor(
                    Int::class.java, Int::class.java
                ).newInstance(basketHeight, basketHeight).apply {
                    topMargin = basketTopMargin
                }
            )
            addView(
                descriptionText,
                LinearLayout.LayoutParams::class.java.getConstructor(
                    Int::class.java, Int::class.java
                ).newInstance(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Weight 1 gives the text the card height left after the icon, and the
                    // vertical centring places it within that space.
                    weight = 1f
                    // Doubling the card margin gives the text a 96 px inset on each side on a 1080
                    // px screen.
                    rightMargin = contentLayoutHorizontalMargin * 2
                    leftMargin = contentLayoutHorizontalMargin * 2
                })
            background = UiBackgrounds.createRoundedBackground(this, Color.parseColor("#F5F5F5"), contentLayoutCornerRadius, Color.parseColor("#F5F5F5"), 0)
        }

        descriptionText.apply {
            text = context.getString(R.string.st_empty_sheet_desc)
            typeface = config.story.interactiveTypeface
            setLineHeight(descriptionTextLineHeight.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (descriptionTextLineHeight * 0.85).toFloat())
        }

        actionButton.apply {
            text = buttonText
            typeface = config.story.interactiveTypeface

            // The text size is about 35 percent of the button height: 122 × 0.414 × 0.85 ≈ 42.9
            // px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (actionButtonHeight * 0.414* 0.85).toFloat())
            background =
                UiBackgrounds.createRoundedBackground(
                    this,
                    Color.BLACK,
                    (actionButtonHeight / 2).toFloat(),
                    Color.parseColor("#E0E0E0"),
                    (actionButtonHeight * 0.024).toInt(),
                )
        }
    }

    /**
     * The callback runs after the dialog has closed but before the views are removed; setupViews
     * is called only from the constructor.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss.invoke()
        getContentLayout().removeAllViews()
        getRootLayout().removeAllViews()
    }

}
