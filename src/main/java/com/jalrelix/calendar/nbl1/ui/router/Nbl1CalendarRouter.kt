/*
 * Declares the navigation contract the calendar calls to open profile, match detail and video
 * player screens.
 */
package com.jalrelix.calendar.nbl1.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

/**
 * Роутер для открытия определенных экранов из календаря
 */
interface Nbl1CalendarRouter {
    fun openProfileFromCalendar(closeAfterLogin: Boolean)

    fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments)

    fun openVideoPlayerFromCalendar(videoId: String)
}
