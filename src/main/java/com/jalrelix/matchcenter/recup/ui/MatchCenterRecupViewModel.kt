/*
 * Loads a match recap, turns it into a UI model and publishes it through newsDetailsUi.
 * Construction starts the load and, when matchObserver already holds a match, sends an analytics
 * event with that match's id. The load takes the first match from observeMatch, fetches its recap
 * from the repository and maps it with newsUIMapper. If a step throws an exception that
 * rethrowIfNeeded lets through, null is published instead.
 */
package com.jalrelix.matchcenter.recup.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.recup.core.repository.MatchCenterRecapRepository
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.news_details.ui.mapper.NewsUIMapper
import com.jalrelix.news_details.ui.models.NewsDetailsUi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MatchCenterRecupViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterRecapRepository: MatchCenterRecapRepository,
    private val newsUIMapper: NewsUIMapper,
    private val analytics: MatchCenterRecupAnalytics,
) : BaseViewModel() {

    val newsDetailsUi = SingleLiveEvent<NewsDetailsUi?>()
    init {
        loadRecup()
        // The analytics event reads only the current match value, so it is skipped when that value
        // is null, even though the load may still get a match later from observeMatch.
        matchObserver.match?.let { match ->
            analytics.openMatchCenterRecup(newsUIMapper.getScreenView(), match.id)
        }

    }
    fun loadRecup() {
        // The new coroutine is stored in job, a property of BaseViewModel, so each call to
        // loadRecup replaces the reference stored there.
        job = viewModelScope.launch {
            val newsDetailsEntity = try {
                log("loadRecup started")

                // Only the recap for the first emitted match is loaded
                matchObserver.observeMatch()
                    .map { matchCenterRecapRepository.getMatchRecup(it) }
                    .first().also {
                        log("loadRecup result = $it")
                    }
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                log("loadRecup error =", e)
                null
            }
            // A failed load and a null recap both leave here as null; only a non-null recap goes
            // through the mapper.
            newsDetailsUi.value = newsDetailsEntity?.let {
                newsUIMapper.map(it)
            }
        }
    }

}
