package com.jalrelix.nbl.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.jalrelix.nbl.ui.R

/**
 * The app's toolbar: the league logo in the middle and a back button on the left.
 */
class NBLToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val back: ImageView
    private val logo: ImageView

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.nbl_toolbar_height)
        View.inflate(context, R.layout.nbl_toolbar, this)
        back = findViewById(R.id.nbl_toolbar_back)
        logo = findViewById(R.id.nbl_toolbar_logo)
    }

    fun setLogoVisibility(isVisible: Boolean) {
        logo.isVisible = isVisible
    }

    /** Shows the back button with [onBackClicked], or hides it when null. */
    fun setClickListeners(onBackClicked: (() -> Unit)?) {
        back.isVisible = onBackClicked != null
        back.setOnClickListener(onBackClicked?.let { { _: View -> it() } })
    }
}
