/*
 * One shot: integer x and y position, whether it was made, and which side.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class ShotEntity(
    val x: Int,
    val y: Int,
    val isSuccess: Boolean,
    val isLeftSide: Boolean,
)
