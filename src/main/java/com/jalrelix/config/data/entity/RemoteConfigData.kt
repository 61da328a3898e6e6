/*
 * Root Gson model for the remote configuration JSON. It holds top-level strings for links, images
 * and texts, and nested objects or lists for teams, video categories, broadcast URLs, seasons, a
 * standings banner, match card buttons, the more menu, conferences and betting data. Each property
 * is nullable with a private setter, and Gson fills the backing fields by reflection. A key
 * missing from the JSON leaves its property null, not an empty list or object. Each nested class
 * mirrors one nested JSON object.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class RemoteConfigData {

    @SerializedName("email_share_feedback")
    var emailShareFeedback: String? = null
        private set

    @SerializedName("force_update")
    var forceUpdate: ForceUpdateData? = null
        private set

    @SerializedName("teams")
    var teams: List<TeamData>? = null
        private set

    @SerializedName("splash_image_url")
    var splashImageUrl: String? = null
        private set

    @SerializedName("login_header_logo_url")
    var loginHeaderLogoUrl: String? = null
        private set

    @SerializedName("login_bottom_text")
    var loginBottomText: String? = null
        private set

    @SerializedName("terms_and_conditions")
    var termsConditions: String? = null
        private set

    @SerializedName("privacy_policy")
    var privacyPolicy: String? = null
        private set

    @SerializedName("video_game_of_week_url")
    var gameOfWeek: String? = null
        private set

    @SerializedName("videos_categories")
    var videosCategories: List<VideoCategory>? = null
        private set

    @SerializedName("broadcast_url")
    var broadcastUrls: BroadcastUrlsData? = null
        private set

    @SerializedName("seasons_info")
    var seasonsInfo: SeasonsInfo? = null
        private set

    @SerializedName("standings_top_banner")
    var standingsTopBanner: Banner? = null
        private set

    /**
     * Keys and values stay strings exactly as sent; Gson fills this map with its own map type,
     * which keeps the JSON key order.
     */
    @SerializedName("round_numbers")
    var roundNumbers: Map<String, String>? = null
        private set

    @SerializedName("match_card_buttons")
    var matchCardButtons: MatchCardButtons? = null
        private set

    /**
     * Like every list here, this is null rather than empty when the key is absent.
     */
    @SerializedName("more_menu")
    var moreMenuItems: List<MoreMenuItemData>? = null
        private set

    @SerializedName("conferences")
    var conferences: List<ConferenceData>? = null
        private set

    @SerializedName("sportsbet")
    var sportsBet: SportsBetData? = null
        private set

    /**
     * Holds two full seasons and three separate season id strings; nothing here links those ids to
     * season or secondSeason.
     */
    class SeasonsInfo {
        @SerializedName("season")
        var season: Season? = null
            private set

        @SerializedName("second_season")
        var secondSeason: Season? = null
            private set

        @SerializedName("home_season_id")
        var homeSeasonId: String? = null
            private set

        @SerializedName("calendar_season_id")
        var calendarSeasonId: String? = null
            private set

        @SerializedName("standings_season_id")
        var standingsSeasonId: String? = null
            private set

        class Season {
            @SerializedName("id")
            var id: String? = null
                private set

            @SerializedName("name")
            var name: String? = null
                private set
        }
    }

    /**
     * All three values are kept as raw strings; background is not parsed as a color here.
     */
    class Banner {
        @SerializedName("background")
        var background: String? = null
            private set

        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("image")
        var image: String? = null
            private set
    }

    /**
     * isVisible is a nullable Boolean, so readers get null, not false, when is_visible is missing.
     */
    class WatchButton {
        @SerializedName("is_visible")
        var isVisible: Boolean? = null
            private set

        @SerializedName("live_url")
        var liveUrl: String? = null
            private set

        @SerializedName("text")
        var text: String? = null
            private set
    }

    /**
     * Same visibility rule as WatchButton; the color and logo stay unparsed strings.
     */
    class BroadcasterButton {
        @SerializedName("is_visible")
        var isVisible: Boolean? = null
            private set

        @SerializedName("background_color")
        var backgroundColor: String? = null
            private set

        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("logo")
        var logo: String? = null
            private set
    }

    /**
     * Describes one set of match card buttons: a watch button and three broadcaster slots, any of
     * which may be null.
     */
    class Settings {
        @SerializedName("watch_button")
        var watchButton: WatchButton? = null
            private set

        @SerializedName("left_button")
        var leftButton: BroadcasterButton? = null
            private set

        @SerializedName("middle_button")
        var middleButton: BroadcasterButton? = null
            private set

        @SerializedName("right_button")
        var rightButton: BroadcasterButton? = null
            private set
    }

    /**
     * Holds one Settings per named group of games, and matchExclusions maps string keys to their
     * own Settings; this class does not choose which one applies.
     */
    class MatchCardButtons {
        @SerializedName("match_exclusions")
        var matchExclusions: Map<String, Settings>? = null
            private set

        @SerializedName("except_sunday_games")
        var exceptSundayGames: Settings? = null
            private set

        @SerializedName("sunday_games")
        var sundayGames: Settings? = null
            private set

        @SerializedName("finals")
        var finals: Settings? = null
            private set

        @SerializedName("blitz")
        var blitz: Settings? = null
            private set

        @SerializedName("pre_season")
        var preseason: Settings? = null
            private set
    }

    /**
     * metadata is kept as an opaque string, and isMyTeam is a nullable Boolean that is null when
     * the key is absent.
     */
    class VideoCategory {
        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("source_id")
        var sourceId: String? = null
            private set

        @SerializedName("category_id")
        var categoryId: String? = null
            private set

        @SerializedName("is_my_team")
        var isMyTeam: Boolean? = null
            private set

        @SerializedName("metadata")
        var metadata: String? = null
            private set
    }

}
