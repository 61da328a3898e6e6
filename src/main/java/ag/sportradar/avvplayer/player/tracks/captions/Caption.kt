/*
 * One caption: its language, its label and the url of its file.
 */
package ag.sportradar.avvplayer.player.tracks.captions

data class Caption(val language: String, val label: String, val url: String)
