/*
 * Immutable, serializable record of one match that bundles schedule, score, team, betting and
 * viewing details. Nested enums classify season phase, status and match type. Sealed classes model
 * the round and the way the match can be watched. The Buttons variant nests its own primary watch
 * action. Derived flags are computed from stored fields on each read and never change state.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class MatchEntity(
    val id: String,
    val videosId: String?,
    val seasonId: String?,
    val competitionName: String?,
    val round: Round,
    val venue: String?,
    val season: Season,
    val type: Type,
    val status: Status,
    val period: PeriodEntity.Periods?,
    val clock: String?,
    val date: Long?,
    val timeEndActual: Long?,
    val isSundayDaytimeGame: Boolean,
    val homeTeamScore: String?,
    val homeTeam: TeamEntity?,
    val awayTeamScore: String?,
    val awayTeam: TeamEntity?,
    val ticketUrl: String?,
    val watchType: WatchType,
    val betting: MatchBettingEntity?,
    val isGameOfWeek: Boolean,
) : Serializable {

    /**
     * True only when ticketUrl is non-null and contains a non-whitespace character, so "" or "  "
     * counts as no link.
     */
    val hasTicketsUrl: Boolean get() = !ticketUrl.isNullOrBlank()

    enum class Season {
        PRESEASON,
        BLITZ,
        SEASON,
    }

    enum class Status {
        UNKNOWN,
        PRE_GAME,
        LIVE,
        FINISHED,
    }

    enum class Type {
        UNKNOWN,
        REGULAR,
        FINALS,
    }

    /**
     * Subtypes inherit Serializable from Round, which keeps the whole entity serializable.
     */
    sealed class Round : Serializable {
        object SemiFinals : Round()
        object Finals : Round()
        data class Number(val number: String?) : Round()
        data class Name(val name: String?) : Round()
    }

    sealed class WatchType : Serializable {
        data class Live(val videoId: String?): WatchType(){
            /**
             * Uses the same blank check as hasTicketsUrl, so a Live value with a null or blank
             * videoId reports no video.
             */
            val hasLiveVideo : Boolean
                get() = !videoId.isNullOrBlank()
        }

        data class Kayo(val url: String) : WatchType()

        data class Buttons(
            val watchButton: WatchButton,
            val leftButton: MatchCardButtonsEntity.BroadcasterButton?,
            val middleButton: MatchCardButtonsEntity.BroadcasterButton?,
            val rightButton: MatchCardButtonsEntity.BroadcasterButton?,
        ) : WatchType() {

            /**
             * LiveUrl and LiveVideo require a non-null target, while None stands for the absence
             * of any primary action.
             */
            sealed class WatchButton : Serializable {
                object None : WatchButton()
                data class LiveUrl(val text: String?, val url: String) : WatchButton()
                data class LiveVideo(val text: String?, val videoId: String) : WatchButton()
            }
        }
    }

    fun isLive(): Boolean {
        // This when is used as an expression, so it must cover every Status; a new constant will
        // not compile until it is handled here.
        return when(status){
            Status.UNKNOWN,
            Status.PRE_GAME,
            Status.FINISHED -> false
            Status.LIVE -> true
        }
    }

}
