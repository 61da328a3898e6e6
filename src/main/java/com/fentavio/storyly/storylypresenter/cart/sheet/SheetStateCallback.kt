package com.fentavio.storyly.storylypresenter.cart.sheet

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * State change callback for [CartBottomSheet] that notifies completion when the sheet
 * transitions to the hidden state.
 */
public class SheetStateCallback(
	private val behavior: BottomSheetBehavior<FrameLayout>,
	private val sheet: CartBottomSheet
) : BottomSheetBehavior.BottomSheetCallback() {

	/**
	 * Invoked when the bottom sheet state changes. Removes the sheet from the view
	 * hierarchy and notifies the listener when the sheet is hidden.
	 */
	override fun onStateChanged(bottomSheet: View, newState: Int) {
		if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
			(sheet.parent as? ViewGroup)?.removeView(sheet)
            if (sheet.mode == CartSheetMode.WithGoToCheckout) {
                sheet.onGoToCheckout()
            } else {
                sheet.onClose()
            }
		}
	}

	/**
	 * Invoked when the bottom sheet is sliding.
	 */
	override fun onSlide(bottomSheet: View, slideOffset: Float) {
		// Intentionally left blank
	}
}
