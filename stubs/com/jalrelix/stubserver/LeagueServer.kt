/*
 * Stand-in league server (own code, not the league's): replaces the league's CDN (`/api_cache/league/`: synergy, cms,
 * sportradar, auth), OTT (`/api/v2/`: content, content/{id}, player-setting) and profile servers, and serves the remote
 * config at `/`. It holds a small league (League.kt) and computes every answer from it by the request's parameters.
 * Point the app at it with the system property `nbl1.server` = the base url returned by [LeagueServer.start].
 * Standalone (after `mvn -B -o -q compile`): `java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar:
 *   $HOME/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar com.jalrelix.stubserver.LeagueServerKt 8080`.
 */
package com.jalrelix.stubserver

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.TimeZone

class LeagueServer(private val league: League = League()) {
    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** Starts on [port] (0 = a free one) of the loopback interface and returns the base url, e.g. `http://127.0.0.1:5123`. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        if (ex.requestMethod == "POST") receivedPosts += "${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
        val (code, body) = try {
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            route(ex.requestMethod, ex.requestURI.path, query)?.let { 200 to it } ?: (404 to mapOf("error" to "not found"))
        } catch (e: Exception) {
            500 to mapOf("error" to e.toString())
        }
        val bytes = (body as? String ?: gson.toJson(body)).toByteArray()
        ex.responseHeaders.add("Content-Type", if (body is String) "text/html" else "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, q: Map<String, String>): Any? = when {
        path == "/" || path.isEmpty() -> league.remoteConfig()
        path.startsWith(CDN) -> cdn(method, path.removePrefix(CDN), q)
        path.startsWith(OTT) -> ott(path.removePrefix(OTT), q)
        path.startsWith("/auth/update_profile/") -> "<html><body>Profile of ${q["authToken"]}</body></html>"
        else -> null
    }

    private fun cdn(method: String, path: String, q: Map<String, String>): Any? = when (path) {
        "synergy" -> synergy(q.getValue("route"), q)
        "cms" -> cms(q.getValue("route"), q)
        "sportradar" -> wrap(league.videos.filter { it.matchRef == q["external_match_id"] && it.live }.map { it.json() })
        "auth/delete" -> if (method == "POST") emptyMap<String, Any>() else null
        else -> null
    }

    // ---------------------------------------------------------------- synergy (fixtures, standings, statistics)
    private fun synergy(route: String, q: Map<String, String>): Any? {
        val p = route.trim('/').split('/')
        val live = p.last() == "live"
        val r = if (live) p.dropLast(1) else p
        fun game() = league.game(r[r.indexOf("fixtures") + 1])
        return when {
            r.size == 3 && r[0] == "seasons" && r[2] == "fixtures" -> fixtures(league.games.filter { it.season == r[1] }, q)
            r.size == 5 && r[2] == "entities" && r[4] == "fixtures" ->
                fixtures(league.games.filter { it.season == r[1] && (it.home.id == r[3] || it.away.id == r[3]) }, q)
            r.size == 2 && r[0] == "fixtures" -> withIncludes(listOf(fixtureJson(game()!!)), entities = league.teams)
            r.size == 3 && r[0] == "fixtures" && r[2] == "summary" -> wrap(listOf(game()!!.let { g ->
                mapOf("fixtureId" to g.id, "clock" to mapOf("main" to g.clock), "status" to mapOf("periodId" to g.periods.toString()),
                    "entities" to g.teams.associate { it.id to mapOf("score" to g.score(it).toString()) })
            }))
            r.size == 3 && r[0] == "fixtures" && r[2] == "playbyplay" -> playByPlay(game()!!, q)
            r.size == 3 && r[2] == "standings" -> standings(r[1], q)
            r.size == 5 && r[2] == "entities" && r[4] == "roster" -> roster(league.season(r[1]).teams.first { it.id == r[3] }.players)
            r.size == 5 && r[2] == "persons" && r[4] == "roster" -> roster(league.players.filter { it.id == r[3] })
            r.size == 3 && r[0] == "competitions" && r[2] == "seasons" ->
                wrap(league.seasons.filter { it.competitionId == r[1] }.map { it.json() })
            r.size == 2 && r[0] == "entities" -> wrap(league.teams.filter { it.id == r[1] }.map { mapOf("images" to it.images()) })
            route.startsWith("statistics/leaders/in/seasons/") -> leaders(r.last(), q)
            route.startsWith("statistics/for/entity/in/seasons/") -> {
                val teams = league.season(r.last()).teams.filter { q["entityId"] == null || it.id == q["entityId"] }
                withIncludes(teams.map { t ->
                    mapOf("entity" to ref(t.id, "entities"), "statistics" to totals(league.finished(r.last()).filter { t in it.teams }.mapNotNull { it.teamLine(t) }))
                }, entities = teams)
            }
            route.startsWith("statistics/for/person/in/seasons/") -> wrap(league.players.filter { it.id == q["personId"] }.map { pl ->
                mapOf("personId" to pl.id, "statistics" to totals(league.finished(r.last()).mapNotNull { it.lines[pl.id] }))
            })
            route.startsWith("statistics/for/person/in/career/persons/") -> {
                val pl = league.players.first { it.id == r.last() }
                wrap(league.seasons.filter { s -> pl.team in s.teams }.map { s ->
                    mapOf("personId" to pl.id, "seasonId" to s.id, "statistics" to totals(league.finished(s.id).mapNotNull { it.lines[pl.id] }))
                })
            }
            route.startsWith("statistics/for/entity/in/fixtures/") && r.last() == "periods" -> {
                val g = league.game(r[r.size - 2])!!
                wrap(g.teams.flatMap { t -> (1..g.periods).map { per ->
                    mapOf("entityId" to t.id, "periodId" to per.toString(), "statistics" to g.periodLine(t, per).stats())
                } })
            }
            route.startsWith("statistics/for/entity/in/fixtures/") -> {
                val g = league.game(r.last())!!
                wrap(g.teams.mapNotNull { t -> g.teamLine(t)?.let { line -> mapOf("entityId" to t.id, "statistics" to line.stats() +
                    ("pointsFromBench" to t.players.drop(5).sumOf { g.lines[it.id]?.points ?: 0 }.toString())) } })
            }
            route.startsWith("statistics/for/person/in/fixtures/") -> {
                val g = league.game(r.last())!!
                withIncludes(g.teams.flatMap { t -> t.players.withIndex().mapNotNull { (i, pl) -> g.lines[pl.id]?.let { line ->
                    mapOf("entityId" to t.id, "personId" to pl.id, "person" to ref(pl.id, "persons"), "bib" to pl.bib,
                        "starter" to (i < 5), "position" to pl.position, "statistics" to line.stats())
                } } }, persons = g.teams.flatMap { it.players })
            }
            else -> null
        }
    }

    private fun fixtures(games: List<Game>, q: Map<String, String>): Any {
        val from = q["fromTimeUTC"]?.let { parseUtc(it) } ?: Long.MIN_VALUE
        val list = games.filter { it.start >= from }.sortedBy { it.start }.page(q)
        return withIncludes(list.map { fixtureJson(it) }, entities = list.flatMap { it.teams }.distinct())
    }

    private fun fixtureJson(g: Game) = mapOf(
        "fixtureId" to g.id, "internationalReference" to g.matchRef, "seasonId" to g.season, "roundNumber" to g.round.toString(),
        "status" to g.status, "startTimeUTC" to utc(g.start), "estimatedFinishTimeUTC" to utc(g.start + 2 * HOUR),
        "fixtureType" to "REGULAR", "ticketURL" to "https://tickets.example/${g.id}",
        "venue" to mapOf("nblResourceDetails" to mapOf("nameLocal" to g.home.arena)),
        "competitors" to g.teams.map { t ->
            mapOf("entityId" to t.id, "entity" to ref(t.id, "entities"), "isHome" to (t == g.home),
                "score" to if (g.status == Game.SCHEDULED) "" else g.score(t).toString())
        },
    )

    private fun standings(seasonId: String, q: Map<String, String>): Any {
        val table = league.standings(seasonId).filter { q["filter[entityId]"] == null || it.team.id == q["filter[entityId]"] }
        return withIncludes(table.map { row ->
            mapOf("entityId" to row.team.id, "entity" to ref(row.team.id, "entities"), "position" to row.position,
                "calculated" to mapOf("OVERALL" to row.json()))
        }, entities = table.map { it.team })
    }

    private fun playByPlay(g: Game, q: Map<String, String>): Any {
        val offset = q["apiOffset"]?.toIntOrNull() ?: 0
        val events = g.events().filter { e -> q["filter[eventType]"].isNullOrEmpty() || e.type in q.getValue("filter[eventType]").split(',') }
        val page = events.drop(offset).take(q["apiLimit"]?.toIntOrNull() ?: 1000)
        return withIncludes(page.map { e ->
            mapOf("eventId" to e.id, "eventTime" to e.clock, "clock" to e.clock.split(':').let { (m, s) -> "PT${m}M${s}S" }, "periodId" to e.period.toString(),
                "entityId" to e.team?.id, "person" to e.player?.let { ref(it.id, "persons") }, "eventType" to e.type,
                "subType" to e.subType, "success" to e.success, "x" to e.x?.toString(), "y" to e.y?.toString(),
                "scores" to g.teams.withIndex().associate { (i, _) -> (i + 1).toString() to e.scores[i].toString() })
        }, persons = g.teams.flatMap { it.players })
    }

    private fun leaders(seasonId: String, q: Map<String, String>): Any {
        val games = league.finished(seasonId)
        val players = league.season(seasonId).teams.filter { q["entityId"] == null || it.id == q["entityId"] }.flatMap { it.players }
        val totals = players.associateWith { pl -> totals(games.mapNotNull { it.lines[pl.id] }) }.filterValues { (it["games"] as Int) > 0 }
        val limit = q["limit"]?.toIntOrNull() ?: 10
        val stats = q["statistics"].orEmpty().split(',').filter { it.isNotEmpty() }
        val board = stats.associateWith { stat ->
            totals.entries.sortedByDescending { (it.value[stat] as? Number)?.toDouble() ?: 0.0 }.take(limit).map { (pl, t) ->
                mapOf("personId" to pl.id, "entityId" to pl.team.id, "statistics" to mapOf(stat to t[stat]),
                    "person" to ref(pl.id, "persons"), "entity" to ref(pl.team.id, "entities"))
            }
        }
        return withIncludes(listOf(board), persons = players, entities = players.map { it.team }.distinct())
    }

    private fun roster(players: List<Player>) = withIncludes(players.map { pl ->
        mapOf("position" to pl.position, "entityId" to pl.team.id, "bib" to pl.bib, "person" to ref(pl.id, "persons"),
            "entity" to ref(pl.team.id, "entities"), "season" to pl.team.seasonId)
    }, persons = players, entities = players.map { it.team }.distinct())

    // ---------------------------------------------------------------- cms (news, teams, settings, players)
    private fun cms(route: String, q: Map<String, String>): Any? = when {
        route == "news" -> {
            val conferences = q["filter[conference][in]"]?.split(',')
            val list = league.news.filter { n ->
                (conferences == null || n.conference in conferences) &&
                    (q["filter[tags][contains]"] == null || q.getValue("filter[tags][contains]") in n.tags) &&
                    (q["filter[related_player][like]"] == null || n.relatedPlayer?.contains(q.getValue("filter[related_player][like]"), true) == true) &&
                    (q["filter[feature_news]"] != "1" || n.feature)
            }.sortedByDescending { it.published }
            val limit = q["limit"]?.toIntOrNull() ?: 20
            val page = (q["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val fields = q["fields"]?.split(',')?.filter { it.isNotEmpty() }
            wrap(list.drop((page - 1) * limit).take(limit).map { n -> n.json().filterKeys { fields == null || it in fields } })
        }
        route.startsWith("news/") -> league.news.firstOrNull { it.id == route.removePrefix("news/") }?.json()
        route == "teams" -> wrap(league.teams.filter { t ->
            q["filter[conference]"]?.let(league::conferenceName)?.equals(t.conference, true) != false && q["filter[division]"]?.equals(t.division, true) != false &&
                (q["filter[team_id]"] == null || t.id == q["filter[team_id]"])
        }.map { it.cmsJson() })
        route == "settings" -> wrap(league.teams.filter { it.domain == q["filter[tenant]"] }.map { t ->
            mapOf("club_arena" to listOf(t.arena), "coach" to t.coach, "championship" to "${t.titles}", "website_link" to "https://${t.domain}",
                "membership_link" to "https://${t.domain}/members", "profile_link" to "https://${t.domain}/club",
                "twitter" to "https://twitter.example/${t.code}", "instagram" to "https://instagram.example/${t.code}",
                "facebook" to "https://facebook.example/${t.code}", "youtube" to "https://youtube.example/${t.code}")
        })
        route == "players" -> league.players.firstOrNull { it.id == q["filter[player_id]"] }?.let { wrap(mapOf("hometown" to it.hometown)) }
        else -> null
    }

    // ---------------------------------------------------------------- OTT (content)
    private fun ott(path: String, q: Map<String, String>): Any? {
        val base = "http://127.0.0.1:${server?.address?.port}"
        val p = path.trim('/').split('/')
        return when {
            p == listOf("content") -> {
                fun set(key: String) = q[key]?.split(',')?.filter { it.isNotEmpty() }
                val from = q["date_from"]?.let { SimpleDateFormat("yyyy-MM-dd").apply { timeZone = UTC }.parse(it)!!.time }
                val list = league.videos.filter { v ->
                    !v.live && set("cat3_id")?.contains(v.category) != false && set("content_type_id")?.contains(v.type) != false &&
                        set("competitor_id")?.let { ids -> v.teams.any { it.videoId in ids } } != false &&
                        set("metadata_id")?.contains(v.metadata) != false && set("external_match_id")?.contains(v.matchRef) != false &&
                        (from == null || v.start >= from - 7 * DAY)
                }.sortedByDescending { it.start }.page(q, pageBased = true)
                wrap(list.map { it.json() })
            }
            p.size == 2 && p[0] == "content" -> league.videos.firstOrNull { it.id == p[1] }?.let { wrap(it.json()) }
            p.size == 3 && p[0] == "content" && p[2] == "player-setting" -> league.videos.firstOrNull { it.id == p[1] }?.let { v ->
                mapOf("videoid" to v.id.filter { it.isDigit() }.toInt(), "title" to v.title, "image" to v.image, "date" to LeagueServer.utc(v.start),
                    "isLivestream" to v.live, "isLive" to v.live, "isDelivered" to true, "streamUrl" to "$base/stream/${v.id}.m3u8",
                    "streamUrlProviderInfo" to mapOf("providerClass" to "StreamAccess", "data" to mapOf("streamAccessUrl" to "$base${OTT}stream-access/${v.id}")))
            }
            // the stream access the player posts to (with the app's Bearer header): the video's stream
            p.size == 2 && p[0] == "stream-access" -> league.videos.firstOrNull { it.id == p[1] }?.let { v ->
                mapOf("status" to "success", "data" to mapOf("stream" to "$base/stream/${v.id}.m3u8"))
            }
            else -> null
        }
    }

    // ---------------------------------------------------------------- helpers
    private fun <T> List<T>.page(q: Map<String, String>, pageBased: Boolean = false): List<T> {
        val limit = q["limit"]?.toIntOrNull() ?: 100
        val offset = if (pageBased) ((q["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * limit else q["offset"]?.toIntOrNull() ?: 0
        return drop(offset).take(limit)
    }

    private fun wrap(data: Any) = mapOf("data" to data)

    private fun ref(id: String, type: String) = mapOf("id" to "$PREFIX$id", "resourceType" to type)

    private fun withIncludes(data: Any, entities: List<Team> = emptyList(), persons: List<Player> = emptyList()) = mapOf(
        "data" to data,
        "includes" to mapOf("resources" to mapOf(
            "entities" to entities.associate { t -> "$PREFIX${t.id}" to mapOf("entityId" to t.id, "nameFullLocal" to t.name, "images" to t.images()) },
            "persons" to persons.associate { pl -> "$PREFIX${pl.id}" to pl.json() },
        )),
    )

    private fun totals(lines: List<Line>): Map<String, Any?> {
        val n = lines.size
        val sum = Line.sum(lines)
        fun per(v: Int): Float = if (n == 0) 0f else Math.round(v * 10f / n) / 10f
        fun pct(m: Int, a: Int): Float = if (a == 0) 0f else Math.round(m * 1000f / a) / 10f
        return mapOf(
            "games" to n, "points" to sum.points.toFloat(), "pointsPerGame" to per(sum.points), "rebounds" to sum.rebounds.toFloat(),
            "reboundsPerGame" to per(sum.rebounds), "assists" to sum.ast.toFloat(), "assistsPerGame" to per(sum.ast),
            "steals" to sum.stl.toFloat(), "stealsPerGame" to per(sum.stl), "blocks" to sum.blk.toFloat(), "blocksPerGame" to per(sum.blk),
            "turnovers" to sum.tov.toFloat(), "turnoversPerGame" to per(sum.tov), "foulsPersonal" to sum.pf.toFloat(),
            "foulsPersonalPerGame" to per(sum.pf), "minutes" to sum.min.toString(), "minutesPerGame" to per(sum.min).toString(),
            "fieldGoalsMade" to sum.fgm.toFloat(), "fieldGoalsAttempted" to sum.fga.toFloat(), "fieldGoalsPercentage" to pct(sum.fgm, sum.fga),
            "pointsTwoMade" to sum.p2m.toFloat(), "pointsTwoAttempted" to sum.p2a.toFloat(), "pointsTwoPercentage" to pct(sum.p2m, sum.p2a),
            "pointsThreeMade" to sum.p3m.toFloat(), "pointsThreeAttempted" to sum.p3a.toFloat(), "pointsThreePercentage" to pct(sum.p3m, sum.p3a),
            "threePointersMade" to sum.p3m.toFloat(), "freeThrowsMade" to sum.ftm.toFloat(), "freeThrowsAttempted" to sum.fta.toFloat(),
            "freeThrowsPercentage" to pct(sum.ftm, sum.fta), "reboundsOffensive" to sum.oreb.toFloat(), "reboundsOffensivePerGame" to per(sum.oreb),
            "reboundsDefensive" to sum.dreb.toFloat(), "reboundsDefensivePerGame" to per(sum.dreb),
            "efficiency" to sum.eff.toFloat(), "efficiencyPerGame" to per(sum.eff),
        )
    }

    companion object {
        const val CDN = "/api_cache/league/"
        const val OTT = "/api/v2/"
        const val PREFIX = "b1n81:"
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
        val UTC: TimeZone = TimeZone.getTimeZone("UTC")
        fun utc(time: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = UTC }.format(time)
        fun parseUtc(s: String): Long = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply { timeZone = UTC }.parse(s)!!.time
    }
}

/** Runs the stand-in server on the port given as the first argument (default 8080) until the process ends. */
fun main(args: Array<String>) {
    val url = LeagueServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("League stand-in server at $url (run the app with -Dnbl1.server=$url)")
}

/** What the stand-in server was sent by POST, as "path body", for tests to check. */
val receivedPosts: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
