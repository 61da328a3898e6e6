/*
 * Gson model of one betting market and its outcomes; the name is private and only used for the
 * type check.
 */
package com.jalrelix.sportsbet.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetMarketData {
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("outcomeList")
    var outcomeList: List<SportsBetOutcomeData>? = null
        private set

    /**
     * Ignores case; a null or different name returns false.
     */
    fun isMatchBetting(): Boolean = TYPE_MATCH_BETTING.equals(name, true)

    companion object {
        private const val TYPE_MATCH_BETTING = "Match Betting"
    }
}
