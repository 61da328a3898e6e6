/*
 * Registers the Koin view model definitions for the teams list and team detail screens.
 * Repositories, shared mappers and analytics are resolved from the container, while each screen's
 * UI mapper is built fresh inside its factory. Detail view models read positional parameters that
 * the caller passes when injecting: a String, TeamInfoParams or TeamRoasterInfoParams. The info
 * view model also takes the parent TeamOneDetailsViewModel as its second parameter. Callers must
 * supply these at the matching index and type, or resolution fails when the view model is created.
 */
package com.jalrelix.ui.di

import android.app.Application

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.repository.NblOneTeamPlayersRepository
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.core.repository.NblOneTeamsScheduleRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics
import com.jalrelix.ui.TeamsOneViewModel
import com.jalrelix.ui.details.TeamOneDetailsViewModel
import com.jalrelix.ui.details.info.NblOneTeamInfoViewModel
import com.jalrelix.ui.details.players.NblOneTeamPlayersViewModel
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsViewModel
import com.jalrelix.ui.details.schedule.NblOneTeamsScheduleViewModel
import com.jalrelix.ui.mapper.NblOneTeamInfoUiMapper
import com.jalrelix.ui.mapper.NblOneTeamPlayerDetailsUiMapper
import com.jalrelix.ui.mapper.NblOneTeamPlayersUiMapper
import com.jalrelix.ui.mapper.NblOneTeamsScheduleUiMapper
import com.jalrelix.ui.mapper.TeamsOneUiMapper

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart false, nothing is built when Koin starts; each view model is created on
 * first request for its ViewModelStore. The module relies on androidApplication(), so the Koin
 * context must have an Android context registered before any of these definitions resolve.
 */
val teamsOneUiModule: Module = module(
		createdAtStart = false,
		moduleDeclaration = {
			viewModel<TeamsOneViewModel> {
				// The list view model takes no parameters, so it can be injected without a
				// parametersOf call.
				TeamsOneViewModel(
					get<TeamsOneRepository>(),
					TeamsOneUiMapper(
						androidApplication(),
						get<BaseSceneMapper>()
					),
					get<ConferencesRepository>()
				)
			}
			viewModel<TeamOneDetailsViewModel> { parameters ->
				TeamOneDetailsViewModel(
					parameters.elementAt(0, String::class),
					get<NblOneTeamsDetailsRepository>(),
					get<TeamsOneRepository>(),
					get<ConferencesRepository>()
				)
			}
			viewModel<NblOneTeamInfoViewModel> { parameters ->
				NblOneTeamInfoViewModel(
					parameters.elementAt(0, TeamInfoParams::class),
					parameters.elementAt(1, TeamOneDetailsViewModel::class),
					get<NblOneTeamsDetailsRepository>(),
					NblOneTeamInfoUiMapper(
						androidApplication(),
						get<BaseSceneMapper>(),
						get<PaginationMapper>()
					),
					get<TeamDetailsAnalytics>()
				)
			}
			viewModel<NblOneTeamsScheduleViewModel> { parameters ->
				NblOneTeamsScheduleViewModel(
					parameters.elementAt(0, TeamInfoParams::class),
					get<NblOneTeamsScheduleRepository>(),
					NblOneTeamsScheduleUiMapper(
						get<Application>(),
						get<BaseSceneMapper>(),
						get<MatchUIMapper>()
					),
					get<TeamDetailsAnalytics>()
				)
			}
			viewModel<NblOneTeamPlayersViewModel> { parameters ->
				NblOneTeamPlayersViewModel(
					parameters.elementAt(0, TeamInfoParams::class),
					get<NblOneTeamPlayersRepository>(),
					NblOneTeamPlayersUiMapper(androidApplication(), get<BaseSceneMapper>()),
					get<TeamDetailsAnalytics>()
				)
			}
			viewModel<NblOneTeamPlayerDetailsViewModel> { parameters ->
				val params = parameters.elementAt<TeamRoasterInfoParams>(0, TeamRoasterInfoParams::class)
				// Each dependency is pulled into a local first and then passed to the constructor;
				// the result is the same as resolving them inline.
				val repository = get<NblOneTeamPlayersRepository>()
				val baseSceneMapper = get<BaseSceneMapper>()
				val application = androidApplication()
				val paginationMapper = get<PaginationMapper>()
				// Like the info mapper, this mapper needs PaginationMapper in addition to the
				// Application and BaseSceneMapper.
				val playerDetailsUiMapper = NblOneTeamPlayerDetailsUiMapper(application, baseSceneMapper, paginationMapper)
				val analytic = get<PlayerDetailsAnalytics>()

				// Argument order must match the constructor's parameter order.
				NblOneTeamPlayerDetailsViewModel(
					params,
					repository,
					playerDetailsUiMapper,
					analytic
				)
			}
		}
	)
