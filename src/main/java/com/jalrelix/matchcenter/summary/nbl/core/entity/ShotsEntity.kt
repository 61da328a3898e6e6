/*
 * Holds shots by period: four quarter lists plus one overtime list, none nullable.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class ShotsEntity(
    val quarter1: List<ShotEntity>,
    val quarter2: List<ShotEntity>,
    val quarter3: List<ShotEntity>,
    val quarter4: List<ShotEntity>,
    val overtime: List<ShotEntity>,
)
