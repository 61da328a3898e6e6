/*
 * Banner data: a link URL, an image URL and an optional background integer.
 */
package com.jalrelix.nbl.core.entity

data class BannerEntity(
    val url: String,
    val image: String,
    val background: Int?,
)
