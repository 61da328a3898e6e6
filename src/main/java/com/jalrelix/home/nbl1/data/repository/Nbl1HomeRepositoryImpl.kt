/*
 * Serves the home screen by joining profile and conference state with remote home content. Profile
 * and conference calls pass straight to their repositories, while getContent, getMatches and
 * getHomeNews fetch from the API data source and turn the results into entities through the
 * mappers. getContent loads hero media and latest videos at the same time. getContent and
 * getHomeNews both send a conference name containing "finals" as a tag instead of a conference.
 */
package com.jalrelix.home.nbl1.data.repository

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.core.repository.Nbl1HomeRepository
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.mapper.VideoDataMapper

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow

public class Nbl1HomeRepositoryImpl(
  private val conferencesRepository: ConferencesRepository,
  private val homeApiDataSource: Nbl1HomeApiDataSource,
  private val homeMapper: HomeDataMapper,
  private val matchDataMapper: Nbl1MatchDataMapper,
  private val videoMapper: VideoDataMapper,
  private val configRepository: ConfigRepository,
  private val profileRepository: ProfileRepository,
) : Nbl1HomeRepository {
  /**
   * Read once at construction, so later changes show up only through observeUserId.
   */
  override val userId: String = profileRepository.userId

  override fun observeUserId(): Flow<String?> = profileRepository.observeUserId()

  override fun onDivisionChanged(divisionType: ConferenceEntity.DivisionType) {
    conferencesRepository.onDivisionTypeChanged(divisionType)
  }

  override fun observeConference(): Flow<SelectedConferenceEntity?> =
    conferencesRepository.observeConference()

  override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

  // Each call gives a new index, so the story bars reload whenever the screen comes back
  private var storylyIndex = 0

  /**
   * Post-increment returns the current value before raising it, so the first call gives 0 and the
   * next gives 1.
   */
  override suspend fun getStorylyIndex(): Int = storylyIndex++

  override suspend fun getContent(conferenceName: String?, conferenceVideoId: String?): HomeContentEntity {
    // Both requests run concurrently, and await rethrows a child's failure, so getContent fails if
    // either request fails.
    val both = supervisorScope {
      val hero = async {
        // Finals are requested by season rather than by conference
        val isFinals = conferenceName?.contains("finals", ignoreCase = true) == true
        homeMapper.mapMedia(
          homeApiDataSource.getHero(
            conference = if (isFinals) null else conferenceName,
            tag = if (isFinals) conferenceName else null,
          ),
        )
      }
      val highlights = async { videoMapper.mapVideos(homeApiDataSource.getLatestVideos(conferenceVideoId)) }
      hero.await() to highlights.await()
    }
    // The pair holds the hero first and the highlights second.
    return homeMapper.mapContent(hero = both.first, highlights = both.second)
  }

  override suspend fun getMatches(seasonId: String?, videoCategory: String?): List<MatchEntity> {
    // A failure here reaches the caller, unlike the video fetch below.
    val matchData = homeApiDataSource.getHomeMatches(seasonId)
    // Matches are still shown without videos if those fail to load
    val gameOfWeekVideos = try {
      homeApiDataSource.getGameOfWeekVideos(videoCategory)
    } catch (e: Exception) {
      emptyList()
    }
    // Fetched once per call and shared by every mapped match.
    val remoteConfig = configRepository.getRemoteConfig()
    return matchData.map { data ->
      matchDataMapper.mapMatch(
        match = data,
        gamesOfWeek = gameOfWeekVideos.mapNotNull { it.externalMatchId },
        remoteConfig = remoteConfig,
      )
    }.sortedBy { it.date }
  }

  override suspend fun getHomeNews(conferenceName: String?, page: Int): List<HomeMediaEntity> {
    // Finals are requested by season rather than by conference
    val isFinals = conferenceName?.contains("finals", ignoreCase = true) == true
    return homeMapper.mapMedia(
      homeApiDataSource.getNews(
        page = page,
        tag = if (isFinals) conferenceName else null,
        conference = if (isFinals) null else conferenceName,
      ),
    )
  }
}
