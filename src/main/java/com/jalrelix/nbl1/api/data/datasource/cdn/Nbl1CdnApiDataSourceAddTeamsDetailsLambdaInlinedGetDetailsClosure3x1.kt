package com.jalrelix.nbl1.api.data.datasource.cdn

import com.google.gson.reflect.TypeToken
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamDetailsData

class Nbl1CdnApiDataSourceAddTeamsDetailsLambdaInlinedGetDetailsClosure3x1 :
    TypeToken<Map<String, TeamDetailsData>>()
