/*
 * Extension functions that copy the player's caption and DRM settings onto an ExoPlayer
 * MediaItem.Builder; each returns the same builder so calls can be chained.
 */
package ag.sportradar.avvplayer.player.exoplayer

import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.player.drm.DrmType
import ag.sportradar.avvplayer.player.tracks.captions.AVVCaptionType
import ag.sportradar.avvplayer.player.tracks.captions.AVVCaptions
import ag.sportradar.avvplayer.player.tracks.captions.Caption

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes

import java.util.UUID

internal fun MediaItem.Builder.setAVVSubtitles(captions: AVVCaptions): MediaItem.Builder {

    val subtitles = mutableListOf<MediaItem.Subtitle>()
    // Only VTT and SRT map to a MIME type; any other type yields an empty string, which later
    // suppresses all subtitles.
    val mimeType = when (captions.type) {
        AVVCaptionType.VTT -> MimeTypes.TEXT_VTT
        AVVCaptionType.SRT -> MimeTypes.APPLICATION_SUBRIP
        else -> ""
    }

    if (captions.enabled && mimeType.isNotEmpty()) {
        captions.captionList.forEach { item: Caption ->
            val subtitle = MediaItem.Subtitle(
                Uri.parse(item.url),
                mimeType,
                item.language,
                C.SELECTION_FLAG_AUTOSELECT,
                C.ROLE_FLAG_SUBTITLE,
                item.label
            )

            subtitles.add(subtitle)
        }

    }
    // Called even when nothing was added, so disabled or unsupported captions set an empty
    // subtitle list on the builder.
    setSubtitles(subtitles)

    return this
}

fun MediaItem.Builder.setAVVDrmData(drmData: AVVDrmData): MediaItem.Builder {
    // When DRM is disabled the builder is returned untouched; otherwise the license URL, scheme
    // UUID and single-session mode are set together.
    if (drmData.enabled) {
        val drmTypeUuid: UUID = when (drmData.drmType) {
            DrmType.WIDEWINE -> C.WIDEVINE_UUID
            DrmType.PLAYREADY -> C.PLAYREADY_UUID
        }
        setDrmLicenseUri(drmData.getDrmLiceneAquisitionUrl())
            .setDrmUuid(drmTypeUuid)
            .setDrmMultiSession(false)
    }
    return this
}
