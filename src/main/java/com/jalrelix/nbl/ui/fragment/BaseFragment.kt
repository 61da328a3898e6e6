package com.jalrelix.nbl.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base fragment: holds the view binding for the view's lifetime and tells the activity its status bar style.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), BackPressObserver {
    private val statusBarViewModel by sharedViewModel<StatusBarViewModel>()

    var viewBinding: VB? = null
        private set

    /** Whether the status bar icons are drawn dark over a light screen. */
    open val isLightStatusBar: Boolean = true

    /** Whether this fragment is the first screen of its navigation flow. */
    open val isRootFragment: Boolean = false

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    fun requireViewBinding(): VB = checkNotNull(viewBinding) { "View binding is used outside the view lifetime" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createViewBinding(inflater, container).also { viewBinding = it }.root

    override fun onResume() {
        super.onResume()
        statusBarViewModel.isLightStatusBar.value = isLightStatusBar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onBackPressed(): Boolean = false
}
