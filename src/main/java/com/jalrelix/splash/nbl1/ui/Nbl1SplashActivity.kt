/*
 * Defines a splash screen whose layout is one image loaded from the view model's URL. The base
 * activity inflates this binding, sets it as content and calls initContent before it starts
 * observing navigation.
 */
package com.jalrelix.splash.nbl1.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.splash.nbl1.ui.databinding.Nbl1SplashActivityBinding
import com.jalrelix.splash.ui.BaseSplashActivity
import com.jalrelix.splash.ui.SplashViewModel

class Nbl1SplashActivity : BaseSplashActivity<Nbl1SplashActivityBinding>() {

    companion object {
        /**
         * The deep link goes under the same extra key that the base activity reads when opening
         * home, so the two strings must match. A null link is stored as a null extra.
         */
        fun getLaunchIntent(
            context: Context,
            deeplink: Uri?,
        ) = Intent(
            context,
            Nbl1SplashActivity::class.java
        ).putExtra("EXTRA_DEEP_LINK", deeplink)
    }

    override fun generateContent(context: Context): Nbl1SplashActivityBinding {
        return Nbl1SplashActivityBinding.inflate(LayoutInflater.from(context))
    }

    override fun initContent(binding: Nbl1SplashActivityBinding, viewModel: SplashViewModel) {
        binding.image.centerCrop(viewModel.imageUrl)
    }
}
