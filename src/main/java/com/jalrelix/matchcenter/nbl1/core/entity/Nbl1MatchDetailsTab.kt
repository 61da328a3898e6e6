/*
 * Lists the match detail tabs, each with a fixed id from 0 to 5 in declaration order.
 */
package com.jalrelix.matchcenter.nbl1.core.entity

import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

enum class Nbl1MatchDetailsTab(override val id: Int) : MatchDetailsTab {
    UPCOMING(0),
    SUMMARY(1),
    BOX_SCORE(2),
    VIDEOS(3),
    PLAY_BY_PLAY(4),
    RECAP(5),
}
