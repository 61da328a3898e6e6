package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

internal class TextViewFactory(private val context: Context) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(context).apply {
            maxLines = 1
            minLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}
