/*
 * Builds a GeofenceRepository from the Android Context and the Play Services GeofencingClient,
 * both resolved from the Koin scope.
 */
package app.di

import android.content.Context
import app.geofence.GeofenceRepository
import com.google.android.gms.location.GeofencingClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is ignored.
 */
class GeofenceManagerFactory : Function2<Scope, ParametersHolder, GeofenceRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GeofenceRepository = GeofenceRepository(
        scope.get<Context>(),
        scope.get<GeofencingClient>()
    )
}
