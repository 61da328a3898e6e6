package ag.sportradar.avvplayer.player.tracks

/**
 * The subtitle track that turns subtitles off.
 */
class SubtitlesOff : AVVLanguageTrack("Off", "")
