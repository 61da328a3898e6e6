/*
 * Carries the callback the details cell runs when edit is tapped.
 */
package com.jalrelix.profile.screen.ui.inner.info.entity

data class ProfileInfoMyDetailsUI(
    val editClickListener: () -> Unit
)
