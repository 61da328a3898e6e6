package com.jalrelix.moremenu.core.entity

/**
 * An item of the MORE menu, from the remote config: a web page or a native screen.
 */
sealed class MoreMenuItemEntity {
    abstract val name: String?

    data class WebView(
        override val name: String?,
        val firebaseTag: String?,
        val url: String?,
    ) : MoreMenuItemEntity()

    data class Native(
        override val name: String?,
        val type: Type,
    ) : MoreMenuItemEntity() {
        enum class Type { TEAMS, STATS, PREFERENCES }
    }
}
