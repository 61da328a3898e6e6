/*
 * Turns ExoPlayer's track data into two lists of ExoTrack: the tracks the renderers offer and the
 * tracks currently selected. Both paths read a Format and build an ExoTrack from its MIME type,
 * language, label and bitrate. They keep the track only if the MIME type maps to an ExoTrackType,
 * which is then stored on the track. Available tracks come from the mapped track info, grouped by
 * renderer type. Selected tracks come from the first format of each renderer's selection.
 */
package ag.sportradar.avvplayer.player.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class ExoTrackFilter(
    private val trackSelections: TrackSelectionArray,
    private val currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo?
) {
    /**
     * Available tracks come first in the pair and selected tracks second; either list may be
     * empty.
     */
    fun filter(): Pair<List<ExoTrack>, List<ExoTrack>> {
        val availableTracks = getAvailableTracks()
        val selectedTracks = getSelectedTracks(trackSelections)
        return Pair(availableTracks, selectedTracks)
    }

    private fun getSelectedTracks(trackSelections: TrackSelectionArray): List<ExoTrack> {
        val selectedTracks = ArrayList<ExoTrack>()

        val rendererCount = trackSelections.length
        for (rInd in 0 until rendererCount) {
            // A null selection gives a null format, so the built track has a null MIME type.
            // getTrackTypeFromMimeType rejects that, and the renderer is skipped. Only the first
            // format of each selection is read.
            val selectedTrack = trackSelections[rInd]?.getFormat(0)

            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(selectedTrack)
            val trackTypeFromMimeType = getTrackTypeFromMimeType(mimeType)
            if (trackTypeFromMimeType != null) {
                exoTrack.trackType = trackTypeFromMimeType
                selectedTracks.add(exoTrack)
            }
        }
        return selectedTracks
    }

    private fun getAvailableTracks(): List<ExoTrack> {
        val availableTracks = ArrayList<ExoTrack>()

        val mappedTrackInfo = currentMappedTrackInfo
        // With no mapped track info the count is zero, so the loop never runs and the result is
        // empty. Renderers of any type other than video, audio or text match no branch and add
        // nothing.
        val rendererCount = mappedTrackInfo?.getRendererCount() ?: 0
        for (rInd in 0 until rendererCount) {
            when {
                mappedTrackInfo != null && mappedTrackInfo.getRendererType(rInd) == C.TRACK_TYPE_VIDEO -> {
                    mappedTrackInfo.getTrackGroups(rInd).also {
                        val sizes = getVideoSizes(it)
                        availableTracks.addAll(sizes)
                    }
                }
                mappedTrackInfo != null && mappedTrackInfo.getRendererType(rInd) == C.TRACK_TYPE_AUDIO -> {
                    mappedTrackInfo.getTrackGroups(rInd).also {
                        val audioTracks = getAudioTracks(it)
                        availableTracks.addAll(audioTracks)
                    }
                }
                mappedTrackInfo != null && mappedTrackInfo.getRendererType(rInd) == C.TRACK_TYPE_TEXT -> {
                    mappedTrackInfo.getTrackGroups(rInd).also {
                        val subtitleTracks = getTextTracks(it)
                        availableTracks.addAll(subtitleTracks)
                    }
                }
            }
        }
        return availableTracks
    }

    private fun getTextTracks(textTrackGroups: TrackGroupArray): List<ExoTrack> {
        val textTracks = ArrayList<ExoTrack>()

        val trackGroupCount = textTrackGroups.length
        for (trgInd in 0 until trackGroupCount) {
            val trackGroup = textTrackGroups[trgInd]
            // Only each group's first format is read, so a group contributes at most one text
            // track.
            val trackFormat = trackGroup.getFormat(0)

            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(trackFormat)
            val trackTypeFromMimeType = getTrackTypeFromMimeType(mimeType)
            if (trackTypeFromMimeType !=null) {
                exoTrack.trackType = trackTypeFromMimeType
                textTracks.add(exoTrack)
            }
        }

        return textTracks
    }

    private fun getAudioTracks(audioTrackGroups: TrackGroupArray): List<ExoTrack> {
        val audioTracks = ArrayList<ExoTrack>()

        val trackGroupCount = audioTrackGroups.length
        for (trgInd in 0 until trackGroupCount) {
            val trackGroup = audioTrackGroups[trgInd]
            // As with text, each audio group contributes at most one track, taken from its first
            // format.
            val trackFormat = trackGroup.getFormat(0)

            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(trackFormat)
            val trackTypeFromMimeType = getTrackTypeFromMimeType(mimeType)
            if (trackTypeFromMimeType !=null) {
                exoTrack.trackType = trackTypeFromMimeType
                audioTracks.add(exoTrack)
            }
        }

        return audioTracks
    }

    private fun getVideoSizes(videoTrackGroups: TrackGroupArray): List<ExoTrack> {
        val videoTracks = ArrayList<ExoTrack>()

        // Only the first video group is read, but every format in it is turned into a track.
        if (videoTrackGroups.length == 0) return videoTracks
        val trackGroup = videoTrackGroups[0]
        val trackCount = trackGroup.length
        for (rInd in 0 until trackCount) {
            val trackFormat = trackGroup.getFormat(rInd)
            val (mimeType, exoTrack) = buildExoTrackFromTrackGroupFormat(trackFormat)
            val trackTypeFromMimeType = getTrackTypeFromMimeType(mimeType)
            if (trackTypeFromMimeType !=null) {
                exoTrack.trackType = trackTypeFromMimeType
                videoTracks.add(exoTrack)
            }
        }

        // Duplicates are removed using ExoTrack's equality, keeping the first occurrence of each.
        return videoTracks.distinct()
    }


    private fun getTrackTypeFromMimeType(mimeType: String?): ExoTrackType? {
        // A null or empty MIME type is rejected before any prefix or equality check.
        if(mimeType.isNullOrEmpty()) return null
        return when {
            // Any MIME type starting with "audio" counts as audio. Only the two listed subtitle
            // types and "video/avc" are accepted, so "video/hevc", for example, gives null and the
            // track is dropped.
            mimeType.startsWith("audio") -> {
                ExoTrackType.AUDIO
            }
            mimeType == "text/vtt" || mimeType == "application/x-subrip" -> {
                ExoTrackType.TEXT
            }
            mimeType == "video/avc" -> {
                ExoTrackType.VIDEO
            }
            else -> {
                null
            }
        }
    }

    private fun buildExoTrackFromTrackGroupFormat(trackGroupFormat: Format?): Pair<String?, ExoTrack> {
        val mimeType = trackGroupFormat?.sampleMimeType
        // A missing language or label becomes an empty string and a missing bitrate becomes 0, so
        // a track is built even from a null format.
        val lang = trackGroupFormat?.language ?: ""
        val label = trackGroupFormat?.label ?: ""
        val exoTrack = ExoTrack(
            mimeType = mimeType,
            languageId = lang,
            languageName = label,
            bitrate = trackGroupFormat?.bitrate ?: 0
        )
        // The MIME type is returned alongside the track so callers can classify it and set
        // trackType afterwards.
        return Pair(mimeType, exoTrack)
    }
}
