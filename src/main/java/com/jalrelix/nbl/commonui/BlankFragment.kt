/*
 * Shows a fragment whose root view is filled with a random opaque color, which is handy as a
 * visual placeholder.
 */
package com.jalrelix.nbl.commonui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrelix.nbl.commonui.databinding.BlankFragmentBinding
import com.jalrelix.nbl.ui.fragment.BaseFragment
import java.util.Random

class BlankFragment : BaseFragment<BlankFragmentBinding>(){
    private val random = Random()
    /**
     * The color is picked once, when the fragment is constructed. Each channel is in 0..255, so
     * recreating the view of the same instance keeps the same color.
     */
    private val color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): BlankFragmentBinding {
        return BlankFragmentBinding.inflate(inflater, container, false).apply {
            root.setBackgroundColor(color)
        }
    }
}
