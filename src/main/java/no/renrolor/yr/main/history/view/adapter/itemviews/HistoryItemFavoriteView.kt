/*
 * Renders one location's forecast as a card: name, current temperature, three day summaries,
 * weather warning icons, a sky visualization, and buttons for favorite, delete and reorder. The
 * binding is created in onFinishInflate, so bindTo works only on a view inflated from its layout.
 * bindTo is the single entry point. It hides the day views, sets accessibility text, selection and
 * elevation, and builds the warning icons with Compose. It then passes the same LocationForecast
 * and a derived disable flag to private setters in a fixed order. Most of these setters branch on
 * forecastState and set both the shown and the hidden case, so a later bind overwrites the earlier
 * one.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.compose.foundation.Image
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.common.util.boutil.TemperatureUtil
import no.renrolor.yr.common.util.viewutil.AccessibilityUtil
import no.renrolor.yr.databinding.ItemViewHistoryFavoriteBinding
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.VisualizationItemData
import no.renrolor.yr.library.commonui.compose.asImageBitmap
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import viewutil.DeviceInfo
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.BitflagUtil
import no.renrolor.yr.warningicons.WarningIconConverter

class HistoryItemFavoriteView : FrameLayout {

    private lateinit var binding: ItemViewHistoryFavoriteBinding

    /**
     * Returns null until onFinishInflate has bound the layout, so callers can ask for the button
     * before inflation finishes without hitting an uninitialized lateinit.
     */
    val buttonReOrder: ImageButton?
        get() = if (::binding.isInitialized) binding.buttonReOrder else null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    data class ItemModes(
        val actionModeActive: Boolean,
        val widgetSetting: Boolean,
        val visualization: Boolean,
        val hasHistoryAsStartScreen: Boolean,
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // None of the constructors creates the binding. Every binding access in this class depends
        // on this call having run first.
        binding = ItemViewHistoryFavoriteBinding.bind(this)
    }

    /**
     * Each call rebuilds the whole card from its arguments. The order of the setters below
     * matters: setWeather binds the days before setForecastState colours or hides them, and
     * setLoading runs last.
     */
    fun bindTo(
        locationForecast: LocationForecast,
        visualizationItemData: VisualizationItemData?,
        selected: Boolean,
        onDeleteClicked: () -> Unit,
        onFavoriteClicked: () -> Unit,
        currentLocationAsFavorite: Boolean,
        itemModes: HistoryItemFavoriteModes,
        warnings: Warnings.WeatherWarnings?
    ) {
        // Each bind starts with the three day views invisible. That state remains whenever
        // setWeather does not bind them, such as in widget settings, in action mode, or when
        // longIntervals is null.
        resetDays()

        val showGenericTitleForLocation = !itemModes.widgetSetting

        // In action mode only the name is announced. Otherwise the description summarises the next
        // three days of forecast.
        this.contentDescription = if (itemModes.actionModeActive) {
            locationForecast.location.name
        } else {
            AccessibilityUtil.getForeCast3NextDays(context, locationForecast)
        }

        //set background based on if view is selected
        binding.viewSelected.setVisibility(if (selected && !itemModes.actionModeActive) View.VISIBLE else View.INVISIBLE)

        //disable foreground when in action mode
        binding.cardViewFavoriteItem.setForeground(if (itemModes.actionModeActive) null else ContextCompat.getDrawable(
            context,
            getSelectableItemBackground()
        ))


        //set card elevation in day mode
        if (resources.getBoolean(R.bool.isDayMode)) {
            // Selected cards get the larger elevation dimension. When isDayMode is false, the
            // elevation is left as it was.
            binding.cardViewFavoriteItem.cardElevation = resources.getDimensionPixelSize(
                if (selected) R.dimen.elevation_card_selected else R.dimen.elevation_card
            ).toFloat()
        }
        // Warning icons are composed only in normal list mode, not in widget settings or action
        // mode. Visibility is switched inside the composition, so a null warnings object hides the
        // view.
        if (showGenericTitleForLocation && !itemModes.actionModeActive) {
            binding.warningIcons.setContent {
                if (warnings == null) {
                   binding.warningIcons.visibility = View.GONE
                } else {
                    binding.warningIcons.visibility = View.VISIBLE
                    warnings.listOfWarnings?.let {
                        val uniqueTypeWarnings = HashSet<EventType?>()
                        // HashSet.add returns true only the first time a type is seen, so after the
                        // descending sort this keeps the most dangerous warning of each event type. All
                        // warnings with a null event type count as one type.
                        val uniqueWarnings = it.sortedByDescending { warning -> warning.meta?.severity?.dangerLevel }.filter { warning ->
                            uniqueTypeWarnings.add(warning.meta?.eventType)
                        }

                        // Re-sorting ascending puts the most dangerous warning last. Null danger
                        // levels sort first here, whereas the descending sort above placed them
                        // last. Example: wind/3, wind/2 and rain/1 are filtered to wind/3 and
                        // rain/1, and this sort orders them rain/1, wind/3.
                        val sortedWarnings = uniqueWarnings.sortedBy { warning ->
                            warning.meta?.severity?.dangerLevel
                        }

                        val warningIconIds = sortedWarnings.map { warning ->
                            WarningIconConverter
                                .getWarningIcon(
                                    warning.meta?.eventType,
                                    warning.meta?.severity
                                )
                        }
                        // The !! means a null bitmap for any icon id throws during composition.
                        val warningImage = warningIconIds.map { iconId ->
                            vectorAsImageBitmap(iconId)!!.asImageBitmap()
                        }
                        // The painter is rebuilt only when the warning icons change.
                        val painter = remember(warningIconIds) {
                            OverlayImagePainter(warningImage)
                        }
                        Image(
                            painter = painter,
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        }
        // 62: flags of forecast states that disable the forecast
        val disable = BitflagUtil.hasAnyFlag(
            locationForecast.forecastState,
            62
        )


        //show action layout only in action mode
        binding.layoutActionMode.setVisibility(if (itemModes.actionModeActive) View.VISIBLE else View.GONE)
        // The second argument is true in widget settings or action mode, and setForecastName then
        // uses the generic current-location title. Example: widgetSetting=false and
        // actionModeActive=false give !(true && true) = false, so a geolocation card shows its
        // name followed by the current-location label.
        setForecastName(locationForecast, !(showGenericTitleForLocation && !itemModes.actionModeActive))
        setLocationServiceStatus(locationForecast)

        if (showGenericTitleForLocation) {
            //days are shown only outside widget settings
            setWeather(itemModes.actionModeActive, locationForecast, disable)
        }
        setForecastState(locationForecast, disable)
        setActionMode(
            locationForecast,
            currentLocationAsFavorite,
            itemModes,
            onDeleteClicked,
            onFavoriteClicked
        )
        // The safe call skips the text when the binding's temperature view is null.
        binding.textViewTemperatureNow?.text =
            TemperatureUtil.getTemperatureNow(context, locationForecast.forecast)
        setVisualizationView(locationForecast, visualizationItemData)
        setLoading(locationForecast)
    }

    /**
     * Only forecastState 2 shows the progress bar; every other state hides it.
     */
    private fun setLoading(locationForecast: LocationForecast) {
        // 2: forecast is loading
        if (locationForecast.forecastState == 2) {
            binding.progressBarLoader.visibility = VISIBLE
        } else {
            binding.progressBarLoader.visibility = GONE
        }
    }

    private fun setLocationServiceStatus(locationForecast: LocationForecast) {
        // States 8 and 32 show their error string; every other state hides the error text.
        when (locationForecast.forecastState) {
            8 -> {
                binding.textViewError.visibility = VISIBLE
                binding.textViewError.text =
                    context.getString(R.string.require_gps_title)
            }

            32 -> {
                binding.textViewError.visibility = VISIBLE
                binding.textViewError.text =
                    context.getString(R.string.location_permission_missing)
            }

            else -> binding.textViewError.visibility = GONE
        }
    }

    private fun setVisualizationView(
        locationForecast: LocationForecast,
        visualizationItemData: VisualizationItemData?
    ) {
        // The visualization is shown only when at least one interval is available and the state is
        // exactly 1. In any other case it is bound with null and the favorite button loses its
        // gradient background.
        val availableInterval = IntervalUtil.getAvailableInterval(locationForecast).firstOrNull()
        // 1: forecast is available
        if (availableInterval != null && locationForecast.forecastState == 1) {
            binding.visualizationItemView.bindTo(visualizationItemData)

            // The top overlay colour of the sky is used both as the text shadow and as the
            // gradient behind the favorite button. Without that colour, the earlier shadows and
            // background remain.
            val shadowColor = visualizationItemData?.skyColor?.overlayColors?.top
            if (shadowColor != null) {
                DeviceInfo.applyShadow(binding.textViewTemperatureNow, shadowColor)
                DeviceInfo.applyShadow(binding.textViewHistoryName, shadowColor)
                setFavoriteButtonGradient(shadowColor)
            }
        } else {
            binding.buttonFavorite.background = null
            binding.visualizationItemView.bindTo(null)
        }
    }

    private fun setFavoriteButtonGradient(shadowColor: Int) {
        val drawable = GradientDrawable()
        // The gradient goes from the shadow colour faded by 0.5 to the colour int 0, which is
        // fully transparent.
        drawable.colors = intArrayOf(
            DeviceInfo.fadeColor(shadowColor, 0.5f),
            0
        )

        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        // The radius is 40% of action_width. For example, an action_width of 50 px gives a radius
        // of 20 px.
        drawable.gradientRadius = resources.getDimensionPixelSize(R.dimen.action_width) * 0.4f

        binding.buttonFavorite.background = drawable
    }


    private fun setActionMode(
        locationForecast: LocationForecast,
        currentLocationAsFavorite: Boolean,
        itemModes: HistoryItemFavoriteModes,
        onDeleteClicked: () -> Unit,
        onFavoriteClicked: () -> Unit
    ) {
        // INVISIBLE rather than GONE keeps the reorder slot's space for non-favorite,
        // non-geolocation items, so card layouts stay aligned.
        binding.buttonReOrder.visibility =
            if (!isFavorite(locationForecast) && !locationForecast.location.isGeoLocation) View.INVISIBLE else View.VISIBLE
        binding.buttonDelete.visibility = View.VISIBLE

        // A geolocation item shows a disabled target icon in place of a star, and it is removed
        // from accessibility. A non-geolocation item restores accessibility before the star is set
        // up.
        if (locationForecast.location.isGeoLocation) {
            binding.buttonFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_location_target_on_surface
                )
            )
            binding.buttonFavorite.visibility = View.VISIBLE
            binding.buttonFavorite.isEnabled = false
            binding.buttonFavorite.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            binding.buttonFavorite.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            setFavoriteButton(
                locationForecast,
                currentLocationAsFavorite,
                itemModes,
                onFavoriteClicked
            )
        }
        binding.buttonDelete.setOnClickListener { onDeleteClicked() }
    }

    private fun setFavoriteButton(
        locationForecast: LocationForecast,
        currentLocationAsFavorite: Boolean,
        itemModes: HistoryItemFavoriteModes,
        onFavoriteClicked: () -> Unit
    ) {
        // Because && binds tighter than ||, the outline star is shown for a non-favorite ordinary
        // location, or for a geolocation when currentLocationAsFavorite is false. Otherwise the
        // filled star is shown. In this file the only caller is setActionMode's non-geolocation
        // branch, so here the icon depends on favorite alone.
        val favoriteIconId = if (!locationForecast.favorite &&
            !locationForecast.location.isGeoLocation ||
            locationForecast.location.isGeoLocation &&
            !currentLocationAsFavorite
        ) R.drawable.icon_star else R.drawable.icon_star_filled

        binding.buttonFavorite.setImageDrawable(
            ContextCompat.getDrawable(context, favoriteIconId)
        )

        // The star is hidden, with its space kept, both in action mode and in widget settings.
        binding.buttonFavorite.visibility =
            if (itemModes.actionModeActive || itemModes.widgetSetting) View.INVISIBLE
            else
                View.VISIBLE
        // The button is enabled again here because the geolocation branch disables it.
        binding.buttonFavorite.isEnabled = true
        binding.buttonFavorite.setOnClickListener { onFavoriteClicked() }
    }

    private fun isFavorite(locationForecast: LocationForecast): Boolean {
        return locationForecast.favorite
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable resource id, or 0 when
     * the theme does not resolve it. The TypedArray must be recycled after reading.
     */
    private fun getSelectableItemBackground(): Int {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        val backgroundResource = typedArray.getResourceId(0, 0)
        typedArray.recycle()

        return backgroundResource
    }

    private fun setWeather(
        inActionMode: Boolean,
        locationForecast: LocationForecast,
        disable: Boolean
    ) {
        if (!inActionMode) {
            // Only the first three of the returned days are bound. Nothing is bound when the
            // forecast or its long intervals are null.
            locationForecast.forecast?.longIntervals?.let { longIntervals ->
                val days = IntervalUtil.get4NextDays(
                    longIntervals
                )

                binding.weatherDayView1.bindTo(days.today, disable)
                binding.weatherDayView2.bindTo(days.tomorrow, disable)
                binding.weatherDayView3.bindTo(days.inTwoDays, disable)
            }
        }
    }

    private fun setForecastName(
        locationForecast: LocationForecast,
        showGenericTitleForLocation: Boolean
    ) {
        val name = locationForecast.location.name
        // Title rules: for a geolocation, use the generic label when requested, else a status text
        // for states 2 and 16, else the name followed by the label in parentheses. For other
        // locations, use an error text for state 16, else the name, or an empty string when the
        // name is null.
        val title: String = if (locationForecast.location.isGeoLocation) {
            if (showGenericTitleForLocation) {
                context.getString(R.string.current_location)
            } else when (locationForecast.forecastState) {
                2 -> context.getString(R.string.status_searching)
                16 -> context.getString(R.string.status_unknown)
                else -> locationForecast.location.name + " (" + context.getString(R.string.current_location) + ")"
            }
        } else {
            if (locationForecast.forecastState == 16) {
                context.getString(R.string.location_generic_location_error)
            } else {
                name.orEmpty()
            }
        }
        binding.textViewHistoryName.text = title
    }


    private fun resetDays() {
        binding.weatherDayView1.visibility = View.INVISIBLE
        binding.weatherDayView2.visibility = View.INVISIBLE
        binding.weatherDayView3.visibility = View.INVISIBLE
    }

    private fun setForecastState(locationForecast: LocationForecast, disable: Boolean) {
        // State 16 together with the disable flag hides the days entirely and skips colouring.
        // Otherwise disabled days are drawn in grey scale and enabled days in colour.
        if (locationForecast.forecastState == 16 && disable) {
            resetDays()
            return
        }
        if (disable) {
            binding.weatherDayView1.greyScale()
            binding.weatherDayView2.greyScale()
            binding.weatherDayView3.greyScale()
        } else {
            binding.weatherDayView1.color()
            binding.weatherDayView2.color()
            binding.weatherDayView3.color()
        }
    }

}
