package com.jalrelix.config.data.mapper

import android.graphics.Color
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.config.core.entity.ForceUpdateEntity
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.entity.SeasonEntity
import com.jalrelix.config.core.entity.SeasonsInfoEntity
import com.jalrelix.config.core.entity.SportsBetEntity
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.config.data.entity.BroadcastUrlsData
import com.jalrelix.config.data.entity.ConferenceData
import com.jalrelix.config.data.entity.ForceUpdateData
import com.jalrelix.config.data.entity.MoreMenuItemData
import com.jalrelix.config.data.entity.RemoteConfigData
import com.jalrelix.config.data.entity.SportsBetData
import com.jalrelix.config.data.entity.TeamData
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.video.core.entity.VideoCategoryEntity

class RemoteConfigDataMapper(private val configTeamDataMapper: ConfigTeamDataMapper) {

    fun mapConfig(remoteConfig: RemoteConfigData): RemoteConfigEntity {
        return with(remoteConfig) {
            RemoteConfigEntity(
                forceUpdate = mapForceUpdate(forceUpdate),
                moreMenuItems = mapMoreMenuItems(moreMenuItems),
                shareFeedbackEmail = emailShareFeedback,
                termsAndConditionsUrl = termsConditions,
                privacyPolicyUrl = privacyPolicy,
                splashImageUrl = splashImageUrl,
                matchesButtonsSettings = mapMatchCardButtons(matchCardButtons),
                roundNumberToNameMap = roundNumbers.orEmpty(),
                videoCategory = mapVideosCategories(videosCategories),
                loginLogoUrl = loginHeaderLogoUrl,
                loginBottomText = loginBottomText,
                seasonsInfo = mapSeasonsInfo(seasonsInfo),
                teams = mapTeams(teams),
                sportsBetEntity = mapSportsBet(sportsBet, teams),
                broadcastUrls = mapBroadcastUrls(broadcastUrls),
                ladderTopBanner = mapBanner(standingsTopBanner),
                nblUrl = DEFAULT_NBL_URL,
                conferencesData = mapConferences(conferences)
            )
        }
    }

    private fun mapBanner(banner: RemoteConfigData.Banner?): BannerEntity? {
        return banner?.let {
            BannerEntity(
                url = it.url ?: return null,
                image = it.image ?: return null,
                background = it.background.toColorOrNull()
            )
        }
    }

    private fun mapMatchCardButtons(matchCardButtons: RemoteConfigData.MatchCardButtons?): MatchCardButtonsEntity {
        return MatchCardButtonsEntity(
            preSeason = mapMatchCardButtonsSettings(matchCardButtons?.preseason),
            blitz = mapMatchCardButtonsSettings(matchCardButtons?.blitz),
            finals = mapMatchCardButtonsSettings(matchCardButtons?.finals),
            sundayMatches = mapMatchCardButtonsSettings(matchCardButtons?.sundayGames),
            exceptSundayMatches = mapMatchCardButtonsSettings(matchCardButtons?.exceptSundayGames),
            matchExclusions = mapMatchCardButtonsExclusions(matchCardButtons?.matchExclusions)
        )
    }

    private fun mapSeasonsInfo(seasonsInfo: RemoteConfigData.SeasonsInfo?): SeasonsInfoEntity {
        return SeasonsInfoEntity(
            season = mapSeason(seasonsInfo?.season),
            secondSeason = seasonsInfo?.secondSeason?.let { mapSeason(it) },
            homeSeasonId = seasonsInfo?.homeSeasonId,
            calendarSeasonId = seasonsInfo?.calendarSeasonId,
            standingsSeasonId = seasonsInfo?.standingsSeasonId,
        )
    }

    private fun mapSeason(season: RemoteConfigData.SeasonsInfo.Season?): SeasonEntity {
        return SeasonEntity(
            id = season?.id.orEmpty(),
            name = season?.name,
        )
    }

    private fun mapMatchCardButtonsExclusions(exclusions: Map<String, RemoteConfigData.Settings>?): Map<String, MatchCardButtonsEntity.Settings> {
        if (exclusions == null) return emptyMap()
        val result = mutableMapOf<String, MatchCardButtonsEntity.Settings>()
        exclusions.entries.forEach { (key, value) ->
            mapMatchCardButtonsSettings(value)?.let {
                result[key] = it
            }
        }
        return result
    }

    private fun mapMatchCardButtonsSettings(settings: RemoteConfigData.Settings?): MatchCardButtonsEntity.Settings? {
        return settings?.let {
            MatchCardButtonsEntity.Settings(
                watchButton = mapMatchCardButtonsWatchButton(it.watchButton),
                leftBroadcaster = mapMatchCardButtonsBroadcasterButton(it.leftButton),
                middleBroadcaster = mapMatchCardButtonsBroadcasterButton(it.middleButton),
                rightBroadcaster = mapMatchCardButtonsBroadcasterButton(it.rightButton)
            )
        }
    }

    private fun mapMatchCardButtonsWatchButton(watchButton: RemoteConfigData.WatchButton?): MatchCardButtonsEntity.WatchButton? {
        return watchButton?.let {
            MatchCardButtonsEntity.WatchButton(
                isVisible = watchButton.isVisible == true,
                title = watchButton.text,
                url = watchButton.liveUrl
            )
        }
    }

    private fun mapMatchCardButtonsBroadcasterButton(broadcasterButton: RemoteConfigData.BroadcasterButton?): MatchCardButtonsEntity.BroadcasterButton? {
        if (broadcasterButton == null) return null

        return MatchCardButtonsEntity.BroadcasterButton(
            isVisible = broadcasterButton.isVisible == true,
            logo = broadcasterButton.logo,
            background = broadcasterButton.backgroundColor.toColorOrNull(),
            url = broadcasterButton.url
        )
    }

    private fun mapVideosCategories(videosCategories: List<RemoteConfigData.VideoCategory>?): List<VideoCategoryEntity> {
        return videosCategories.orEmpty().map { videoCategory ->
            VideoCategoryEntity(
                isMyTeam = videoCategory.isMyTeam == true,
                name = videoCategory.name,
                contentSourceId = videoCategory.sourceId,
                contentTypeId = videoCategory.categoryId,
                metadata = videoCategory.metadata
            )
        }
    }

    private fun mapConferences(conferencesData: List<ConferenceData>?): List<ConferenceEntity>? {
        return conferencesData?.mapNotNull { conferenceData ->
            val conferenceType = mapConferenceType(conferenceData.name) ?: return@mapNotNull null
            ConferenceEntity(
                menCompetitionId = conferenceData.menCompetitionId,
                womenCompetitionId = conferenceData.womenCompetitionId,
                type = conferenceType,
                name = conferenceData.name,
                menSeasonId = conferenceData.menSeasonId,
                womenSeasonId = conferenceData.womenSeasonId,
                videoCategory = conferenceData.videoCategory,
                color = conferenceData.color,
                logoUrl = conferenceData.logoUrl
            )
        }
    }

    private fun mapConferenceType(conference: String?): ConferenceType? {
        return when (conference) {
            "finals" -> ConferenceType.FINALS

            "wildcard" -> ConferenceType.WILDCARD

            "east" -> ConferenceType.EAST

            "west" -> ConferenceType.WEST

            "north" -> ConferenceType.NORTH

            "south" -> ConferenceType.SOUTH

            "central" -> ConferenceType.CENTRAL

            "nbl2022" -> ConferenceType.NBL2022

            else -> null
        }
    }

    private fun mapForceUpdate(forceUpdate: ForceUpdateData?): ForceUpdateEntity {
        return ForceUpdateEntity(
            currentVersion = forceUpdate?.configuration?.currentVersion?.toIntOrNull() ?: 0,
            minVersion = forceUpdate?.configuration?.minVersion?.toIntOrNull() ?: 0,
            updateUrl = forceUpdate?.configuration?.updateUrl,
        )
    }

    private fun mapTeams(teams: List<TeamData>?): List<TeamEntity> {
        return teams.orEmpty().map { configTeamDataMapper.mapTeam(it) }
    }

    private fun mapSportsBet(sportsBet: SportsBetData?, teams: List<TeamData>?): SportsBetEntity {
        return SportsBetEntity(
            competitionId = sportsBet?.competitionId,
            venueId = sportsBet?.teamsEventId,
            matchStartTimeDiffInHours = sportsBet?.matchStartTimeDiffInHours ?: 2,
            meetingTeams = teams.orEmpty().map { SportsBetEntity.Team(it.id, it.bettingName) },
            matchBettingUrl = sportsBet?.matchBettingUrl,
            standingsBettingUrl = sportsBet?.standingBettingUrl,
            matchBettingTitle = sportsBet?.matchBettingDescription,
            standingsBettingTitle = sportsBet?.standingBettingDescription,
        )
    }

    private fun mapBroadcastUrls(broadcastUrlsData: BroadcastUrlsData?): BroadcastUrlsEntity {
        return BroadcastUrlsEntity(
            espn = broadcastUrlsData?.espn,
            nbl = broadcastUrlsData?.youtubeUrl,
            kayoHP = broadcastUrlsData?.kayoHP,
            kayoSchedule = broadcastUrlsData?.kayoSchedule,
            kayoMC = broadcastUrlsData?.kayoMC,
            channel10 = broadcastUrlsData?.channel10,
            channel10Peach = broadcastUrlsData?.channel10Peach,
            customChannel = broadcastUrlsData?.customChannel,
        )
    }

    private fun mapMoreMenuItems(moreMenuItems: List<MoreMenuItemData>?): List<MoreMenuItemEntity> {
        return moreMenuItems.orEmpty()
            .filterNotNull()
            .mapNotNull { item ->
                if (item.type.equals("webview", ignoreCase = true)) {
                    MoreMenuItemEntity.WebView(
                        name = item.name,
                        firebaseTag = item.firebaseTag,
                        url = item.url,
                    )
                } else if (item.type.equals("native", ignoreCase = true)) {
                    val type = if (item.path.equals("teams", ignoreCase = true)) {
                        MoreMenuItemEntity.Native.Type.TEAMS
                    } else if (item.path.equals("stats", ignoreCase = true)) {
                        MoreMenuItemEntity.Native.Type.STATS
                    } else if (item.path.equals("preferences", ignoreCase = true)) {
                        MoreMenuItemEntity.Native.Type.PREFERENCES
                    } else {
                        null
                    }
                    type?.let {
                        MoreMenuItemEntity.Native(
                            name = item.name,
                            type = it
                        )
                    }
                } else null
            }
    }

    // a missing or invalid color string maps to null
    private fun String?.toColorOrNull(): Int? {
        val colorString = this ?: return null
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val DEFAULT_NBL_URL = "https://kayosports.com.au/sports/sport!basketball/series-nbl-one!11"
    }
}
