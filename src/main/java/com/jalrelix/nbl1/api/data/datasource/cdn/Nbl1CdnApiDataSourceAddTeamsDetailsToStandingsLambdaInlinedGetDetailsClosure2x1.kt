package com.jalrelix.nbl1.api.data.datasource.cdn

import com.google.gson.reflect.TypeToken
import com.jalrelix.standings.data.entity.TeamDetailsStandingsData

class Nbl1CdnApiDataSourceAddTeamsDetailsToStandingsLambdaInlinedGetDetailsClosure2x1 :
    TypeToken<Map<String, TeamDetailsStandingsData>>()
