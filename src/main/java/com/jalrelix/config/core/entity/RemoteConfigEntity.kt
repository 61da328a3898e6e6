/*
 * Gathers many configuration values into one immutable, serializable data class with no logic of
 * its own, so equality, hashing, copy and toString come from the generated data-class members over
 * every listed property.
 */
package com.jalrelix.config.core.entity

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.video.core.entity.VideoCategoryEntity
import java.io.Serializable

/**
 * The nullable strings, the nullable banner and the nullable conferences list may be absent; every
 * other field must be supplied, and serializing an instance needs each nested value to be
 * serializable as java.io.Serializable requires.
 */
data class RemoteConfigEntity(
    val forceUpdate: ForceUpdateEntity,
    val moreMenuItems: List<MoreMenuItemEntity>,
    val emailShareFeedback: String?,
    val termsConditions: String?,
    val privacyPolicy: String?,
    val splashImageUrl: String?,
    val matchCardButtons: MatchCardButtonsEntity,
    val roundNumbers: Map<String, String>,
    val videosCategories: List<VideoCategoryEntity>,
    val loginHeaderLogoUrl: String?,
    val loginBottomText: String?,
    val seasonsInfo: SeasonsInfoEntity,
    val teams: List<TeamEntity>,
    val sportsBet: SportsBetEntity,
    val broadcastUrls: BroadcastUrlsEntity,
    val standingsTopBanner: BannerEntity?,
    val gameOfWeek: String?,
    val conferences: List<ConferenceEntity>?
) : Serializable
