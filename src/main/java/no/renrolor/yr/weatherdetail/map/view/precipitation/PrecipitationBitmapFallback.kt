/*
 * Error fallback for a single precipitation image download: it marks the item as failed and
 * returns it with a null bitmap, so the overlay stream keeps going instead of ending in an error.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import com.google.android.gms.maps.model.BitmapDescriptor
import io.reactivex.functions.Function
import timber.log.Timber

class PrecipitationBitmapFallback(private val item: PrecipitationOverlayItem) : Function<Throwable, Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {
    override fun apply(t: Throwable): Pair<PrecipitationOverlayItem, BitmapDescriptor?> {
        Timber.d("Failed to download image")
        item.failed = true
        return Pair(item, null)
    }
}
