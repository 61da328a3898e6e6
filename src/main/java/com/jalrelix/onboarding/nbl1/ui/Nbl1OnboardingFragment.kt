/*
 * Onboarding screen: it pages through cells built by its view model and lets the user close it.
 * Each emitted state replaces the pager's adapter data. The close button first records that
 * onboarding was shown, then pops this screen off the back stack.
 */
package com.jalrelix.onboarding.nbl1.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.observeFlow
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.onboarding.nbl1.ui.databinding.Nbl1OnboardingFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** First-run onboarding: its pages in a pager; closing marks it shown. */
internal class Nbl1OnboardingFragment : BaseFragment<Nbl1OnboardingFragmentBinding>() {

    private val viewModel: Nbl1OnboardingViewModel by viewModel()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        Nbl1OnboardingFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireViewBinding()
        val adapter = CompositeAdapter()
        binding.pager.initViewPager(adapter)
        // Collection is tied to viewLifecycleOwner, the view's lifecycle rather than the
        // fragment's, because the binding it writes to belongs to the view.
        viewLifecycleOwner.observeFlow(viewModel.stateFlow) { binding.pager.submitAdapterData(adapter, it.cells) }
        binding.close.setOnClickListener {
            viewModel.onClose()
            findNavController().popBackStack()
        }
    }
}
