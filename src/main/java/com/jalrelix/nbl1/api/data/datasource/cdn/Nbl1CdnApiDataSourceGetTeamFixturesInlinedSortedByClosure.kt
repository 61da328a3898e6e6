package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData

import kotlin.comparisons.compareValues

class Nbl1CdnApiDataSourceGetTeamFixturesInlinedSortedByClosure<T> : Comparator<Nbl1MatchData> {
    override fun compare(a: Nbl1MatchData, b: Nbl1MatchData): Int {
        return compareValues(a.date, b.date)
    }
}
