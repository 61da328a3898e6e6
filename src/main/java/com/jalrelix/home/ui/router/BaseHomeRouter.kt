package com.jalrelix.home.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.video.ui.entity.VideoCategoryUI

interface BaseHomeRouter {

    fun openMatchFromHome(matchDetailsArguments: MatchDetailsArguments)

    /**
     * Opens profile screen
     * [closeAfterLogin] - this flag used for closing profile screen after login
     */
    fun openProfileFromHome(closeAfterLogin: Boolean)

    fun openNewsDetails(id: String)
    fun openVideoDetailsFromHome(videoCategory: VideoCategoryUI?, videoId: String?)
    fun openVideoPlayerFromHome(videoId: String)
}
