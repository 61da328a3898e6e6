/*
 * Navigation targets the match center can open: another match, a header video by id, or the
 * profile.
 */
package com.jalrelix.matchcenter.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

interface MatchCenterRouter {
    fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments)

    fun openVideoFromMatchCenterHeader(videoId: String)

    fun openProfileFromMatchCenter(closeAfterLogin: Boolean)
}
