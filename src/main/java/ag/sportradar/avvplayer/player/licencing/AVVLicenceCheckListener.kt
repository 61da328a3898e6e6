/*
 * Receives the outcome of each licence check, delivered on the main thread by AVVLicence.
 */
package ag.sportradar.avvplayer.player.licencing

interface AVVLicenceCheckListener {
    fun onLicenceValidated(valid: Boolean)
}
