/*
 * Collects custom moments fonts by identifier through a Builder, then looks them up by name when
 * moments text is styled.
 */
package com.fentavio.storyly.config.styling.moments

import android.graphics.Typeface

/**
 * Text Styling for moments text
 */
data class StorylyMomentsTextStyling internal constructor(internal val customFontMap: Map<String, Typeface>) {

    internal fun getMomentsCustomFont(fontName: String): Typeface? {
        // Returns null when no font was registered under that name.
        return customFontMap[fontName]
    }

    class Builder {
        private val customFontMap = mutableMapOf<String, Typeface>()

        fun setCustomFonts(fonts: List<MomentsCustomFont>): Builder {
            // A repeated identifier replaces the earlier font, so the last one in the list wins.
            fonts.forEach { customFontMap[it.identifier] = it.font }
            return this
        }

        fun build(): StorylyMomentsTextStyling {
            return StorylyMomentsTextStyling(customFontMap = customFontMap)
        }
    }
}
