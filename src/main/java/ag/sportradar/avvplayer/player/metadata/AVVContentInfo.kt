/*
 * Holds descriptive metadata about a piece of content as fifteen string fields, and only the
 * nested Builder can create it because the constructor is private. The Builder collects values
 * through chained setters, and build copies them by position into a new instance. Any field left
 * unset arrives as an empty string rather than null. The resulting properties stay mutable after
 * building.
 */
package ag.sportradar.avvplayer.player.metadata

import ag.sportradar.avvplayer.config.AVVConfigItem

/**
 * Properties are var, so anyone holding a built instance can still change it in place.
 */
class AVVContentInfo private constructor(var sports: String,
                                         var organization: String,
                                         var league: String,
                                         var competition: String,
                                         var season: String,
                                         var pool: String,
                                         var round: String,
                                         var court: String,
                                         var gender: String,
                                         var stage: String,
                                         var division: String,
                                         var mediaType: String,
                                         var commentator: String,
                                         var teamA: String,
                                         var teamB: String) : AVVConfigItem<AVVContentInfo> {

  /**
   * Each setter overwrites its field and returns the same Builder, so calls can be chained in any
   * order, and a repeated call keeps only the last value.
   */
  class Builder {
    /**
     * Every field starts as an empty string, and build passes that on for any value that was never
     * set.
     */
    private var sports: String = ""
    private var organisation: String = ""
    private var league: String = ""
    private var competition: String = ""
    private var season: String = ""
    private var pool: String = ""
    private var round: String = ""
    private var court: String = ""
    private var gender: String = ""
    private var stage: String = ""
    private var division: String = ""
    private var mediaType: String = ""
    private var commentator: String = ""
    private var teamA: String = ""
    private var teamB: String = ""

    fun sports(value: String): Builder {
      sports = value
      return this
    }

    fun organisation(value: String): Builder {
      organisation = value
      return this
    }

    fun league(value: String): Builder {
      league = value
      return this
    }

    fun competition(value: String): Builder {
      competition = value
      return this
    }

    fun season(value: String): Builder {
      season = value
      return this
    }

    fun pool(value: String): Builder {
      pool = value
      return this
    }

    fun round(value: String): Builder {
      round = value
      return this
    }

    fun court(value: String): Builder {
      court = value
      return this
    }

    fun gender(value: String): Builder {
      gender = value
      return this
    }

    fun stage(value: String): Builder {
      stage = value
      return this
    }

    fun division(value: String): Builder {
      division = value
      return this
    }

    fun mediaType(value: String): Builder {
      mediaType = value
      return this
    }

    fun commentator(value: String): Builder {
      commentator = value
      return this
    }

    fun teamB(value: String): Builder {
      teamB = value
      return this
    }

    fun teamA(value: String): Builder {
      teamA = value
      return this
    }

    /**
     * Arguments are positional and must follow the constructor order. The Builder's organisation
     * value fills the organization property, and teamA is passed before teamB even though their
     * setters are declared the other way round.
     */
    fun build(): AVVContentInfo {
      return AVVContentInfo(sports, organisation, league, competition, season, pool, round, court, gender,
          stage, division, mediaType, commentator, teamA, teamB)
    }

  }
}
