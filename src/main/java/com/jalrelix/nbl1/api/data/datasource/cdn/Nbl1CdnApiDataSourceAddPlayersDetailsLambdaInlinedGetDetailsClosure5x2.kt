package com.jalrelix.nbl1.api.data.datasource.cdn

import com.google.gson.reflect.TypeToken
import com.jalrelix.statistic.players.data.entity.EntityData

class Nbl1CdnApiDataSourceAddPlayersDetailsLambdaInlinedGetDetailsClosure5x2 :
    TypeToken<Map<String, EntityData>>()
