package com.jalrelix.conferences.ui.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrelix.conferences.ui.databinding.SelectConferenceDialogFragmentBinding
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Lists conferences, filtered by two flags, and passes the chosen conference or a request to open
 * preferences to the conferences view model, dismissing itself first.
 */
class SelectConferenceDialogFragment() : DialogFragment() {

  // The restrictions are kept in the arguments, which the framework hands back when it re-creates the dialog
  constructor(showGeneral: Boolean, showFinals: Boolean) : this() {
    arguments = bundleOf(SHOW_GENERAL to showGeneral, SHOW_FINALS to showFinals)
  }

  /**
   * Reads the flag from the arguments on each access; requireArguments throws if the fragment was
   * made with the no-argument constructor and never given arguments.
   */
  private val showGeneral get() = requireArguments().getBoolean(SHOW_GENERAL)
  private val showFinals get() = requireArguments().getBoolean(SHOW_FINALS)

  /**
   * Set in onCreateView and cleared in onDestroyView, so views are not held after the view is
   * destroyed; the !! in onViewCreated relies on onCreateView having run.
   */
  private var viewBinding: SelectConferenceDialogFragmentBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // A transparent window background leaves only the inflated layout's own background visible.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return SelectConferenceDialogFragmentBinding.inflate(inflater, container, false)
      .apply {
        viewBinding = this
      }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

    // Back key (on its release) closes the dialog and forwards the back press to the activity
    dialog?.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
        dismiss()
        activity?.onBackPressed()
        return@setOnKeyListener true
      }
      false
    }

    // The flags reach the view model before the selection observer and the list are wired to it.
    val viewModel = getViewModel<SelectConferenceViewModel>()
    viewModel.setRestrictions(showGeneral, showFinals)

    // A selection closes the dialog, then hands the chosen model to the conferences view model.
    viewModel.onConferenceSelectedData.observe(this, { uiModel ->
      dismiss()
      getConferencesViewModel().selectedConferenceFromDialog(uiModel)
    })

    with(viewBinding!!) {
      preferences.setOnClickListener {
        dismiss()
        getConferencesViewModel().onOpenPreferencesClicked()
      }

      // Each state the view model emits is drawn by passing its cells to the adapter.
      recyclerView.initRecyclerView(
        viewModel = viewModel,
        lifecycleOwner = viewLifecycleOwner,
        stateDelegate = { recyclerView, adapter, state ->
          recyclerView.submitAdapterData(adapter, state.cells)
        }
      )
    }
  }

  override fun onResume() {
    super.onResume()

    // The width comes from the whole screen's metrics, so on a 1080 by 2340 display the Rect is
    // 1080 wide and the dialog spans the full width.
    val displayMetrics = Resources.getSystem()
      .displayMetrics
    val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    val width = rect.width()

    // This runs on every resume, so the layout is set again each time; the !! throws if there is
    // no dialog or window.
    dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onDestroyView() {
    viewBinding = null
    super.onDestroyView()
  }

  companion object {
    var TAG = "SelectConferenceDialogFragment"
    private const val SHOW_GENERAL = "SHOW_GENERAL"
    private const val SHOW_FINALS = "SHOW_FINALS"

    /**
     * Builds the same instance as the two-argument constructor.
     */
    fun newInstance(showGeneral: Boolean, showFinals: Boolean): SelectConferenceDialogFragment {
      return SelectConferenceDialogFragment(showGeneral, showFinals)
    }
  }
}
