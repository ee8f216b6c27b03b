package no.renrolor.yr.weatherdetail.map.view.precipitation

import c.a.a
import com.google.android.gms.maps.model.BitmapDescriptor
import io.reactivex.functions.Function

class PrecipitationBitmapFallback(private val item: PrecipitationOverlayItem) : Function<Throwable, Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {
    /**
     * The failed flag set here is what loadOverlays checks to decide whether the whole set failed.
     */
    override fun apply(t: Throwable): Pair<PrecipitationOverlayItem, BitmapDescriptor?> {
        a.b("Failed to download image")
        item.failed = true
        return Pair(item, null)
    }
}
