/*
 * Koin module that builds the NBL1 calendar view model. It registers the mapper, which gets the
 * Android application and two shared mappers, and the view model, which gets the repositories,
 * mapper and analytics from the graph.
 */
package com.jalrelix.calendar.nbl1.ui.di

import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarViewModel
import com.jalrelix.calendar.nbl1.ui.mapper.Nbl1CalendarUIMapper
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A custom getter returns a new Module on each access, so reading it twice gives two separate
 * module objects.
 */
val nbl1CalendarUIModule: Module
    get() = module {

        // A factory gives a fresh mapper for every request, so each view model owns its own
        // mapper.
        factory {
            Nbl1CalendarUIMapper(
                app = androidApplication(),
                baseSceneMapper = get<BaseSceneMapper>(),
                matchUIMapper = get<MatchUIMapper>()
            )
        }

        // Koin scopes this instance to the ViewModel lifecycle of whatever screen requests it.
        viewModel {
            Nbl1CalendarViewModel(
                calendarRepository = get<CalendarRepository>(),
                calendarUIMapper = get<Nbl1CalendarUIMapper>(),
                analytics = get<CalendarAnalytics>(),
                conferencesRepository = get<ConferencesRepository>()
            )
        }

    }
