/*
 * Minimal contract for a match-detail tab: an integer id.
 */
package com.jalrelix.matchcenter.core.entity

interface MatchDetailsTab {
    val id: Int
}
