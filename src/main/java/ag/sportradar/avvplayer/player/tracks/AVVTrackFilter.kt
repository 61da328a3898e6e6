/*
 * Turns the player's raw track list into the audio, subtitle and video options exposed as
 * AVVTracks. filter walks the available tracks once and wraps each by type. A wrapper is marked
 * selected when it matches the first selected track of that type. Afterwards a lone audio or video
 * option is dropped, an off entry is put before any subtitles, and video is sorted by bitrate.
 */
package ag.sportradar.avvplayer.player.tracks

import ag.sportradar.avvplayer.player.tracks.captions.AVVCaptions
import ag.sportradar.avvplayer.player.tracks.quality.AVVQuality
import ag.sportradar.avvplayer.player.tracks.quality.BitrateComparison

class AVVTrackFilter(
    private val qualityConfig: AVVQuality,
    private val caption: AVVCaptions
) {
    private val comparison = BitrateComparison(qualityConfig)

    @Suppress("NestedBlockDepth")
    fun filter(availableTracks: List<ExoTrack>, selectedTracks: List<ExoTrack>): AVVTracks {
        val audioTracks = ArrayList<AVVLanguageTrack>()
        val subtitleTracks = ArrayList<AVVLanguageTrack>()
        val videoTracks = ArrayList<AVVBitrateTrack>()

        // Only the first selected track of each type is used for matching; any later selected
        // track of that type is ignored.
        val selectedVideoTrack = selectedTracks.firstOrNull { it.trackType == ExoTrackType.VIDEO }
        val selectedAudioTrack = selectedTracks.firstOrNull { it.trackType == ExoTrackType.AUDIO }
        val selectedSubtitleTrack = selectedTracks.firstOrNull { it.trackType == ExoTrackType.TEXT }

        availableTracks.forEach {
            when (it.trackType) {
                ExoTrackType.VIDEO -> {
                    // A bitrate of 0, the ExoTrack default, counts as unknown, so such tracks are
                    // never offered; the whole video list stays empty when quality is disabled.
                    if (qualityConfig.enabled && it.bitrate > 0 && comparison.doesBitrateNotExceedMaximum(it.bitrate)) {
                        videoTracks.add(buildVideoTrackFromExoTrack(it, selectedVideoTrack))
                    }
                }
                ExoTrackType.AUDIO -> {
                    audioTracks.add(buildLanguageTrackFromExoTrack(it, selectedAudioTrack))
                }
                ExoTrackType.TEXT -> {
                    if (caption.enabled) {
                        subtitleTracks.add(
                            buildLanguageTrackFromExoTrack(
                                it,
                                selectedSubtitleTrack
                            )
                        )
                    }
                }
            }
        }

        // One audio track leaves nothing to switch between, so the list is returned empty; video
        // gets the same rule below.
        if (audioTracks.size == 1) {
            audioTracks.clear()
        }

        // The off entry goes first and is selected when no text track is selected, e.g. two
        // captions with none selected give [off (selected), first, second].
        if (subtitleTracks.size > 0) {
            val offTrack = SubtitlesOff().apply {
                isSelected = selectedSubtitleTrack == null
            }
            subtitleTracks.add(0, offTrack)
        }

        if (videoTracks.size == 1) {
            videoTracks.clear()
        }

        // Ascending order, so the lowest bitrate comes first.
        if (videoTracks.size > 1) {
            videoTracks.sortBy {
                it.bitrate
            }
        }

        return AVVTracks(audioTracks, subtitleTracks, videoTracks)
    }

    private fun buildLanguageTrackFromExoTrack(
        exoTrack: ExoTrack,
        selectedTrack: ExoTrack?
    ): AVVLanguageTrack {
        val languageTrack = AVVLanguageTrack(exoTrack.languageName, exoTrack.languageId)

        // Both name and id must match; every available track sharing that pair is marked selected.
        if (selectedTrack != null
            && (selectedTrack.languageName == exoTrack.languageName && selectedTrack.languageId == exoTrack.languageId)
        ) {
            languageTrack.isSelected = true
        }

        return languageTrack
    }

    private fun buildVideoTrackFromExoTrack(
        exoTrack: ExoTrack,
        selectedVideoTrack: ExoTrack?
    ): AVVBitrateTrack {
        val nameForBitRate = qualityConfig.getNameForBitRate(exoTrack.bitrate)

        val videoTrack = AVVBitrateTrack(nameForBitRate, exoTrack.bitrate)
        // Matched by bitrate alone, so every kept track with the selected bitrate is marked.
        if (selectedVideoTrack != null && exoTrack.bitrate == selectedVideoTrack.bitrate) {
            videoTrack.isSelected = true
        }
        return videoTrack
    }
}
