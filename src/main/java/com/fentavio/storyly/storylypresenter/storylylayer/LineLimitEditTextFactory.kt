/*
 * Builds the multi-line text input for a layer. It is at least two lines tall, capped at the
 * layer's max line count and aligned top-start. It is styled through TextViewUtils and can take
 * focus by touch.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import com.fentavio.storyly.util.TextViewUtils
import com.fentavio.storyly.util.ui.LineLimitEditText

internal class LineLimitEditTextFactory(private val context: Context, private val layer: StorylyLayer) : () -> LineLimitEditText {
    override fun invoke(): LineLimitEditText {
        return LineLimitEditText(context).apply {
            id = View.generateViewId()
            minLines = 2
            // maxLines only limits the view's height; LineLimitWatcher deletes input that goes
            // past the same count.
            maxLines = layer.maxLineCount
            gravity = Gravity.START or Gravity.TOP
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            setHorizontallyScrolling(false)
            TextViewUtils.applyStyle(this)
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            // With no enter action, the IME shows a plain Enter key, and the multi-line input type
            // makes it insert new lines.
            imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
    }
}
