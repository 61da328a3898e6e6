/*
 * Builds the match fixture shared by the match-centre tests, starts a minimal Koin graph for view
 * models built on BaseStateViewModel, and drives the main looper. A test starts Koin first, then
 * builds its view model and calls collectState. It then pushes input and calls idle, so work
 * posted to the main thread runs before the assertions.
 */
package com.jalrelix.matchcenter

import android.app.Application
import android.os.Looper
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.mapper.ErrorUIMapperImpl
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/** Shared pieces of the match-centre tests: a fixture, Koin with the view models' base needs, state collection. */
object MatchCenterTestKit {
    /**
     * Only the status and videosId vary; the id f1, the 80 to 75 score and both teams are fixed,
     * so assertions can rely on them.
     */
    fun match(status: MatchEntity.Status, videosId: String? = null) = MatchEntity(
        "f1", videosId, "s1", "NBL1", MatchEntity.Round.Number("1"), null, MatchEntity.Season.SEASON,
        MatchEntity.Type.REGULAR, status, null, null, 0L, null, false, "80",
        TeamEntity("home", "Home", "home.png"), "75", TeamEntity("away", "Away", "away.png"), null,
        MatchEntity.WatchType.Live(null), null, false,
    )

    /**
     * With the default Dispatchers.Unconfined, background work runs inline on the calling thread.
     */
    fun startKoin(app: Application, bg: CoroutineDispatcher = Dispatchers.Unconfined) = startKoin {
        androidContext(app)
        modules(module {
            single(BG_DISPATCHER_QUALIFIER) { bg }
            single<ErrorUIMapper> { ErrorUIMapperImpl(app) }
        })
    }

    /** Keeps the lazily shared state flow running, as the screen does. */
    fun <S> BaseStateViewModel<S>.collectState(): Job = stateFlow.launchIn(CoroutineScope(Dispatchers.Main))

    /**
     * Runs the tasks queued on the paused main looper that are due now; posted work waits until
     * this is called.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
