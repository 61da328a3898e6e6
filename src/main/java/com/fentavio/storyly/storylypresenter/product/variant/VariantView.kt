/*
 * A row of buttons, one per variant, labelled with the variant's value. setup rebuilds every
 * button and marks the one equal to selected. A tap passes that button's variant to
 * onVariantSelect.
 */
package com.fentavio.storyly.storylypresenter.product.variant

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRProductVariant

/**
 * A row of a product's variants; tapping one selects it.
 */
@SuppressLint("ViewConstructor")
internal class VariantView(
    context: Context,
    private val config: StorylyConfig,
    private val onVariantSelect: (STRProductVariant) -> Unit
) : LinearLayout(context) {

    fun setup(variants: List<STRProductVariant>, selected: STRProductVariant?) {
        // The row is cleared first, so repeated setup calls don't stack buttons.
        removeAllViews()
        variants.forEach { variant ->
            addView(Button(context).apply {
                text = variant.value
                typeface = config.story.interactiveTypeface
                // Data class equality, so both name and value must match for the button to be
                // marked.
                isSelected = variant == selected
                setOnClickListener { onVariantSelect(variant) }
            })
        }
    }
}
