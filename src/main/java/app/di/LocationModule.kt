/*
 * Exposes the Play services location clients and the platform LocationManager through Koin. Each
 * is a factory, so every injection calls its getter again against the context from
 * androidContext().
 */
package app.di

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object LocationModule {
    val module =
        module {
            factory<FusedLocationProviderClient> {
                LocationServices.getFusedLocationProviderClient(androidContext())
            }

            factory<SettingsClient> {
                LocationServices.getSettingsClient(androidContext())
            }

            factory<GeofencingClient> {
                LocationServices.getGeofencingClient(androidContext())
            }

            // The cast makes resolution fail with an exception if the system service is
            // unavailable, instead of injecting null.
            factory<LocationManager> {
                androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
        }
}
