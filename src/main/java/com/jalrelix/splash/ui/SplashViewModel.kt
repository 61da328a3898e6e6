/*
 * Chooses the screen that follows the splash. At construction it runs a remote config load capped
 * at three seconds alongside a three-second delay, so the splash lasts about three seconds whether
 * the load is fast or times out. Once both finish, the installed version code is checked against
 * the config's thresholds and one result is posted to handleNextPageData. A failed or timed-out
 * load falls back to getRemoteConfig().
 */
package com.jalrelix.splash.ui

import android.app.Application
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.di.IS_DEBUG
import com.jalrelix.nbl.core.di.IS_PRODUCTION_BETA
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class SplashViewModel(
    private val app: Application,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    val handleNextPageData = SingleLiveEvent<HandleNextPage>()

    sealed class HandleNextPage {
        object OpenHome : HandleNextPage()
        data class ShowUpdateDialog(val updateUrl: String?) : HandleNextPage()
        data class ShowForceUpdateDialog(val updateUrl: String?) : HandleNextPage()
    }

    init {
        job = viewModelScope.launch {
            val timeout = 3000L
            // Minimum time the splash stays on screen
            val swipeStartTime = async { delay(timeout) }
            val configLoadStartTime = async {
                try {
                    this@SplashViewModel.log("loadRemoteConfig started")
                    // Timing out throws here, so the catch below returns getRemoteConfig()
                    // instead.
                    val result = withTimeout(timeout) {
                        configRepository.loadRemoteConfig()
                    }
                    this@SplashViewModel.log("loadRemoteConfig result = $result")
                    result
                } catch (e: Exception) {
                    e.rethrowIfNeeded()
                    this@SplashViewModel.log("loadRemoteConfig error =", e)
                    configRepository.getRemoteConfig()
                }
            }

            // Second fallback, in case awaiting the load coroutine itself throws.
            val remoteConfig = try {
                configLoadStartTime.await()
            } catch (e: Exception) {
                configRepository.getRemoteConfig()
            }

            try {
                // Waiting here keeps the splash up for the full delay: a load finishing at 500 ms
                // still posts its result near 3000 ms.
                swipeStartTime.await()
            } catch (e: Exception) {
                e.rethrowIfNeeded()
            }

            handleNextPageData.value =
                checkForceUpdate(remoteConfig)
        }
    }

    /**
     * Read from getRemoteConfig() on each access, not from the config loaded in init.
     */
    val imageUrl
        get() = configRepository.getRemoteConfig().splashImageUrl

    private fun checkForceUpdate(remoteConfig: RemoteConfigEntity): HandleNextPage {
        // Debug and beta builds always go home and skip the version check.
        if (IS_DEBUG || IS_PRODUCTION_BETA)
            return HandleNextPage.OpenHome

        val pInfo = app.packageManager.getPackageInfo(
            app.packageName,
            0
        ) // Version code is integer before Android 28, Long since Android 28

        val versionCode: Long =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()

        // minVersion is tested first so a forced update wins: with minVersion 12 and
        // currentVersion 15, version 10 forces an update, 13 offers one, and 15 opens home.
        return when {
            versionCode < remoteConfig.forceUpdate.minVersion -> HandleNextPage.ShowForceUpdateDialog(
                remoteConfig.forceUpdate.updateUrl
            )
            versionCode < remoteConfig.forceUpdate.currentVersion -> HandleNextPage.ShowUpdateDialog(
                remoteConfig.forceUpdate.updateUrl
            )
            else -> HandleNextPage.OpenHome
        }
    }
}
