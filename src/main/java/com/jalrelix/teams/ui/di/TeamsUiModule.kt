package com.jalrelix.teams.ui.di

import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.ui.TeamsViewModel
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.details.page.TeamInfoViewModel
import com.jalrelix.teams.ui.details.page.TeamRoasterViewModel
import com.jalrelix.teams.ui.details.page.TeamScheduleViewModel
import com.jalrelix.teams.ui.details.player.TeamsRoasterDetailsViewModel
import com.jalrelix.teams.ui.mapper.TeamInfoUiMapper
import com.jalrelix.teams.ui.mapper.TeamRoasterDetailsUiMapper
import com.jalrelix.teams.ui.mapper.TeamRoasterUiMapper
import com.jalrelix.teams.ui.mapper.TeamScheduleUiMapper
import com.jalrelix.teams.ui.mapper.TeamsUiMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val teamsUiModule: Module
    get() = module {
        viewModel {
            TeamsViewModel(
                teamsRepository = get(),
                uiMapperHelper = TeamsUiMapper(
                    androidApplication(),
                    baseSceneMapperHelper = get()
                )
            )
        }
        viewModel { (params: String) ->
            TeamDetailsViewModel(
                matchId = params,
                teamsRepository = get()
            )
        }
        viewModel { (params: TeamInfoParams) ->
            TeamRoasterViewModel(
                teamsParams = params,
                roasterRepository = get(),
                uiMapperHelper = TeamRoasterUiMapper(
                    androidApplication(),
                    baseSceneMapper = get()
                ),
                analytics = get()
            )
        }
        viewModel { (params: TeamInfoParams) ->
            TeamScheduleViewModel(
                teamsParams = params,
                teamsScheduleRepository = get(),
                uiMapper = TeamScheduleUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    matchUIMapper = get()
                ),
                analytics = get()
            )
        }
        viewModel { (params: TeamInfoParams, model: TeamDetailsViewModel) ->
            TeamInfoViewModel(
                teamsParams = params,
                detailsViewModel = model,
                infoRepository = get(),
                uiMapper = TeamInfoUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    paginationMapper = get()
                ),
                analytics = get()
            )
        }

        viewModel { (params: TeamRoasterInfoParams) ->
            TeamsRoasterDetailsViewModel(
                teamsParams = params,
                roasterRepository = get(),
                uiMapper = TeamRoasterDetailsUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    paginationMapper = get()
                ),
                analytics = get()
            )
        }
    }
