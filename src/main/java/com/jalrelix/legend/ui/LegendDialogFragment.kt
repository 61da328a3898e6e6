/*
 * Shows the legend list in a dialog that is 80% of the screen wide. The binding lives only between
 * onCreateView and onDestroyView, and every !! on it relies on that window. The list content comes
 * from LegendViewModel through initRecyclerView, which pushes each state's cells into the adapter.
 */
package com.jalrelix.legend.ui

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.legend.ui.databinding.LegendDialogFragmentBinding
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.math.roundToInt

class LegendDialogFragment : DialogFragment() {
    private var viewBinding: LegendDialogFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the rounded corners applied in onViewCreated show
        // through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = LegendDialogFragmentBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The width comes from the whole display, not the activity window, so a 1080 px wide
        // screen gives 864 px.
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        // Dialog takes 80% of the screen width
        val width = (rect.width() * 0.8).roundToInt()
        dialog!!.window!!.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast skips expanding when the dialog is not a bottom sheet.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val viewModel: LegendViewModel = getViewModel()
        val viewBinding = viewBinding!!
        viewBinding.root.applyRoundCorners(viewBinding.root.context.dpToPx(5F))
        viewBinding.close.setOnClickListener {
            // Closing goes through the activity's back handling rather than calling dismiss
            // directly.
            activity?.onBackPressed()
        }
        // Updates are tied to viewLifecycleOwner, so they stop once the view is destroyed.
        viewBinding.recyclerView.initRecyclerView(
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
        ) { recyclerView, adapter, state ->
            recyclerView.submitAdapterData(adapter, state.cells)
        }
    }

    override fun onDestroyView() {
        // Releasing the binding here avoids holding the destroyed view hierarchy.
        viewBinding = null
        super.onDestroyView()
    }
}
