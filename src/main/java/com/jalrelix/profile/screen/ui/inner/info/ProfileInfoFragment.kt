/*
 * Shows the profile info screen: a list of cells, a delete-account button behind a confirmation
 * dialog, a sign-out button and a loader overlay. Clicks go to the view model, and its LiveData
 * streams come back to open a URL in a custom tab, show a toast or toggle the loader. Every
 * observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. profileOpened
 * is called each time the view is created, not only once per fragment.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.databinding.ProfileInfoFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProfileInfoFragment : BaseFragment<ProfileInfoFragmentBinding>() {

    companion object {
        fun newInstance(): ProfileInfoFragment {
            return ProfileInfoFragment()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileInfoFragmentBinding {
        return ProfileInfoFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the parent fragment, so a re-created view here gets the same
        // instance and the state it already holds.
        val viewModel = requireParentFragment().getViewModel<ProfileInfoViewModel>()
        viewModel.profileOpened()
        requireViewBinding().apply {
            // Swallows clicks so the content below the loader stays untouchable
            loaderContainer.setOnClickListener {

            }
            // Each state the view model emits replaces the adapter's cells with state.cells.
            recyclerView.initRecyclerView(
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recyclerView, adapter, state ->
                recyclerView.submitAdapterData(adapter, state.cells)
            }
            deleteAccount.setOnClickListener {
                // Deletion starts only after the user confirms. Cancel just closes the dialog.
                AlertDialog.Builder(view.context)
                    .setMessage(R.string.profile_delete_alert_message)
                    .setPositiveButton(R.string.profile_delete_alert_ok) { _, _ ->
                        viewModel.onDeleteAccountClicked()
                    }
                    .setNegativeButton(R.string.profile_delete_alert_cancel) { _, _ ->

                    }
                    .show()
            }
            signOut.setOnClickListener {
                viewModel.onSignOutClicked()
            }
            viewModel.openUrlData.observe(viewLifecycleOwner) {
                WebUtils.openCustomTab(view.context, it)
            }
            viewModel.showErrorData.observe(viewLifecycleOwner) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
            // While this is true, the overlay covers the content and its empty click listener
            // swallows taps.
            viewModel.showLoaderData.observe(viewLifecycleOwner) { isDeleting ->
                loaderContainer.visibility = if (isDeleting) View.VISIBLE else View.GONE
            }
        }
    }
}
