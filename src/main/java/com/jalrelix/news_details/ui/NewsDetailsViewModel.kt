/*
 * Loads one news item by id from the repository, maps it to a UI model and publishes it through
 * newsDetailsUi, while onNewsDetailsOpened separately forwards an opened event to analytics. The
 * fetch runs in viewModelScope, logs its start, result or error, and the launched coroutine is
 * stored in job.
 */
package com.jalrelix.news_details.ui

import androidx.lifecycle.viewModelScope

import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.news_details.core.repository.NewsRepository
import com.jalrelix.news_details.ui.mapper.NewsUIMapper
import com.jalrelix.news_details.ui.models.NewsDetailsUi

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NewsDetailsViewModel(
    private val newsRepository: NewsRepository,
    private val newsUiMapper: NewsUIMapper,
    private val analytics: NewsAnalytics,
) : BaseViewModel() {

    val newsDetailsUi = SingleLiveEvent<NewsDetailsUi>()

    fun loadData(id: String) {
        job = (
            viewModelScope.launch {
                val news = viewModelScope.async {
                    try {
                        this@NewsDetailsViewModel.log("loadNewsDetails started")
                        newsRepository.loadNewsDetails(id).apply {
                            this@NewsDetailsViewModel.log("loadNewsDetails result = $this")
                        }
                    } catch (e: Exception) {
                        // If rethrowIfNeeded returns, the exception is logged and the block yields
                        // null instead of failing the coroutine.
                        e.rethrowIfNeeded()
                        this@NewsDetailsViewModel.log("loadNewsDetails error =", e)
                        null
                    }
                }.await()

                // On a failed load news is null, so the mapper is skipped and observers receive
                // null.
                newsDetailsUi.value = news?.let { newsUiMapper.map(it) }
            }
        )
    }

    fun onNewsDetailsOpened(it: String) {
        analytics.onNewsDetailsOpened(it)
    }
}
