/*
 * Checks that binding a banner cell adds an ad view for the unit id of its string resource. The
 * container is expected to end empty once the main looper runs, the behaviour the test names after
 * a no-fill result.
 */
package com.jalrelix.nbl.common_ads.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jalrelix.nbl.common_ads.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BannerCellTest {

    @Test
    fun bindLoadsTheBannerOfItsUnitIdAndClearsItOnNoFill() {
        val context = RuntimeEnvironment.getApplication()
        val cell = BannerCell(BannerUI(R.string.home_banner_id), null)
        val holder = cell.onCreateViewHolder(LayoutInflater.from(context), FrameLayout(context), cell.viewType)
        cell.onBindViewHolder(holder, 0)
        val container = holder.itemView as ViewGroup
        // The ad view is the container's first child right after binding.
        assertEquals(context.getString(R.string.home_banner_id), (container.getChildAt(0) as AdManagerAdView).adUnitId)
        // Runs the work queued on the main looper after the load started.
        ShadowLooper.idleMainLooper()
        assertEquals(0, container.childCount)
    }
}
