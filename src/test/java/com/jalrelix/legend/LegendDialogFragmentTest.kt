package com.jalrelix.legend

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.legend.data.di.legendDataModule
import com.jalrelix.legend.ui.LegendDialogFragment
import com.jalrelix.legend.ui.R
import com.jalrelix.legend.ui.di.legendUIModule
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.ui.di.uiModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegendDialogFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun legendListsEveryStatAbbreviationWithItsMeaning() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(uiModule, legendDataModule, legendUIModule,
                module { single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined } })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LegendDialogFragment()
        dialog.showNow(activity.supportFragmentManager, "legend")
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter diffs off the main thread
        repeat(40) { if (recycler.adapter!!.itemCount < 25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 20000)
        assertEquals(25, recycler.adapter!!.itemCount)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("P" to "Position", first.findViewById<TextView>(R.id.abbreviation).text.toString() to
            first.findViewById<TextView>(R.id.description).text.toString())
    }
}
