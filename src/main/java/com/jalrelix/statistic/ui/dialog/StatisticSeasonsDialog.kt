/*
 * Shows a list of season cells in a dialog that shares its parent fragment's StatisticViewModel.
 * onCreateView makes the window transparent, moves it down and inflates the binding. onViewCreated
 * fills a CompositeAdapter from the current view model state and dismisses the dialog when
 * dismissDialogData emits true. onResume sizes the window relative to the screen and pins it to
 * the top, and onDestroyView drops the binding.
 */
package com.jalrelix.statistic.ui.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.ui.StatisticViewModel
import com.jalrelix.statistic.ui.databinding.StatisticSeasonsDialogBinding
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StatisticSeasonsDialog : DialogFragment() {

    companion object {
        const val TAG = "StatisticSeasonsDialog"

        fun newInstance(): StatisticSeasonsDialog {
            return StatisticSeasonsDialog()
        }
    }


    private var viewBinding: StatisticSeasonsDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background means only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowParams = dialog?.window?.attributes
        // A null dialog throws here. Combined with Gravity.TOP from onResume, y acts as a pixel
        // offset from the top edge.
        windowParams!!.y = 1000 // push the dialog down from the top
        dialog?.window?.attributes = windowParams

        viewBinding = StatisticSeasonsDialogBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shares the view model of the parent fragment
        val parentFragment = requireParentFragment()
        // requireParentFragment throws unless this dialog was shown as a child fragment.
        val viewModel: StatisticViewModel = parentFragment.getViewModel()
        viewBinding!!.apply {
            val adapter = CompositeAdapter()

            recyclerView.initRecyclerView(adapter)
            // The state flow is read once, so later season changes do not refresh this list.
            recyclerView.submitAdapterData(adapter,viewModel.stateFlow.value.seasonsCells)
        }

        // Bound to viewLifecycleOwner so observation stops with the view; false values are
        // ignored.
        viewModel.dismissDialogData.observe(viewLifecycleOwner){ shouldDismiss ->
            if(shouldDismiss){
                dismiss()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // System resources give whole-display metrics; for example, 1080x2400 pixels yields an
        // 864x1680 window.
        val display: Rect = Resources.getSystem().displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }
        val width = (display.width() * 0.8).roundToInt()
        val height = (display.height() * 0.7).roundToInt()

        dialog!!.window!!.setLayout(width, height)

        dialog!!.window!!.setGravity(Gravity.TOP)
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained; the binding must not be used
        // after this.
        viewBinding = null
        super.onDestroyView()
    }

}
