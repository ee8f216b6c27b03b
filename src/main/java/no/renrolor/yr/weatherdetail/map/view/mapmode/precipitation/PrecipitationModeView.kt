/*
 * Draws time-stepped precipitation images as ground overlays on a Google map and animates through
 * them. bind must run first, since it supplies the map, image loader and refresh callback; without
 * a map, setMapLocation and the overlay download do nothing. setPrecipitationMap passes the items
 * to the bottom bar and downloads one image per item, each becoming a hidden overlay in
 * groundOverlays, which is kept in item order. Once every download has finished, the loading
 * indicators hide and auto play shows one overlay at a time every 350 ms; an overall failure shows
 * a retry message instead. groundOverlays doubles as the lock for every access to it.
 */
package no.renrolor.yr.weatherdetail.map.view.mapmode.precipitation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import no.renrolor.yr.R
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.common.view.LoadingView
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.mobile.commons.util.ImageLoaderUtil
import no.renrolor.yr.weatherdetail.map.view.MapBinding
import no.renrolor.yr.weatherdetail.map.view.MapModeView
import no.renrolor.yr.weatherdetail.map.view.marker.MarkerIconView
import no.renrolor.yr.weatherdetail.map.view.precipitation.PrecipitationMapInfoActivity
import no.renrolor.yr.weatherdetail.map.view.precipitation.PrecipitationMapView as PrecipitationBottomBarView
import no.renrolor.yr.weatherdetail.map.view.precipitation.PrecipitationOverlayItem
import no.renrolor.yrcommon.domain.LocationForecast
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PrecipitationModeView : RelativeLayout, MapModeView {
    private lateinit var imageLoaderUtil: ImageLoaderUtil
    /**
     * Hidden overlays kept sorted in the same order as the item list, so a bottom-bar index
     * selects the matching overlay.
     */
    private val groundOverlays = ArrayList<GroundOverlay>()
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null
    /**
     * Pending image download chain, disposed whenever overlays are cleared so a stale download
     * cannot add overlays afterwards.
     */
    private var overlayDisposable: Disposable? = null
    /**
     * Timer driving auto play; at most one runs because startAutoPlay disposes the previous one.
     */
    private var autoPlayDisposable: Disposable? = null
    private lateinit var onRefreshClicked: () -> Unit

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(
            context: Context,
            attributeSet: AttributeSet,
            defStyle: Int
    ) : super(context, attributeSet, defStyle)

    override fun onMarkerClick(marker: Marker): Boolean {
        return super.onMarkerClick(marker)
    }

    override fun onPause() {
        stopAutoPlay()
    }

    override fun stop() {
        stopAutoPlay()
    }

    override fun onResume() {
        // Do nothing
    }

    /**
     * Centres the camera on the forecast position at zoom 5, limits zoom to 3.1–7, and replaces
     * any earlier location marker; does nothing when there is no map or no position.
     */
    override fun setMapLocation(currentForecast: LocationForecast) {
        val map = googleMap ?: return
        currentForecast.location.position?.let {
            map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(it.toLatLng()).zoom(5f).build()
                    )
            )
            val markerIconView = MarkerIconView(context)
            map.setMinZoomPreference(3.1f)
            map.setMaxZoomPreference(7f)
            val markerIcon = markerIconView.createIcon(currentForecast.location.name)
            val markerOptions = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                    .position(it.toLatLng())
                    .anchor(
                            markerIconView.anchorU, markerIconView.anchorV
                    )
            // Removing the old marker first keeps only one location marker on the map across
            // repeated calls.
            marker?.remove()
            marker = map.addMarker(markerOptions)

        }
    }

    /**
     * Removes every overlay from the map, empties the list, and cancels any download that could
     * still add overlays.
     */
    override fun clearOverlays() {
        synchronized(groundOverlays) {
            groundOverlays.iterator().forEach { it.remove() }
            groundOverlays.clear()
        }
        overlayDisposable?.dispose()
    }

    /**
     * Overlays are hidden before removal, and the marker is removed as well, unlike in
     * clearOverlays.
     */
    override fun onDestroyView() {
        marker?.remove()
        synchronized(groundOverlays) {
            groundOverlays.forEach {
                it.isVisible = false
                it.remove()
            }
            groundOverlays.clear()
        }
        overlayDisposable?.dispose()
    }

    override fun bind(mapBinding: MapBinding) {
        imageLoaderUtil = mapBinding.imageLoaderUtil
        googleMap = mapBinding.googleMap
        onRefreshClicked = mapBinding.onRefreshClicked
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The bottom bar's play toggle starts or stops auto play; the info button opens the
        // precipitation info screen.
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).setAutoPlayListener({
            if (it) {
                startAutoPlay()
            } else {
                stopAutoPlay()
            }
        })
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).setInfoButtonClickListener(View.OnClickListener {
            context.startActivity(Intent(context, PrecipitationMapInfoActivity::class.java))

        })
    }

    val observer: Observer<Resource<List<PrecipitationOverlayItem>>>
        get() = PrecipitationObserver(this)

    /**
     * The bottom bar reports the selected index back through the callback, which shows the overlay
     * at that index; downloads start right after.
     */
    internal fun setPrecipitationMap(overlayItems: List<PrecipitationOverlayItem>) {
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).setOverlayItems(overlayItems) {
            setPrecipitationOverlay(it)
        }
        showOverlays(overlayItems)
    }

    /**
     * Shows only the overlay at the given index and syncs the bar's timestamp; an index past the
     * end, for example before downloads finish, only logs.
     */
    private fun setPrecipitationOverlay(currentOverlayIndex: Int) {
        synchronized(groundOverlays) {
            if (currentOverlayIndex < groundOverlays.size) {
                val foundOverlay = groundOverlays[currentOverlayIndex]
                // A null tag would make itemOf throw, so it is checked before the cast.
                if (foundOverlay.tag == null) {
                    Timber.e("Tag should not be null")
                    return
                }
                val overlayItem = foundOverlay.itemOf
                findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).setSeekBarTimeStamp(overlayItem.timeStamp)
                foundOverlay.isVisible = true
                groundOverlays.filter { it != foundOverlay }.forEach { it.isVisible = false }
            } else {
                Timber.d("Failed to set overlay")
            }
        }
    }

    /**
     * Existing overlays are cleared first so overlays from a previous item list are not mixed with
     * the new ones.
     */
    private fun showOverlays(overlayItems: List<PrecipitationOverlayItem>) {
        clearOverlays()
        val map = googleMap ?: return
        // The current item's image is fetched on its own stream, merged with the others below, so
        // it is not queued behind them.
        val downloadImageOfCurrentOverlay = overlayItems.firstOrNull { it.isCurrent }?.let {
            Observable.just(it)
                    .observeOn(Schedulers.io())
                    .flatMap { fetchOverlayImage(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { (item, bitmap) ->
                        synchronized(groundOverlays) {
                            // when fetching bitmap fails, the bitmap parameter will be null, and a error icon will be displayed instead.
                            overlay(item, map, bitmap).also(::addGroundOverlay)
                        }
                    }
        } ?: Observable.empty<GroundOverlay>()

        // The remaining items are concatenated, so their downloads run one after another rather
        // than all at once.
        val backgroundDownloads = overlayItems
                .filterNot(PrecipitationOverlayItem::isCurrent)
                .map {
                    Observable.just(it)
                            .observeOn(Schedulers.io())
                            .flatMap { fetchOverlayImage(it) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { (item, bitmap) ->
                                synchronized(groundOverlays) {
                                    // when fetching bitmap fails, the bitmap parameter will be null, and a error icon will be displayed instead.
                                    overlay(item, map, bitmap).also(::addGroundOverlay)
                                }
                            }
                }

        val downloadBackgroundImage = Observable.concat(backgroundDownloads)

        // Overlays can arrive in any order, so each arrival re-sorts the list by the item's
        // position in overlayItems. The 20-second timeout applies to the wait for each next
        // overlay; toList waits until all are done. Image failures already turn into error icons,
        // so the error branch is reached mainly through that timeout.
        overlayDisposable = Observable.merge(downloadImageOfCurrentOverlay, downloadBackgroundImage)
                .doOnNext {
                    synchronized(groundOverlays) {
                        groundOverlays.sortBy { added -> overlayItems.indexOf(added.itemOf) }
                    }
                }
                .timeout(20, TimeUnit.SECONDS)
                .toList()
                .doOnDispose {
                    Timber.d("Overlay download disposed")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoadingView()
                    hideBottomBarLoading()
                    checkActivityFinishing()
                    startAutoPlay()
                }, {
                    checkActivityFinishing()
                    showLoadingError()
                })
    }

    private fun hideLoadingView() {
        findViewById<LoadingView>(ViewIds.loadingLayoutMap).stopLoading()
    }

    private fun hideBottomBarLoading() {
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).stopLoading()
    }

    private fun checkActivityFinishing() {
        (context as Activity).isFinishing
    }

    internal fun showLoadingError() {
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).showLoadingOverlay()
        findViewById<LoadingView>(ViewIds.loadingLayoutMap).showFailedMessage(
                R.string.map_precipitation_failed,
                onRetryListener = {
                    resetLoading()
                    onRefreshClicked()
                }
        )
    }

    /**
     * Adds a 35%-transparent overlay covering the item's bounds, using the failure drawable when
     * the bitmap is null. It starts hidden at z-index 30, and its tag holds the item so itemOf can
     * recover it.
     */
    private fun overlay(
            item: PrecipitationOverlayItem,
            map: GoogleMap,
            bitmap: BitmapDescriptor?
    ): GroundOverlay {
        return GroundOverlayOptions().apply {
            image(bitmap ?: BitmapDescriptorFactory.fromResource(R.drawable.image_overlay_failed))
            positionFromBounds(item.bounds)
            transparency(0.35f)
        }.run {
            map.addGroundOverlay(this)!!
        }.apply {
            zIndex = 30f
            isVisible = false
            tag = item
        }
    }

    private fun addGroundOverlay(groundOverlay: GroundOverlay) {
        synchronized(groundOverlays) {
            groundOverlays.add(groundOverlay)
        }
    }

    /**
     * Converts the item's bounding box into south-west and north-east corners.
     */
    private val PrecipitationOverlayItem.bounds: LatLngBounds
        get() {
            return LatLngBounds(
                    LatLng(boundingBox.southBoundLatitude, boundingBox.westBoundLongitude),
                    LatLng(boundingBox.northBoundLatitude, boundingBox.eastBoundLongitude))
        }

    /**
     * Throws if the tag is not a PrecipitationOverlayItem; overlays created by overlay always
     * carry one.
     */
    private val GroundOverlay.itemOf: PrecipitationOverlayItem
        get() = tag as PrecipitationOverlayItem

    /**
     * Loads the bitmap on the subscribing thread; a null result throws PrecipitationViewException
     * so it is retried like any other error. The timeout is computed once when the chain is built,
     * while the counter is 0, giving (0 + 1) × 5 = 5 seconds per attempt. RetryCounter permits two
     * retries, so there are at most three attempts before the item falls back to a null bitmap.
     */
    private fun fetchOverlayImage(item: PrecipitationOverlayItem): Observable<Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {

        val retryCount = Ref.IntRef()
        retryCount.element = 0

        return Observable.fromCallable<Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {
            val image = imageLoaderUtil.getBitmap(item.imageUrl)
            if (image != null) {
                Pair(item, BitmapDescriptorFactory.fromBitmap(image))
            } else {
                throw PrecipitationViewException()
            }
        }
                .timeout((retryCount.element + 1L) * 5L, TimeUnit.SECONDS)
                .retry(3L, RetryCounter(retryCount))
                // a failed image is shown with the error icon
                .onErrorReturn {
                    Pair(item, null)
                }
    }

    private fun PositionDto.toLatLng(): LatLng {
        return LatLng(lat, lon)
    }

    /**
     * Starts from the bottom bar's current position and advances one overlay per 350 ms tick,
     * wrapping to 0 after the last. For example, with 4 overlays the index at 3 goes to 0. With no
     * overlays the index stays 0 and setPrecipitationOverlay only logs.
     */
    private fun startAutoPlay() {
        var currentOverlayIndex = findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).progress
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).showPauseIcon()
        Timber.d("Start auto play")
        autoPlayDisposable?.dispose()
        autoPlayDisposable = Observable.interval(350, TimeUnit.MILLISECONDS)
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Reads the size under the lock because downloads can still be adding overlays
                    // while auto play runs.
                    if (currentOverlayIndex < (synchronized(groundOverlays) { groundOverlays.size } - 1)) {
                        currentOverlayIndex++
                    } else {
                        currentOverlayIndex = 0
                    }
                    setPrecipitationOverlay(currentOverlayIndex)
                    currentOverlayIndex
                }
                .subscribe({ findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).progress = it }, {
                    it.printStackTrace()
                })
    }


    /**
     * Returns true for the first two failures and false afterwards; the count lives in the shared
     * IntRef, so it persists across resubscriptions of the same chain.
     */
    private class RetryCounter(val intRef : Ref.IntRef) : Predicate<Throwable> {
        override fun test(t: Throwable): Boolean {
            if (intRef.element < 2) {
                intRef.element++;
                return true
            }
            return false
        }

    }

    /**
     * Shows the play icon and cancels the timer; clearing the field lets a later start begin
     * cleanly.
     */
    private fun stopAutoPlay() {
        Timber.d("Stop auto play")
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView).showPlayIcon()
        autoPlayDisposable?.dispose()
        autoPlayDisposable = null
    }

    /**
     * Restores both loading indicators and halts the animation; the retry listener calls this
     * before onRefreshClicked requests new data.
     */
    internal fun resetLoading() {
        stopAutoPlay()
        findViewById<LoadingView>(ViewIds.loadingLayoutMap)?.startLoading()
        findViewById<PrecipitationBottomBarView>(ViewIds.precipitationBottomBarView)?.startLoading()
    }

    /**
     * Signals a missing bitmap so the download chain retries it.
     */
    class PrecipitationViewException : Throwable()

}
