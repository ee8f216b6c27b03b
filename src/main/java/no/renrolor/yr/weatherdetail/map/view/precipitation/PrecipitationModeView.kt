/*
 * Shows a series of precipitation images as Google Maps ground overlays, with one frame visible at
 * a time, and drives them from the seek bar in PrecipitationMapView. A LiveData observer passes
 * each Resource in; SUCCESS hands the items to the seek bar and starts loadOverlays. loadOverlays
 * downloads bitmaps on the io scheduler, the current frame first, and adds hidden overlays on the
 * main thread. Those overlays sit in pendingOverlays until the whole set arrives, then move into
 * overlays, sorted by timestamp. Auto play moves the seek bar progress forward every 350 ms and
 * wraps at the end. setup must run before any data arrives, and onFinishInflate wires the
 * listeners.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit


import no.renrolor.yr.R
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.mobile.commons.util.ImageLoaderUtil
import no.renrolor.yr.common.view.LoadingView
import no.renrolor.yr.weatherdetail.map.view.MapModeView
import no.renrolor.yr.weatherdetail.map.view.scalebar.MapScaleBar
import timber.log.Timber

class PrecipitationModeView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), MapModeView {

    /**
     * These lateinit fields are set only in setup. Reading them earlier, in loadBitmap or a retry
     * or info click, throws UninitializedPropertyAccessException.
     */
    private lateinit var imageLoaderUtil: ImageLoaderUtil
    private lateinit var onRefreshClicked: () -> Unit
    private lateinit var onInfoFabClicked: (view: View) -> Unit
    /**
     * Stays null until setup runs, and loadOverlays returns early while it is null.
     */
    private var map: GoogleMap? = null

    /**
     * Holds the complete loaded set, sorted by timestamp. setPrecipitationOverlay and
     * startAutoPlay use its indices as seek bar positions.
     */
    private val overlays = ArrayList<GroundOverlay>()
    /**
     * Holds overlays already added to the map during a load that has not finished, so
     * clearOverlays can still remove them from the map if the load is replaced or cancelled.
     */
    private val pendingOverlays = ArrayList<GroundOverlay>()

    /**
     * overlayDisposable belongs to the running load and is disposed before a new one starts.
     * autoPlayDisposable belongs to the auto-play ticker and is null while it is stopped.
     */
    private var overlayDisposable: io.reactivex.disposables.Disposable? = null
    private var autoPlayDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Each getter calls findViewById on every access, and some callers use ?. in case a view is
     * missing.
     */
    private val scaleView get() = findViewById<MapScaleBar>(R.id.scaleView)
    private val fabPrecipitationInfo get() = findViewById<View>(R.id.fabPrecipitationInfo)
    private val loadingLayoutMap get() = findViewById<LoadingView>(ViewIds.loadingLayoutMap)
    private val precipitationMapView get() = findViewById<PrecipitationMapView>(R.id.precipitationMapView)
    private val buttonAutoPlay get() = findViewById<View>(R.id.buttonAutoPlay)

    fun setup(imageLoaderUtil: ImageLoaderUtil, map: GoogleMap, onInfoFabClicked: (view: View) -> Unit, onRefreshClicked: () -> Unit) {
        this.imageLoaderUtil = imageLoaderUtil
        this.map = map
        this.onInfoFabClicked = onInfoFabClicked
        this.onRefreshClicked = onRefreshClicked
    }

    /**
     * The load is disposed before pendingOverlays is emptied, so no further overlay from the old
     * load is added after the removal.
     */
    override fun clearOverlays() {
        overlays.forEach { it.remove() }
        overlays.clear()
        overlayDisposable?.dispose()
        pendingOverlays.forEach { it.remove() }
        pendingOverlays.clear()
    }

    override fun onPause() {
        stopAutoPlay()
    }

    override fun updateScaleBar() {
        if (AppUtils.isMetric(context)) {
            scaleView?.useMetersOnly()
        } else {
            scaleView?.useMilesOnly()
        }
    }

    override fun onStop() {
        stopAutoPlay()
    }

    override fun onCameraChanged(map: GoogleMap) {
        map.cameraPosition.apply {
            scaleView?.updateScale(zoom, target.latitude)
        }
    }

    /**
     * LOADING clears the map so that stale frames are not shown during a reload. SUCCESS asserts
     * the data is non-null, and a null resource falls through to the else branch.
     */
    fun getObserver(): Observer<Resource<List<PrecipitationOverlayItem>>> {
        return Observer { resource ->
            when {
                resource?.status == Resource.Status.SUCCESS -> setPrecipitationMap(resource.data!!)
                resource?.status == Resource.Status.ERROR -> showError()
                resource?.status == Resource.Status.LOADING -> {
                    showLoading()
                    clearOverlays()
                }
                else -> Timber.e("Live data not handled")
            }
        }
    }

    private fun showLoading() {
        stopAutoPlay()
        fabPrecipitationInfo?.isEnabled = false
        loadingLayoutMap?.startLoading()
        precipitationMapView?.startLoading()
    }

    private fun hideLoading() {
        loadingLayoutMap.stopLoading()
    }

    /**
     * Turns the info button back on, which showLoading turned off, once a full set of overlays
     * exists.
     */
    private fun onDataReady() {
        fabPrecipitationInfo.isEnabled = true
        precipitationMapView.stopLoading()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener receives true for play and false for pause.
        precipitationMapView.setAutoPlayListener {
            if (it) {
                startAutoPlay()
            } else {
                stopAutoPlay()
            }
        }
        fabPrecipitationInfo.setOnClickListener { view ->
            onInfoFabClicked(view)
        }
    }

    /**
     * The seek bar gets the items at once, but overlays fill only after loading finishes. Until
     * then, moving the seek bar hits the size guard in setPrecipitationOverlay.
     */
    private fun setPrecipitationMap(precipitationMaps: List<PrecipitationOverlayItem>) {
        precipitationMapView.setOverlayItems(precipitationMaps) {
            setPrecipitationOverlay(it)
        }
        loadOverlays(precipitationMaps)
    }

    private fun setPrecipitationOverlay(position: Int) {
        // A position with no loaded overlay yet, or an empty list, is ignored.
        if (position >= overlays.size) {
            Timber.d("Failed to set overlay")
            return
        }
        val visibleOverlay = overlays[position]
        // addOverlay always sets the tag to the item, so a null tag means the overlay came from
        // somewhere else.
        if (visibleOverlay.tag == null) {
            Timber.e("Tag should not be null")
            return
        }
        val item = visibleOverlay.getItem()
        precipitationMapView.setSeekBarTimeStamp(item.timeStamp)
        visibleOverlay.isVisible = true
        // Hiding every other overlay keeps exactly one frame visible.
        overlays.filter { it != visibleOverlay }.forEach { it.isVisible = false }
    }

    /**
     * Throws ClassCastException if the tag is anything other than a PrecipitationOverlayItem.
     */
    private fun GroundOverlay.getItem() = tag as PrecipitationOverlayItem

    /**
     * LatLngBounds takes the southwest corner first and the northeast corner second, which is why
     * south/west and north/east are paired this way.
     */
    private fun PrecipitationOverlayItem.toBounds(): LatLngBounds {
        val boundingBox = this.boundingBox
        return LatLngBounds(
                LatLng(boundingBox.southBoundLatitude, boundingBox.westBoundLongitude),
                LatLng(boundingBox.northBoundLatitude, boundingBox.eastBoundLongitude))
    }

    private fun showError() {
        precipitationMapView.showLoadingOverlay()
        loadingLayoutMap.showFailedMessage(R.string.map_precipitation_failed, onRetryListener = { onRefreshClicked() })
    }

    /**
     * Safe to call repeatedly: dispose on null is skipped, and the field is reset afterwards.
     */
    private fun stopAutoPlay() {
        Timber.d("Stop auto play")
        precipitationMapView.showPlayIcon()
        autoPlayDisposable?.dispose()
        autoPlayDisposable = null
    }

    private fun startAutoPlay() {
        // Counts on from the current seek bar position. For example, with 5 overlays and progress
        // 3, the ticks give 4, 0, 1 and so on; with no overlays every tick gives 0.
        var currentPosition = precipitationMapView.progress
        precipitationMapView.showPauseIcon()

        Timber.d("Start auto play")
        // The timeInterval value is ignored, since each tick only advances the counter. The
        // counter is updated in map on the main thread, because observeOn comes first.
        autoPlayDisposable = Observable.interval(350L, TimeUnit.MILLISECONDS)
                .timeInterval()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    currentPosition++
                    if (currentPosition >= overlays.size) {
                        currentPosition = 0
                    }
                    currentPosition
                }
                .subscribe(Consumer {
                    precipitationMapView.progress = it
                }, AutoPlayErrorLogger)
    }

    private fun showAutoPlayTooltip() {
        // The cast assumes the view sits in an Activity, and the finishing check keeps the tooltip
        // off an Activity that is closing.
        val context = context as Activity
        if (context.isFinishing) return
        val tooltip = AutoPlayTooltip(context, buttonAutoPlay)
        tooltip.show(context)
    }

    // Signals that none of the overlay images could be loaded
    class IncompleteOverlayException : Throwable()

    /**
     * The callable runs on whatever scheduler subscribes to it, which loadOverlays makes io.
     * retry(1) allows at most two attempts, after which the fallback emits the item with a null
     * descriptor, so this stream never ends in an error.
     */
    private fun loadBitmap(item: PrecipitationOverlayItem): Observable<Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {
        return Observable.fromCallable<Pair<PrecipitationOverlayItem, BitmapDescriptor?>> {
            val bitmap = imageLoaderUtil.getBitmap(item.imageUrl)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            Pair(item, bitmapDescriptor)
        }.retry(1L)
                .onErrorReturn(PrecipitationBitmapFallback(item))
    }

    private fun addOverlay(item: PrecipitationOverlayItem, googleMap: GoogleMap, bitmapDescriptor: BitmapDescriptor?): GroundOverlay {
        val latLngBounds = item.toBounds()
        val groundOverlayOptions = GroundOverlayOptions().apply {
            // A failed download still gets an overlay, showing a placeholder drawable, so frame
            // count and positions stay aligned with the items.
            val descriptor = bitmapDescriptor ?: BitmapDescriptorFactory.fromResource(R.drawable.image_overlay_failed)
            image(descriptor)
            positionFromBounds(latLngBounds)
            // A transparency of 0.35 draws the image 65% opaque, so the map shows through it.
            transparency(0.35f)
        }
        // The overlay starts hidden and tagged with its item; only setPrecipitationOverlay, or the
        // first-frame branch in loadOverlays, makes it visible.
        return googleMap.addGroundOverlay(groundOverlayOptions)!!.apply {
            zIndex = 30f
            isVisible = false
            tag = item
            pendingOverlays.add(this)
        }
    }

    private fun loadOverlays(rasters: List<PrecipitationOverlayItem>) {
        overlayDisposable?.dispose()
        val googleMap = map ?: return

        // Only the first item with isCurrent goes here. It is shown as soon as it loads and hides
        // the loading view, so something appears before the rest finish. With no current item this
        // stream is empty.
        val firstSet = rasters.firstOrNull { it.isCurrent }?.let { first ->
            Observable.just(first)
                    .observeOn(Schedulers.io())
                    .flatMap { firstRaster ->
                        Timber.e("first loadbitmap")
                        loadBitmap(firstRaster)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        Timber.e("first add ground overlay")
                        addOverlay(it.first, googleMap, it.second)
                                .apply {
                                    isVisible = true
                                    hideLoading()
                                }
                    }
        } ?: Observable.empty<GroundOverlay>()

        // Takes only items where isCurrent is false. concat loads them one after another in list
        // order, not in parallel.
        val otherSet = Observable.concat(rasters
                .filter { !it.isCurrent }
                .map { raster ->
                    Observable.just(raster)
                            .observeOn(Schedulers.io())
                            .flatMap { rasterInner ->
                                Timber.e("second loadbitmap")
                                loadBitmap(rasterInner)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                Timber.e("second add ground overlay")
                                addOverlay(it.first, googleMap, it.second)
                            }
                })


        // timeout limits the wait for each next emission to 20 seconds, not the whole load. A
        // timeout ends in the error branch.
        overlayDisposable = Observable.concat(firstSet, otherSet)
                .timeout(20L, TimeUnit.SECONDS)
                .toList()
                .map {
                    // An empty list also throws, because all() on an empty list is true, so zero
                    // overlays leads to showError.
                    if (it.all { it.getItem().failed })
                        throw IncompleteOverlayException()
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groundOverlays ->
                    Timber.e("DONE")
                    // Ownership passes from pendingOverlays to overlays. Sorting by timestamp
                    // makes index order follow time, whatever order the current frame arrived in.
                    overlays.clear()
                    overlays.addAll(groundOverlays)
                    pendingOverlays.clear()
                    overlays.sortBy { overlay ->
                        overlay.getItem().timeStamp
                    }
                    hideLoading()
                    onDataReady()
                    // The tooltip appears after every successful load.
                    showAutoPlayTooltip()
                    Timber.e("DONE")
                }, { error ->
                    Timber.e("fail")
                    showError()
                    Timber.e(error, "Failed to download image")
                    Timber.e("fail")
                })
    }
}
