/*
 * Builds the request sent to the geofence request endpoint, with a location event derived from the
 * supplied location when the object is created. toJson adds that event to the base request JSON,
 * and handleResponse only logs that the request ran.
 */
package app.core

import com.braze.models.IBrazeLocation
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import org.json.JSONException
import org.json.JSONObject

/**
 * The endpoint path is appended to urlBase with no separator, so urlBase must already end in a
 * slash.
 */
class GeofenceRequest(urlBase: String, location: IBrazeLocation) : ApiRequest(RequestUrl("${urlBase}geofence/request")) {

    private val locationEvent = LocationEventFactory.fromLocation(location)
    override var isSuccessful: Boolean = false
        private set

    open override fun handleResponse(
        internalPublisher: EventPublisher,
        externalPublisher: EventPublisher,
        apiResponse: ApiResponse?
    ) {
        brazelog { "Geofence request executed." }
    }

    open override fun toJson(): JSONObject? {
        return super.toJson()?.let {
            try {
                locationEvent?.let { event ->
                    it.put("location_event", event.forJsonPut())
                }
                it
            } catch (e: JSONException) {
                brazelog(BrazeLogger.Priority.W, e) {
                    "Failed to create geofence request JSON."
                }
                null
            }
        }
    }

    companion object
}
