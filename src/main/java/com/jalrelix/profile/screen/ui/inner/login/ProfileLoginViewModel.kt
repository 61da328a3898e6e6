/*
 * Turns FirebaseUI sign-in results into user-facing error messages and exposes header and footer
 * content read from the repository. handleSignInResult acts only while the repository reports no
 * logged-in user and the result carries an idpResponse. It then logs any error and emits either
 * that error's localized message or the mapper's generic login error through showError.
 */
package com.jalrelix.profile.screen.ui.inner.login

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.ProfileAnalytics
import com.jalrelix.profile.screen.ui.mapper.ProfileScreenUIMapper

class ProfileLoginViewModel(
    private val profileScreenUIMapper: ProfileScreenUIMapper,
    private val profileScreenRepository: ProfileScreenRepository,
    val firebaseAuth: FirebaseAuth,
    private val analytics: ProfileAnalytics
) : BaseViewModel() {

    val showError = SingleLiveEvent<String>()
    /**
     * Read from the repository on every access, not cached.
     */
    val headerLogoUrL get() = profileScreenRepository.getHeaderLogoUrl()
    val bottomText get() = profileScreenRepository.getBottomText()

    fun handleSignInResult(firebaseAuthUIAuthenticationResult: FirebaseAuthUIAuthenticationResult) {
        if (!profileScreenRepository.isLoggedIn()) {
            if (firebaseAuthUIAuthenticationResult.idpResponse != null) {
                firebaseAuthUIAuthenticationResult.idpResponse?.error?.let {
                    log("handleSignInResult $it", it)
                }
                // For example, a response whose error is null emits getLoginError() rather than
                // nothing.
                showError.value = firebaseAuthUIAuthenticationResult.idpResponse
                    ?.error?.localizedMessage ?: profileScreenUIMapper.getLoginError()
            }
        }
    }

    fun loginOpened() {
        analytics.openLogin(profileScreenUIMapper.screenView)
    }
}
