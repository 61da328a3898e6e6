/*
 * Registers Koin view-model factories for the teams list, a team's details screen, its info,
 * roster and schedule pages, and a roster player's detail screen. Each factory resolves
 * repositories, analytics and shared mappers with get(), but builds its own UI mapper around the
 * Android application. Parameterized factories read values passed at injection by position, so
 * callers must supply them in the declared order and types.
 */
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

val teamsUiModule: Module = module {
        // A new TeamsUiMapper is built for each view-model instance rather than resolved from the
        // container.
        viewModel {
            TeamsViewModel(
                teamsRepository = get(),
                uiMapperHelper = TeamsUiMapper(
                    androidApplication(),
                    baseSceneMapper = get()
                )
            )
        }
        // The single String parameter becomes matchId, so callers must pass exactly one String.
        viewModel { (params: String) ->
            TeamDetailsViewModel(
                matchId = params,
                teamsRepository = get()
            )
        }
        // Roster and schedule pages take the same TeamInfoParams, but each factory is keyed by its
        // own view-model class.
        viewModel { (params: TeamInfoParams) ->
            TeamRoasterViewModel(
                params = params,
                teamRoasterRepository = get(),
                teamRoasterUiMapper = TeamRoasterUiMapper(
                    androidApplication(),
                    baseSceneMapper = get()
                ),
                analytics = get()
            )
        }
        // Only the schedule mapper also receives the shared match UI mapper.
        viewModel { (params: TeamInfoParams) ->
            TeamScheduleViewModel(
                params = params,
                teamScheduleRepository = get(),
                teamScheduleUiMapper = TeamScheduleUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    matchUIMapper = get()
                ),
                analytics = get()
            )
        }
        // Parameters are destructured positionally: TeamInfoParams first, then the parent
        // TeamDetailsViewModel, which is passed in rather than resolved.
        viewModel { (params: TeamInfoParams, model: TeamDetailsViewModel) ->
            TeamInfoViewModel(
                params = params,
                parentViewModel = model,
                teamInfoRepository = get(),
                teamInfoUiMapper = TeamInfoUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    paginationMapper = get()
                ),
                analytics = get()
            )
        }

        // Player details take TeamRoasterInfoParams instead of TeamInfoParams.
        viewModel { (params: TeamRoasterInfoParams) ->
            TeamsRoasterDetailsViewModel(
                playerInfoParams = params,
                teamRoasterRepository = get(),
                teamRoasterDetailsUiMapper = TeamRoasterDetailsUiMapper(
                    androidApplication(),
                    baseSceneMapper = get(),
                    paginationMapper = get()
                ),
                analytics = get()
            )
        }
    }
