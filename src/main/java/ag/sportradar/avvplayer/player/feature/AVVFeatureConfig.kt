/*
 * Built once through Builder and afterwards only reduced, one feature type at a time.
 */
package ag.sportradar.avvplayer.player.feature

/**
 * The premium features of a stream and where to get them ([url]).
 */
class AVVFeatureConfig private constructor(val url: String?, features: List<AVVFeature>) {

    /**
     * removeFeatureByType swaps in a filtered copy, so anyone holding the old list still sees the
     * removed feature.
     */
    var features: List<AVVFeature> = features
        private set

    fun removeFeatureByType(type: AVVFeatureType) {
        features = features.filter { it.type != type }
    }

    class Builder {
        private var url: String? = null
        private val features = mutableListOf<AVVFeature>()

        fun url(url: String) = apply { this.url = url }

        fun addFeature(type: AVVFeatureType?) = apply {
            // Null types and repeated types are skipped, so each type appears at most once. For
            // example, adding HD, null, HD keeps a single HD.
            if (type != null && features.none { it.type == type }) features.add(AVVFeature(type))
        }

        /**
         * Copies the builder's list, so later addFeature calls do not change a config that was
         * already built.
         */
        fun build() = AVVFeatureConfig(url, features.toList())
    }
}
