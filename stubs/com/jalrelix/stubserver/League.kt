/*
 * The stand-in league server's data (own code): two conferences, each with a men's and a women's competition of eight
 * teams and their players, one season of fixtures placed around today (past rounds played, one game live, the rest to
 * come), box scores drawn from a fixed seed, play-by-play built from the box scores, news and OTT videos.
 */
package com.jalrelix.stubserver

import com.jalrelix.stubserver.LeagueServer.Companion.DAY
import com.jalrelix.stubserver.LeagueServer.Companion.HOUR
import java.util.Random

class Conference(val name: String, val videoCategory: String, val color: String, val clubs: List<String>)

class Season(val id: String, val competitionId: String, val conference: Conference, val division: String, val year: Int) {
    val teams = mutableListOf<Team>()
    fun json() = mapOf("competitionId" to competitionId, "nameLocal" to "${conference.name} ${division.lowercase()} $year",
        "seasonId" to id, "current" to 1, "year" to year)
}

class Team(val id: String, val name: String, val code: String, val season: Season, val videoId: String, val titles: Int) {
    val seasonId get() = season.id
    val conference get() = season.conference.name
    val division get() = season.division
    val arena = "${name.substringBefore(' ')} Stadium"
    val coach = "Coach ${name.substringAfter(' ')}"
    val domain = "${code.lowercase()}.club.example"
    val players = mutableListOf<Player>()
    fun images() = listOf(mapOf("imageType" to "LOGO", "url" to "https://img.example/teams/$id.png"))
    fun cmsJson() = mapOf("id" to "cms$id", "team_id" to id, "name" to name, "team_code" to code, "conference" to conference,
        "division" to division.lowercase(), "club_domain" to domain, "logo_url" to "https://img.example/teams/$id.png", "primary_color" to season.conference.color,
        "secondary_color" to "#FFFFFF", "tertiary_color" to "#000000", "sports_radar_id" to videoId, "team_arena" to arena,
        "tickets_link" to "https://tickets.example/$code", "timezone_utc_offset" to "+10:00", "website" to "https://$domain")
}

class Player(val id: String, val name: String, val bib: String, val position: String, val team: Team, val hometown: String) {
    fun json() = mapOf("personId" to id, "nameFullLocal" to name, "dob" to "199${id.last()}-0${id.last().code % 9 + 1}-15",
        "nationality" to "AUS", "images" to listOf(mapOf("imageType" to "PHOTO", "url" to "https://img.example/players/$id.png")))
}

/** A player's box score line. */
data class Line(
    val min: Int = 0, val p2m: Int = 0, val p2a: Int = 0, val p3m: Int = 0, val p3a: Int = 0, val ftm: Int = 0, val fta: Int = 0,
    val oreb: Int = 0, val dreb: Int = 0, val ast: Int = 0, val stl: Int = 0, val blk: Int = 0, val tov: Int = 0, val pf: Int = 0,
) {
    val points get() = 2 * p2m + 3 * p3m + ftm
    val rebounds get() = oreb + dreb
    val fgm get() = p2m + p3m
    val fga get() = p2a + p3a
    val eff get() = points + rebounds + ast + stl + blk - (fga - fgm) - (fta - ftm) - tov
    private val values get() = listOf(min, p2m, p2a, p3m, p3a, ftm, fta, oreb, dreb, ast, stl, blk, tov, pf)

    /** This line's share in period [period] of [of]: each count split as evenly as it goes. */
    fun part(period: Int, of: Int) = from(values.map { v -> v / of + if (period <= v % of) 1 else 0 })

    fun stats(): Map<String, String> {
        fun pct(m: Int, a: Int) = if (a == 0) "0" else "%.1f".format(java.util.Locale.US, m * 100f / a)
        return mapOf("minutes" to "PT${min}M", "points" to "$points", "rebounds" to "$rebounds", "assists" to "$ast", "steals" to "$stl",
            "blocks" to "$blk", "fieldGoalsMade" to "$fgm", "fieldGoalsAttempted" to "$fga", "fieldGoalsPercentage" to pct(fgm, fga),
            "pointsTwoMade" to "$p2m", "pointsTwoAttempted" to "$p2a", "pointsTwoPercentage" to pct(p2m, p2a), "pointsThreeMade" to "$p3m",
            "pointsThreeAttempted" to "$p3a", "pointsThreePercentage" to pct(p3m, p3a), "freeThrowsMade" to "$ftm", "freeThrowsAttempted" to "$fta",
            "freeThrowsPercentage" to pct(ftm, fta), "reboundsOffensive" to "$oreb", "reboundsDefensive" to "$dreb", "turnovers" to "$tov",
            "foulsPersonal" to "$pf", "foulsTotal" to "$pf", "pointsFromTurnover" to "${2 * stl}")
    }

    companion object {
        private fun from(v: List<Int>) = Line(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13])
        fun sum(lines: List<Line>) = from((0 until 14).map { i -> lines.sumOf { it.values[i] } })
        fun random(r: Random, starter: Boolean, scale: Double): Line {
            fun n(max: Int) = (r.nextInt(max + 1) * scale).toInt()
            val p2a = n(if (starter) 12 else 7) + 1
            val p3a = n(if (starter) 7 else 4)
            val fta = n(6)
            return Line((if (starter) 28 else 12) + n(8), r.nextInt(p2a + 1) * 2 / 3 + p2a / 4, p2a, r.nextInt(p3a + 1) / 2 + p3a / 5, p3a,
                fta - r.nextInt(fta / 3 + 1), fta, n(3), n(7), n(6), n(3), n(2), n(3), n(4)).let { it.copy(p2m = minOf(it.p2m, p2a), p3m = minOf(it.p3m, p3a)) }
        }
    }
}

class Event(val id: String, val period: Int, val clock: String, val type: String, val subType: String?, val success: Boolean?,
    val team: Team?, val player: Player?, val scores: IntArray, val x: Int? = null, val y: Int? = null)

class Game(val id: String, val season: String, val round: Int, val home: Team, val away: Team, val start: Long, now: Long) {
    val teams = listOf(home, away)
    val matchRef = "sr:match:$id"
    val status = when {
        start + 2 * HOUR < now -> FINISHED
        start <= now -> IN_PROGRESS
        else -> SCHEDULED
    }
    /** Periods played so far: 4 when finished, the live game is in its third. */
    val periods = when (status) { FINISHED -> 4; IN_PROGRESS -> 3; else -> 0 }
    val clock = when (status) { FINISHED -> "00:00"; IN_PROGRESS -> "04:12"; else -> "10:00" }
    val lines: Map<String, Line> = if (status == SCHEDULED) emptyMap() else {
        val r = Random(id.hashCode().toLong())
        val raw = teams.flatMap { t -> t.players.mapIndexed { i, p -> p.id to Line.random(r, i < 5, periods / 4.0) } }.toMap().toMutableMap()
        // no draws: the home team's first player makes one more free throw
        if (sum(home, raw) == sum(away, raw)) raw[home.players[0].id] = raw.getValue(home.players[0].id).let { it.copy(ftm = it.ftm + 1, fta = it.fta + 1) }
        raw
    }

    private fun sum(t: Team, l: Map<String, Line>) = t.players.sumOf { l[it.id]?.points ?: 0 }
    fun score(t: Team) = sum(t, lines)
    fun teamLine(t: Team): Line? = if (lines.isEmpty()) null else Line.sum(t.players.map { lines.getValue(it.id) })
    fun periodLine(t: Team, period: Int) = Line.sum(t.players.map { lines.getValue(it.id).part(period, periods) })
    fun winner() = if (score(home) > score(away)) home else away

    /** Play-by-play built from the box score: every shot, free throw, rebound, assist, steal, block, turnover and foul. */
    fun events(): List<Event> {
        val r = Random(id.hashCode() * 31L)
        val out = mutableListOf<Event>()
        val score = IntArray(2)
        for (period in 1..periods) {
            val plays = teams.flatMapIndexed { ti, t -> t.players.flatMap { p ->
                val l = lines.getValue(p.id).part(period, periods)
                fun k(n: Int, type: String, sub: String?, ok: Boolean?, pts: Int = 0) = List(n) { Triple(ti, p, arrayOf(type, sub, ok, pts)) }
                k(l.p2m, "2pt", "jumpshot", true, 2) + k(l.p2a - l.p2m, "2pt", "layup", false) + k(l.p3m, "3pt", "jumpshot", true, 3) +
                    k(l.p3a - l.p3m, "3pt", "jumpshot", false) + k(l.ftm, "freeThrow", "1of1", true, 1) + k(l.fta - l.ftm, "freeThrow", "1of1", false) +
                    k(l.rebounds, "rebound", "defensive", null) + k(l.ast, "assist", null, null) + k(l.stl, "steal", null, null) +
                    k(l.blk, "block", null, null) + k(l.tov, "turnover", "badpass", null) + k(l.pf, "foul", "personal", null)
            } }.map { r.nextInt(600) to it }.sortedByDescending { it.first }
            out += Event("$id-$period-s", period, "10:00", "period", "start", null, null, null, score.copyOf())
            plays.forEachIndexed { i, (left, play) ->
                val (ti, p, a) = play
                score[ti] += a[3] as Int
                val shot = a[0] == "2pt" || a[0] == "3pt"
                out += Event("$id-$period-$i", period, "%02d:%02d".format(left / 60, left % 60), a[0] as String, a[1] as String?, a[2] as Boolean?,
                    teams[ti], p, score.copyOf(), if (shot) r.nextInt(100) else null, if (shot) r.nextInt(100) else null)
            }
            if (period < periods || status == FINISHED) out += Event("$id-$period-e", period, "00:00", "period", "end", null, null, null, score.copyOf())
        }
        return out.reversed()
    }

    companion object {
        const val SCHEDULED = "SCHEDULED"
        const val IN_PROGRESS = "IN_PROGRESS"
        const val FINISHED = "FINISHED"
    }
}

class Standing(val team: Team, val position: Int, games: List<Game>) {
    private val results = games.filter { team in it.teams }.sortedBy { it.start }
    private val wins = results.filter { it.winner() == team }
    fun json(): Map<String, Any> {
        val last = results.takeLast(5).joinToString("") { if (it.winner() == team) "W" else "L" }
        val streakWin = results.lastOrNull()?.winner() == team
        val streak = results.reversed().takeWhile { (it.winner() == team) == streakWin }.size
        val played = results.size
        val pct = if (played == 0) 0f else Math.round(wins.size * 1000f / played) / 10f
        return mapOf("wins" to wins.size, "losses" to played - wins.size, "played" to played,
            "winsHome" to wins.count { it.home == team }, "lossesHome" to results.count { it.home == team && it.winner() != team },
            "winsAway" to wins.count { it.away == team }, "lossesAway" to results.count { it.away == team && it.winner() != team },
            "scoredFor" to results.sumOf { it.score(team) }, "scoredAgainst" to results.sumOf { g -> g.score(g.teams.first { it != team }) },
            "percentageDisplay" to pct, "winPercentageDisplay" to pct, "streak" to if (played == 0) "" else "${if (streakWin) "W" else "L"}$streak",
            "resultString" to last)
    }
    val winCount get() = wins.size
    val diff get() = results.sumOf { g -> g.score(team) - g.score(g.teams.first { it != team }) }
}

class News(val id: String, val title: String, val conference: String, val tags: String, val relatedPlayer: String?, val feature: Boolean,
    val published: Long) {
    fun json() = mapOf("id" to id, "title" to title, "excerpt" to "$title.", "body" to "<p>$title: the full story.</p>", "format" to "article",
        "sub_headline" to conference, "featured_image_url" to "https://img.example/news/$id.jpg", "slug" to "news-$id",
        "modified_on" to LeagueServer.utc(published), "published_date" to LeagueServer.utc(published), "tags" to tags,
        "feature_news" to if (feature) 1 else 0, "conference" to conference, "tenant" to "nbl1", "related_player" to relatedPlayer,
        "promotional_url" to null, "promotional_url_type" to "internal")
}

class Video(val id: String, val title: String, val type: String, val category: String, val teams: List<Team>, val matchRef: String?,
    val metadata: String?, val start: Long, val live: Boolean = false) {
    val image = "https://img.example/videos/$id.jpg"
    fun json() = mapOf("id" to id, "startTime" to LeagueServer.utc(start) + "+0000", "externalMatchId" to matchRef,
        "contentType" to mapOf("id" to type, "name" to TYPE_NAMES[type]), "contentSource" to mapOf("id" to "1074"),
        "editorial" to mapOf("translations" to mapOf("en" to mapOf("title" to title, "description" to "$title (video)")),
            "image" to mapOf("path" to image)))

    companion object {
        const val HIGHLIGHTS = "71361"
        const val CONDENSED = "71377"
        const val FULL = "71385"
        const val GAME_OF_WEEK = "141946"
        val TYPE_NAMES = mapOf(HIGHLIGHTS to "Highlights", CONDENSED to "Condensed Game", FULL to "Full Game")
    }
}

class League(val now: Long = System.currentTimeMillis()) {
    val conferences = listOf(
        Conference("north", "3101", "#E4572E", listOf("Harbour Hawks", "Ridge Rams", "Coral Comets", "Canefield Kings", "Summit Suns",
            "Delta Dingoes", "Bayside Bolts", "Range Ravens")),
        Conference("south", "3102", "#17BEBB", listOf("Granite Giants", "Lakeside Lynx", "Valley Vipers", "Goldfield Miners", "Coast Cobras",
            "Forest Falcons", "Plains Panthers", "Riverbend Rapids")),
    )
    val seasons = conferences.flatMapIndexed { ci, c ->
        listOf("MEN", "WOMEN").mapIndexed { di, d -> Season("${40 + ci * 2 + di}", "${10 + ci * 2 + di}", c, d, 2026) }
    }
    val teams: List<Team>
    val players: List<Player>
    val games: List<Game>
    val news: List<News>
    val videos: List<Video>

    init {
        val first = listOf(listOf("Jack", "Liam", "Noah", "Oscar", "Leo", "Mason", "Ethan", "Lucas"),
            listOf("Olivia", "Mia", "Ava", "Isla", "Grace", "Chloe", "Zoe", "Ruby"))
        val last = listOf("Smith", "Jones", "Brown", "Wilson", "Taylor", "Nguyen", "Walker", "Harris", "Martin", "Clarke", "King", "Lee")
        val positions = listOf("G", "G", "F", "F", "C", "G", "F", "C")
        teams = seasons.flatMapIndexed { si, s ->
            s.conference.clubs.mapIndexed { ti, club ->
                val team = Team("${1000 + si * 100 + ti}", club, club.split(' ').joinToString("") { it.take(2) }.uppercase() + s.division.first(),
                    s, "${7000 + si * 100 + ti}", ti % 3)
                team.players += (0 until 8).map { pi ->
                    Player("${team.id}${pi}", "${first[si % 2][(pi + ti) % 8]} ${last[(pi * 5 + ti + si) % last.size]}", "${pi * 3 + 4}",
                        positions[pi], team, "${club.substringBefore(' ')} Town")
                }
                s.teams += team
                team
            }
        }
        players = teams.flatMap { it.players }
        val today = now - now % DAY
        // double round robin (circle method): 14 rounds a week apart; round 9 is this week, its first game of the first season live
        games = seasons.flatMapIndexed { si, s ->
            val t = s.teams
            (0 until 14).flatMap { round ->
                val rot = listOf(t[0]) + (0 until 7).map { t[1 + (it + round % 7) % 7] }
                (0 until 4).map { i ->
                    val (a, b) = rot[i] to rot[7 - i]
                    val (home, away) = if (round < 7 == (i % 2 == 0)) a to b else b to a
                    val start = if (round == 8 && i == 0 && si == 0) now - 40 * 60_000L
                    else today + (round - 8) * 7 * DAY + (i + 1) * DAY + (9 + si) * HOUR
                    Game("${s.id}${"%02d".format(round + 1)}$i", s.id, round + 1, home, away, start, now)
                }
            }
        }
        news = conferences.flatMap { c -> c.clubs.take(4).mapIndexed { i, club -> club to i }.map { (club, i) -> c to (club to i) } }
            .mapIndexed { n, (c, ci) ->
                val team = teams.first { it.name == ci.first }
                News("${500 + n}", "${ci.first} ${listOf("win thriller", "sign new guard", "prepare for derby", "unveil jersey")[ci.second]}",
                    c.name, "${team.code},${if (ci.second % 2 == 0) "match-report" else "club-news"}", team.players[ci.second].name,
                    n % 3 != 2, now - (n + 1) * 5 * HOUR)
            } + News("520", "League announces finals dates", "all", "league,finals", null, true, now - HOUR) +
            // the recap of the first season's latest finished game, tagged with its fixture id
            games.last { it.season == seasons[0].id && it.status == Game.FINISHED }.let { g ->
                News("521", "Recap: ${g.home.name} ${g.score(g.home)}-${g.score(g.away)} ${g.away.name}", g.home.conference,
                    "${g.id},match-report", null, true, g.start + 3 * HOUR)
            }
        videos = games.filter { it.status != Game.SCHEDULED }.flatMap { g ->
            val cat = seasons.first { it.id == g.season }.conference.videoCategory
            val title = "${g.home.name} vs ${g.away.name}"
            if (g.status == Game.IN_PROGRESS) listOf(Video("v${g.id}L", "LIVE: $title", Video.FULL, cat, g.teams, g.matchRef, null, g.start, live = true))
            else listOf(Video("v${g.id}H", "Highlights: $title", Video.HIGHLIGHTS, cat, g.teams, g.matchRef, if (g.id.endsWith("0")) GOW else null, g.start),
                Video("v${g.id}C", "Condensed: $title", Video.CONDENSED, cat, g.teams, g.matchRef, null, g.start + HOUR),
                Video("v${g.id}F", "Full game: $title", Video.FULL, cat, g.teams, g.matchRef, null, g.start + 2 * HOUR))
        }
    }

    fun season(id: String) = seasons.first { it.id == id }
    fun game(id: String) = games.firstOrNull { it.id == id }
    fun finished(seasonId: String) = games.filter { it.season == seasonId && it.status == Game.FINISHED }

    /** The season's table from its finished games: most wins first, then the best points difference. */
    fun standings(seasonId: String): List<Standing> {
        val done = finished(seasonId)
        return season(seasonId).teams.map { Standing(it, 0, done) }.sortedWith(compareBy({ -it.winCount }, { -it.diff }))
            .mapIndexed { i, s -> Standing(s.team, i + 1, done) }
    }

    /** The conference a config conference [name] stands for: the general one ("nbl2022") has the first conference's seasons. */
    fun conferenceName(name: String) = if (name == "nbl2022") conferences[0].name else name

    /** The remote config: the same JSON as the app's src/main/assets/remote_config.json. */
    fun remoteConfig(): Map<String, Any?> = linkedMapOf(
        "force_update" to mapOf("android" to mapOf("current_version" to "1", "min_version" to "1", "update_url" to "https://store.example/nbl1")),
        "splash_image_url" to "https://img.example/splash.png",
        "login_header_logo_url" to "https://img.example/logo.png",
        "login_bottom_text" to "Sign in to follow your teams.",
        "terms_and_conditions" to "https://league.example/terms",
        "privacy_policy" to "https://league.example/privacy",
        "email_share_feedback" to "feedback@league.example",
        "more_menu" to listOf(
            mapOf("name" to "Teams", "type" to "native", "path" to "teams", "firebase_tag" to "more_teams"),
            mapOf("name" to "Stats", "type" to "native", "path" to "stats", "firebase_tag" to "more_stats"),
            mapOf("name" to "Preferences", "type" to "native", "path" to "preferences", "firebase_tag" to "more_preferences"),
            mapOf("name" to "Shop", "type" to "webview", "url" to "https://shop.league.example", "firebase_tag" to "more_shop")),
        "conferences" to conferences.map { c ->
            val (men, women) = seasons.filter { it.conference == c }
            linkedMapOf("name" to c.name, "color" to c.color, "logo_url" to "https://img.example/conferences/${c.name.lowercase()}.png",
                "video_cat" to c.videoCategory, "men_competition_id" to men.competitionId, "men_season_id" to men.id,
                "women_competition_id" to women.competitionId, "women_season_id" to women.id)
        } + linkedMapOf("name" to "nbl2022", "color" to conferences[0].color, "logo_url" to "https://img.example/conferences/nbl2022.png",
            "video_cat" to conferences[0].videoCategory, "men_competition_id" to seasons[0].competitionId, "men_season_id" to seasons[0].id,
            "women_competition_id" to seasons[1].competitionId, "women_season_id" to seasons[1].id),
        "seasons_info" to mapOf("season" to mapOf("id" to seasons[0].id, "name" to "2026"), "second_season" to mapOf("id" to seasons[1].id, "name" to "2026"),
            "home_season_id" to seasons[0].id, "calendar_season_id" to seasons[0].id, "standings_season_id" to seasons[0].id),
        "videos_categories" to listOf(
            mapOf("name" to "Highlights", "source_id" to "1074", "category_id" to Video.HIGHLIGHTS, "is_my_team" to false),
            mapOf("name" to "Condensed Games", "source_id" to "1074", "category_id" to Video.CONDENSED, "is_my_team" to false),
            mapOf("name" to "Full Games", "source_id" to "1074", "category_id" to Video.FULL, "is_my_team" to false),
            mapOf("name" to "Game of the Week", "source_id" to "1074", "category_id" to Video.HIGHLIGHTS, "metadata" to GOW, "is_my_team" to false),
            mapOf("name" to "My Team", "source_id" to "1074", "category_id" to Video.HIGHLIGHTS, "is_my_team" to true)),
        "video_game_of_week_url" to "https://league.example/game-of-the-week",
        "broadcast_url" to mapOf("channel10_live" to "https://tv.example/live", "channel10" to "https://tv.example", "custom_channel" to "https://stream.example",
            "espn" to "https://espn.example", "kayo_HP" to "https://kayo.example/home", "kayo_MC" to "https://kayo.example/match",
            "kayo_schedule" to "https://kayo.example/schedule", "youtube" to "https://youtube.example/nbl1"),
        "match_card_buttons" to mapOf("sunday_games" to mapOf("watch_button" to mapOf("is_visible" to true, "live_url" to "https://stream.example/live", "text" to "Watch")),
            "except_sunday_games" to mapOf("watch_button" to mapOf("is_visible" to true, "live_url" to "https://stream.example/live", "text" to "Watch"))),
        "round_numbers" to (1..14).associate { "$it" to "Round $it" },
        "standings_top_banner" to mapOf("background" to "#000000", "url" to "https://league.example/tickets", "image" to "https://img.example/banner.png"),
        "sportsbet" to mapOf("match_start_time_diff_in_hours" to 24, "competition_id" to seasons[0].competitionId, "teams_event_id" to "1",
            "standing_betting_url" to "https://bet.example/standings", "standing_betting_description" to "Odds",
            "match_betting_url" to "https://bet.example/match", "match_betting_description" to "Odds"),
        "teams" to teams.map { t ->
            linkedMapOf("name" to t.name, "id" to t.id, "color" to t.season.conference.color, "url" to "https://img.example/teams/${t.id}.png",
                "url_without_background" to "https://img.example/teams/${t.id}-clear.png", "code" to t.code, "tag" to t.code,
                "video_team_id" to t.videoId, "betting_name" to t.name)
        },
    )

    companion object {
        const val GOW = Video.GAME_OF_WEEK
    }
}
