package no.renrolor.yr.weatherdetail.map.view.mapmode.precipitation

import androidx.lifecycle.Observer
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.weatherdetail.map.view.precipitation.PrecipitationOverlayItem

/** Hands the precipitation frames to the mode view: the frames when loaded, the retry message on error, the loading state while loading. */
class PrecipitationObserver(private val view: PrecipitationModeView) : Observer<Resource<List<PrecipitationOverlayItem>>> {
    override fun onChanged(value: Resource<List<PrecipitationOverlayItem>>) {
        when (value.status) {
            Resource.Status.SUCCESS -> value.data?.let { view.setPrecipitationMap(it) }
            Resource.Status.ERROR -> view.showLoadingError()
            Resource.Status.LOADING -> view.resetLoading()
            else -> Unit
        }
    }
}
