package com.jalrelix.home.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity

class NblHomeRepositoryImplMapMatchesInlinedSortedByClosure : Comparator<MatchEntity> {
    override fun compare(first: MatchEntity, second: MatchEntity): Int {
        return compareValues(first.date, second.date)
    }
}
