/*
 * Declares how video details asks for the profile screen to open.
 */
package com.jalrelix.videos_details.ui

interface VideoDetailsRouter {
    fun openProfileFromVideoDetails(closeAfterLogin: Boolean)
}
