/*
 * Orders play-by-play entities ascending by action number, for any sort that takes a Comparator.
 */
package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity

class PlayActionComparator : Comparator<PlayByPlayEntity> {
    override fun compare(o1: PlayByPlayEntity, o2: PlayByPlayEntity): Int {
        // compareValues puts a null action number first; equal numbers return zero.
        return compareValues(
            o1.actionNumber,
            o2.actionNumber
        )
    }
}
