package no.renrolor.yr.weatherdetail.map.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.weatherdetail.map.view.precipitation.PrecipitationMapInfoActivity

/** The map screens' component on the application component: gives them the remote config. */
class MapComponent private constructor() {

    fun inject(activity: PrecipitationMapInfoActivity) {
        activity.remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    class Builder {
        fun appComponent(appComponent: AppComponent) = this
        fun build() = MapComponent()
    }

    companion object {
        fun builder() = Builder()
    }
}
