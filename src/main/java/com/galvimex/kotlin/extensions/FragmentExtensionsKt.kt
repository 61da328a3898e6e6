/*
 * Sets a new Bundle filled by block as the fragment's arguments, returns it.
 */
package com.galvimex.kotlin.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment

fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T =
        apply { arguments = Bundle().apply(block) }
