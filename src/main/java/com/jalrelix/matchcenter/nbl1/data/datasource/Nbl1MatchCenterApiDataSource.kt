/*
 * Declares the suspending fetch of one match's raw data by its id.
 */
package com.jalrelix.matchcenter.nbl1.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData

interface Nbl1MatchCenterApiDataSource {

    suspend fun getMatch(id: String): Nbl1MatchData
}
