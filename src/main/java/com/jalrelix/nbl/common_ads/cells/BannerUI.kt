/*
 * Data of a banner cell: the string resource that holds the ad unit id.
 */
package com.jalrelix.nbl.common_ads.cells

import androidx.annotation.StringRes

data class BannerUI(@StringRes val adUnitId: Int)
