/*
 * Supplies what the statistics tests build their view models from. It holds a Gson instance, a
 * config repository that returns one fixed remote config, a past season entity, JSON for team
 * statistics, proxies for callbacks, and a poller for state flows. Koin is started before each
 * test with the UI module and an Unconfined background dispatcher and stopped after. Subclasses
 * therefore build their view models inside the test body, after Koin is up.
 */
package com.jalrelix.statistic

import android.os.Looper
import com.google.gson.Gson
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.statistic.core.entity.SeasonEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Before
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared set-up of the statistics tests: a remote config whose current season is "s1", view-model dispatch on the test thread. */
abstract class StatisticTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    protected val gson = Gson()
    protected val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(com.jalrelix.config.core.entity.SeasonEntity("s1", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, "", listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), BannerEntity("", "", null), null, null,
    )
    /**
     * Every call returns the same config instance.
     */
    protected val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }
    /**
     * Competition id s0; the tests expect requests made after onSeasonUpdated(season2025) to carry
     * this id.
     */
    protected val season2025 = SeasonEntity("s0", "2025", false, 2025)

    /**
     * Proxy.newProxyInstance needs T to be an interface. Every call returns null, which works for
     * Unit and nullable returns; a method returning a primitive would throw NullPointerException
     * when called.
     */
    protected inline fun <reified T> noop(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Collects the flow into last on Unconfined, then polls at most 40 rounds of a main-looper
     * idle plus a 50 ms sleep, about two seconds. It returns the newest value even if done never
     * held, so the caller's assertions report the mismatch. It throws NullPointerException if
     * nothing was collected.
     */
    protected fun <S> awaitState(flow: Flow<S>, done: (S) -> Boolean): S {
        var last: S? = null
        val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { last = it } }
        repeat(40) { if (last?.let(done) != true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // Stops the collector before returning so it cannot outlive the test.
        job.cancel()
        return last!!
    }

    /**
     * pointsPerGame is points divided by games as a float: 330 and 4 give 82.5.
     */
    protected fun teamStats(id: String, games: Int, points: Int) =
        """{"teamDetails":{"entityId":"$id","nameFullLocal":"Team $id"},"statistics":{"games":$games,"points":$points,
            "pointsPerGame":${points.toFloat() / games}}}"""

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            // Unconfined makes background work run on the calling thread, so results land during
            // onRefresh or a later idle.
            modules(uiModule, module { single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined } })
        }
    }

    @After
    fun tearDown() = stopKoin()

}
