/*
 * Supplies the localized error objects that widgets show. Each method pairs one WidgetError
 * subtype with its message from the string provider, and no other state is kept.
 */
package app.ui.mapper

import app.core.StringProvider
import strings.StringKey
import widget.WidgetError

class WidgetErrorMapper(
    private val res: StringProvider,
) {
    fun airPollutionNotSupported(): WidgetError.NotSupportedForLocation {
        return WidgetError.NotSupportedForLocation(
            errorMsg = res.getFormattedString(StringKey.WidgetTypeAirPollutionNotSupported)
        )
    }

    /**
     * This method, noLocation and locationServiceOff return the same MissingLocationPermission
     * subtype and differ only in their text.
     */
    fun backgroundPermissionMissing(): WidgetError.MissingLocationPermission {
        return WidgetError.MissingLocationPermission(
            errorMsg = res.getFormattedString(StringKey.BackgroundLocationPermissionMissing)
        )
    }

    fun noLocation(): WidgetError.MissingLocationPermission {
        return WidgetError.MissingLocationPermission(
            errorMsg = res.getFormattedString(StringKey.WidgetErrorNoLocation)
        )
    }

    fun locationServiceOff(): WidgetError.MissingLocationPermission {
        return WidgetError.MissingLocationPermission(
            errorMsg = res.getFormattedString(StringKey.LocationServiceOff)
        )
    }

    fun noLocationGps(): WidgetError.NoGpsLocationToLoad {
        return WidgetError.NoGpsLocationToLoad(
            errorMsg = res.getFormattedString(StringKey.WidgetErrorNoLocationGps)
        )
    }

    fun noInternet(): WidgetError.NoInternet {
        return WidgetError.NoInternet(
            errorMsg = res.getFormattedString(StringKey.WidgetErrorNoInternet)
        )
    }

    /**
     * Uses the same message key as noLocation but returns NoLocationToLoad instead of
     * MissingLocationPermission.
     */
    fun noLocationError(): WidgetError.NoLocationToLoad {
        return WidgetError.NoLocationToLoad(
            errorMsg = res.getFormattedString(StringKey.WidgetErrorNoLocation)
        )
    }
}
