/*
 * Builds the current-location settings category as a flat item list shaped by the permission
 * flags. The toggle row always comes first. When location is on, these follow in order: a
 * sub-header, a foreground-permission row, an optional background-permission row and an optional
 * info row. Titles and subtitles come from PlatformResources, and each actionable row carries its
 * own SettingIntent.
 */
package no.renrolor.yrcommon.mapper.settings

import com.google.android.gms.common.api.ResolvableApiException

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

object SettingsCurrentLocationMapper {
    /**
     * The category title is an empty string, and the toggle's intent carries the current on state
     * from locationSetting.
     */
    fun currentLocationSettings(res: PlatformResources, locationSetting: SettingsBO.LocationSetting, geoLocationResolvableApiException: ResolvableApiException?, needsBackgroundPermission: Boolean, hasLocationPermission: Boolean, hasCoarseLocationPermission: Boolean, hasBackgroundLocationPermission: Boolean, supportCoarseLocation: Boolean): SettingsBO.Category = SettingsBO.Category("", buildList<SettingsBO.Item> {
        add(
            SettingsBO.Item.Setting(
                title = res.string(StringsBO.ActionGeolocation),
                subTitle = "",
                intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.CurrentLocation, locationSetting.location.on),
                iconType = SettingsBO.IconType.CurrentLocation
            )
        )
        // With location off, the category holds only the toggle row.
        if (locationSetting.location.on) {
            add(SettingsBO.Item.SubHeader(title = res.string(StringsBO.ActionGeolocation)))
            // The row is titled as the foreground permission only when a separate background row
            // is also shown.
            val setting = if (needsBackgroundPermission) {
                res.string(StringsBO.LocationForegroundPermission)
            } else {
                res.string(StringsBO.LocationPermission)
            }
            // Without background handling, the subtitle is simply granted or denied. With
            // background handling, a granted permission gets an accuracy suffix only when
            // supportCoarseLocation is true. For example, hasLocationPermission true,
            // supportCoarseLocation true and hasCoarseLocationPermission false joins the Granted
            // and PermissionAccuracyFine strings with " - ". Without location permission the
            // result is always LocationDenied.
            val granted = if (!needsBackgroundPermission) {
                if (hasLocationPermission) {
                    res.string(StringsBO.Granted)
                } else {
                    res.string(StringsBO.LocationDenied)
                }
            } else if (hasLocationPermission && !supportCoarseLocation) {
                res.string(StringsBO.Granted)
            } else if (hasLocationPermission && hasCoarseLocationPermission) {
                String.format("%s - %s", res.string(StringsBO.Granted), res.string(StringsBO.PermissionAccuracyCoarse))
            } else if (hasLocationPermission && !hasCoarseLocationPermission) {
                String.format("%s - %s", res.string(StringsBO.Granted), res.string(StringsBO.PermissionAccuracyFine))
            } else {
                res.string(StringsBO.LocationDenied)
            }
            // The row requests foreground permission whatever its state, including when permission
            // is already granted.
            val locationIntent = SettingIntent.RequestForegroundLocationPermission
            add(
                SettingsBO.Item.Setting(
                    title = setting,
                    subTitle = granted,
                    intent = locationIntent
                )
            )
            if (needsBackgroundPermission) {
                add(
                    SettingsBO.Item.Setting(
                        title = res.string(StringsBO.LocationPermissionBackground),
                        subTitle = if (hasBackgroundLocationPermission) {
                            res.string(StringsBO.Granted)
                        } else {
                            res.string(StringsBO.LocationBackgroundDenied)
                        },
                        intent = SettingIntent.RequestBackgroundLocationPermission
                    )
                )
            }
            // A non-null exception adds an info row whose intent carries that exception for
            // resolving the location setting.
            if (geoLocationResolvableApiException != null) {
                add(
                    SettingsBO.Item.Info(
                        title = res.string(StringsBO.GoogleLocationAccuracyIsDisabled),
                        intent = SettingIntent.ResolveGeoLocationSetting(geoLocationResolvableApiException)
                    )
                )
            }
        }
    })
}
