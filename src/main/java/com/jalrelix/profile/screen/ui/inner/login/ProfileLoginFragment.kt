/*
 * Shows the sign-in screen and passes FirebaseUI's result to a view model owned by the parent
 * fragment. Each of the three buttons builds a sign-in intent with a single identity provider and
 * launches it through an activity-result launcher registered at construction. The result goes to
 * handleSignInResult, and any error the view model emits is shown as a short toast.
 */
package com.jalrelix.profile.screen.ui.inner.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.jalrelix.nbl.ui.extensions.fitCenter
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.profile.screen.ui.databinding.ProfileLoginFragmentBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProfileLoginFragment : BaseFragment<ProfileLoginFragmentBinding>() {

    companion object {
        fun newInstance() = ProfileLoginFragment()
    }

    private lateinit var viewModel: ProfileLoginViewModel
    /**
     * Registered as a field so it exists before the fragment starts. Its callback reads viewModel,
     * which is only assigned in onViewCreated.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { result -> viewModel.handleSignInResult(result) }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileLoginFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the parent fragment, so loginOpened fires again whenever this view is
        // recreated.
        viewModel = requireParentFragment().getViewModel<ProfileLoginViewModel>()
            .also { it.loginOpened() }
        requireViewBinding().apply {
            headerLogo.fitCenter(viewModel.headerLogoUrL, true)
            poweredBy.text = viewModel.bottomText
            google.setOnClickListener { showLogin(AuthUI.IdpConfig.GoogleBuilder().build()) }
            email.setOnClickListener { showLogin(AuthUI.IdpConfig.EmailBuilder().build()) }
            phone.setOnClickListener {
                // Preselects the ISO country code AU for phone number entry.
                showLogin(AuthUI.IdpConfig.PhoneBuilder().setDefaultCountryIso("AU").build())
            }
        }
        viewModel.showError.observe(viewLifecycleOwner) { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLogin(vararg providers: AuthUI.IdpConfig) {
        val intent = AuthUI.getInstance(viewModel.firebaseAuth.app)
            .createSignInIntentBuilder()
            .setAvailableProviders(providers.toList())
            .build()
        signInLauncher.launch(intent)
    }
}
