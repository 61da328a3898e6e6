/*
 * A padded, elevated button container that inflates its own layout and exposes only a setter for
 * the label's string resource.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.nbl.commonui.R
import com.jalrelix.nbl.commonui.databinding.PrimaryButtonViewBinding

class NblPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the layout's views directly inside this
     * FrameLayout.
     */
    private val binding = PrimaryButtonViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Elevation and padding are converted from dp to pixels; the padding is truncated to whole
        // pixels.
        elevation = context.dpToPx(4f)
        setBackgroundResource(R.drawable.nbl_primary_button_background)
        val padding = context.dpToPx(15f).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setText(@StringRes textId: Int) {
        binding.text.setText(textId)
    }
}
