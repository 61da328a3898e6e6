/*
 * Bottom-anchored dialog base: on each resume the window takes 80% of the system display width and
 * wraps its height, and subclasses call dismissOnSelection to close on a fresh LiveData value.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import kotlin.math.roundToInt

open class BaseStatsDialog : DialogFragment() {

  override fun onResume() {
    super.onResume()
    val display = Resources.getSystem().displayMetrics
    // A 1080-pixel-wide display gives 864.
    val width = (Rect(0, 0, display.widthPixels, display.heightPixels).width() * 0.8).roundToInt()
    dialog!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    dialog!!.window!!.setGravity(Gravity.BOTTOM)
  }

  /** Dismisses once [selection] is picked: a selection kept from an earlier opening doesn't count. */
  protected fun dismissOnSelection(selection: LiveData<*>) {
    // LiveData replays its current value to a new observer, so a non-null stored value must be
    // ignored once.
    var skipStoredSelection = selection.value != null
    selection.observe(viewLifecycleOwner) {
      if (skipStoredSelection) {
        skipStoredSelection = false
      } else {
        dismiss()
      }
    }
  }

}
