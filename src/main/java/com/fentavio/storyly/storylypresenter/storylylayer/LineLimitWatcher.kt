/*
 * After each edit, trims text that went past the layer's line limit. It then shows the send button
 * only while the field holds text.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.text.Editable
import android.text.TextWatcher
import com.fentavio.storyly.util.ui.LineLimitEditText

internal class LineLimitWatcher(
    private val editText: LineLimitEditText,
    private val layer: StorylyLayer
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Drop the character that pushed the text past the line limit
        if (editText.lineCount > layer.maxLineCount && s != null) {
            // With a collapsed cursor at 5, this is delete(4, 5), which removes the character just
            // before the cursor.
            s.delete(editText.selectionEnd - 1, editText.selectionStart)
        }
        if ((editText.text?.length ?: 0) > 0) {
            layer.showSendButton()
        } else {
            layer.hideSendButton()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
