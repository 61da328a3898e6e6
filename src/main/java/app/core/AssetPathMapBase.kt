/*
 * Holds a remote-to-local asset path mapping for a JSON-backed model; it stays empty until
 * setAssetPaths replaces it.
 */
package app.core

import org.json.JSONException
import org.json.JSONObject

internal abstract class AssetPathMapBase @Throws(JSONException::class) protected constructor(
    json: JSONObject
) : JsonModel(json) {

    private var assetPathMap: Map<String, String> = LinkedHashMap()

    override fun setAssetPaths(remoteAssetToLocalAssetPaths: Map<String, String>) {
        // Copies the argument, so later changes to the caller's map never reach the stored
        // mapping.
        assetPathMap = HashMap(remoteAssetToLocalAssetPaths)
    }

    // Returns a copy so callers can't change the stored mapping
    open val assetPaths: Map<String, String>
        get() = this.assetPathMap.toMap()
}
