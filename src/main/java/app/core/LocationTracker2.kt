/*
 * Records device locations as events through the Braze manager, and asks a location manager for
 * updates that go back through the same recording path. The providers the location manager may use
 * are fixed when the tracker is constructed: the configured custom provider names when any exist,
 * otherwise passive and network.
 */
package app.core

import android.content.Context
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.LocationProviderName
import com.braze.models.IBrazeLocation
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import java.util.EnumSet

class LocationTracker2(
    context: Context,
    private val brazeManager: BrazeManager,
    private val appConfigurationProvider: BrazeConfigurationProvider
) : LocationTracker {

    private var locationManager = LocationManager(context, getAllowedLocationProviders(appConfigurationProvider), appConfigurationProvider)

    init {
        // Unavailable location services are only logged, so construction still succeeds.
        if (!locationManager.isEnabled()) {
            brazelog(BrazeLogger.Priority.I) {
                "Location services are not available."
            }
        }
    }

    /**
     * Returns true even when no event could be built from the location, and false only when
     * building or logging it throws.
     */
    override fun recordLocation(location: IBrazeLocation): Boolean {
        return try {
            LocationEventFactory.fromLocation(location)?.let {
                brazeManager.logEvent(it)
            }
            true
        } catch (e: Exception) {
            brazelog(BrazeLogger.Priority.E, e) { "Failed to record location event." }
            false
        }
    }

    override fun requestLocationUpdate(): Boolean {
        // Each location the manager delivers is passed to recordLocation, and the result is
        // whatever the manager reports for the request.
        return locationManager.requestLocationUpdates { location -> recordLocation(location) }
    }

    companion object {
        fun getAllowedLocationProviders(appConfigurationProvider: BrazeConfigurationProvider): EnumSet<LocationProviderName> {
            var allowedLocationProviders: EnumSet<LocationProviderName> =
                EnumSet.of(LocationProviderName.PASSIVE, LocationProviderName.NETWORK)
            // A non-empty custom set replaces the defaults rather than adding to them, so passive
            // is dropped unless it is listed.
            if (appConfigurationProvider.customLocationProviderNames.isNotEmpty()) {
                allowedLocationProviders = appConfigurationProvider.customLocationProviderNames
                brazelog(BrazeLogger.Priority.V) {
                    "Using custom location providers: $allowedLocationProviders"
                }
            }
            return allowedLocationProviders
        }
    }
}
