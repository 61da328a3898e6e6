package com.fentavio.storyly.util.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/** The answer field of an input layer; its line limit is kept by a LineLimitWatcher. */
internal class LineLimitEditText(context: Context) : AppCompatEditText(context)
