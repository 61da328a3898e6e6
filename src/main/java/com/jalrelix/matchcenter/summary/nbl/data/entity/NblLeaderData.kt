/*
 * Gson model for one stat-leader entry: a player's names, ids, team, position and per-category
 * figures, plus a nested path to a photo URL. Gson fills the backing fields by reflection, so the
 * private setters do not block parsing. Any key missing from the JSON leaves its property null.
 */
package com.jalrelix.matchcenter.summary.nbl.data.entity

import com.google.gson.annotations.SerializedName

class NblLeaderData {
    /**
     * JSON keys such as "sAssists" differ from the property names, and every figure stays a
     * string, so readers must parse numbers themselves.
     */
    @SerializedName("sAssists")
    var assists: String? = null
        private set

    @SerializedName("familyName")
    var familyName: String? = null
        private set

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("images")
    var images: Images? = null
        private set

    @SerializedName("personId")
    var personId: String? = null
        private set

    @SerializedName("playingPosition")
    var playingPosition: String? = null
        private set

    @SerializedName("sPoints")
    var points: String? = null
        private set

    @SerializedName("sReboundsTotal")
    var reboundsTotal: String? = null
        private set

    @SerializedName("teamId")
    var teamId: String? = null
        private set

    @SerializedName("teamName")
    var teamName: String? = null
        private set

    class Images {

        @SerializedName("photo")
        var photo: Photo? = null
            private set

        class Photo {

            /**
             * The photo URL is read as images.photo.logo.url, because the JSON key "M1" is mapped
             * onto the property named logo.
             */
            @SerializedName("M1")
            var logo: Logo? = null
                private set

            class Logo {
                @SerializedName("url")
                var url: String? = null
                    private set

            }
        }
    }

}
