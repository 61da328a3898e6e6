/*
 * Names the five bottom menu tabs; each entity wraps exactly one Type.
 */
package com.jalrelix.bottommenu.core.entity

data class BottomMenuEntity(val type: Type) {
    enum class Type {
        HOME,
        GAMES,
        VIDEOS,
        STANDINGS,
        MORE
    }
}
