/*
 * Renders a text layer in a frame sized as percentages of the safe frame. setItem must run first:
 * it stores the layer, sets the text and rotation, then loads a typeface and reports onLayerLoad.
 * applySafeFrame attaches the lazily built FontTextView to fill the frame. It turns percentage
 * sizes and alignment indices into pixels, gravity and a background span.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import com.fentavio.storyly.R
import com.fentavio.storyly.StoryGroupType
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyTextLayer
import com.fentavio.storyly.util.TextViewUtils
import com.fentavio.storyly.util.font.FontDescriptor
import com.fentavio.storyly.util.font.FontTextView
import com.fentavio.storyly.util.ui.LayerViewDelegate
import com.fentavio.storyly.util.ui.LayoutUtils
import com.fentavio.storyly.util.ui.TextColorSpan
import kotlin.math.roundToInt

internal class TextLayerView(
    context: Context,
    private val config: StorylyConfig,
    private val group: StoryGroup?
) : BaseLayerView(context) {

    lateinit var storylyLayer: StorylyTextLayer

    /**
     * Indexed by horizontalAlignment, where 0 is left, 1 is center and 2 is right; any other index
     * throws. The span also uses it as its location.
     */
    private val horizontalGravities = listOf(
        Gravity.LEFT,
        Gravity.CENTER_HORIZONTAL,
        Gravity.RIGHT
    )

    /**
     * Vertical gravities, indexed by the text layer's vertical alignment.
     */
    private var verticalGravities = listOf(
        Gravity.TOP,
        Gravity.CENTER_VERTICAL,
        Gravity.BOTTOM,
    )

    /**
     * Built on first use and reused afterwards; automatic hyphenation is off.
     */
    private val textViewLazy = lazy {
        FontTextView(context, null).apply {
            setTextIsSelectable(false)
            TextViewUtils.configure(this)
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            isClickable = false
        }
    }

    private val textView: FontTextView by textViewLazy

    init {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
        LayoutUtils.applyDelegate(this, LayerViewDelegate())
    }

    /**
     * Only removes the child view; storylyLayer and the text view are kept so applySafeFrame can
     * add the same view again.
     */
    override fun resetLayer() {
        removeAllViews()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        val width = safeFrame.width()
        val height = safeFrame.height()

        addView(
            textView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        val layoutParams = FrameLayout.LayoutParams(
            (storylyLayerItem.width / 100f * width).roundToInt(),
            (storylyLayerItem.height / 100f * height).roundToInt()
        )

        val rangedMarginsLayoutParams = layoutParams.apply {
            textView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutAt(
                x = storylyLayerItem.position().x,
                y = storylyLayerItem.position().y,
                offsetX = safeFrame.offsetX(),
                offsetY = safeFrame.offsetY()
            )
        }

        /**
         * Right margin from the layer's horizontal position and width
         */
        rangedMarginsLayoutParams.rightMargin =
            (width - (storylyLayerItem.x / 100f * width + storylyLayerItem.width / 100f * width)).roundToInt()

        // apply returned the same params object, so the right margin is included. For example, x
        // 10 and width 40 on a 1000 px frame give 400 px and a right margin of 1000 - (100 + 400)
        // = 500.
        this.layoutParams = layoutParams

        textView.setTextColor(storylyLayer.textColor.color)

        // Without fontSize, the line height percentage is used; for example, 5 on an 800 px frame
        // gives 40 px.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (storylyLayer.fontSize?.toFloat() ?: storylyLayer.lineHeight()) / 100f * height
        )

        // Truncated rather than rounded: 3.5 percent of 850 px is 29.75, which becomes 29.
        val lineHeightPixels = (height * (storylyLayer.lineHeight() / 100f)).toInt()
        textView.lineHeight = lineHeightPixels

        // The flags are or-ed; for example, alignments 1 and 2 give CENTER_VERTICAL or RIGHT.
        textView.gravity =
            verticalGravities[storylyLayer.verticalAlignment] or horizontalGravities[storylyLayer.horizontalAlignment]

        // Align text by the gravity set above
        textView.textAlignment = TEXT_ALIGNMENT_GRAVITY

        // Zero shadow radius and zero padding let the text fill the sized frame.
        textView.setShadowLayer(0f,0f,0f,0)
        textView.setPadding(0, 0, 0, 0)

        // One TextColorSpan covers the whole text and gets the layer's backgroundColor and the
        // horizontal gravity.
        val spannableString = SpannableString(storylyLayer.text)
        spannableString.setSpan(
            TextColorSpan(
                textColor = storylyLayer.backgroundColor.color,
                location = horizontalGravities[storylyLayer.horizontalAlignment],
                colorSpanPadding = resources.getDimensionPixelSize(R.dimen.st_text_color_span_padding),
                lineSpacingAddition = 0f
            ),
            0,
            storylyLayer.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // Min and max lines are both set to lines, so that many lines are reserved and overflow
        // ends in an ellipsis; null leaves the limits as they are.
        storylyLayer.lines?.let { maxLines ->
            textView.minLines = maxLines
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Items whose layer is not a StorylyTextLayer are ignored, and earlier state stays as it was.
     */
    fun setItem(storylyLayerItem: StorylyLayerItem) {
        if (storylyLayerItem.layer !is StorylyTextLayer) {
            return
        }
        storylyLayer = storylyLayerItem.layer as StorylyTextLayer
        this.storylyLayerItem = storylyLayerItem
        textView.text = storylyLayer.text
        rotation = storylyLayerItem.rotation
        // Moments groups look up a custom font by name, fall back to Typeface.DEFAULT and report
        // onLayerLoad at once; other groups report from the applyFont callback.
        if(group?.type ==  StoryGroupType.MomentsDefault){
            textView.apply {
               val typeface = storylyLayer.customFontName?.let { config.moments.textStyling.getMomentsCustomFont(it) }
                typeface?.let {
                    textView.typeface = typeface
                } ?: kotlin.run {
                    textView.typeface = Typeface.DEFAULT
                }
                onLayerLoad()
            }
        } else {
            textView.applyFont(
                font = storylyLayer.font ?: FontDescriptor(
                    fontPath = null,
                    fontType = config.story.interactiveTypeface,
                    weight = 1
                )
            ) {
                onLayerLoad()
            }
        }
    }
}
