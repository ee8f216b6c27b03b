/*
 * Builds the RemoteViews for one home-screen weather widget and sends them to AppWidgetManager.
 * Construction picks a layout from the widget type and wires the click intents. A caller then
 * records one state with loadWeather, setWeather, weatherCouldNotBeLoaded or noNewLocationToLoad,
 * and calls pushChanges so those recorded actions reach the screen. Each state method calls
 * setThemeRemoteView, which reads the dark flag and transparency for this widget id and may change
 * the text colors that the forecast rows later use. For the large type, a nowcast chart may be
 * drawn offscreen into a bitmap, with a text summary as the fallback.
 */
package no.renrolor.yr.widget.view

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.AlarmClock
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import java.util.TimeZone

import no.renrolor.yr.AppIds
import no.renrolor.yr.R
import no.renrolor.yr.common.util.AppUtils
import app.forecast9.ForecastIntervalFormatter
import no.renrolor.yr.common.util.LanguageProviderImpl
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.common.util.boutil.PrecipitationUtil
import no.renrolor.yr.common.util.notification.NotificationIcons
import no.renrolor.yr.common.view.chart.LineChartView
import no.renrolor.yr.common.view.wind.CircularWindView
import no.renrolor.yr.domain.dto.CloudCoverage
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.main.view.MainListAndWeatherDetailActivity
import no.renrolor.yr.weatherdetail.WeatherDetailActivity
import no.renrolor.yr.weatherdetail.visualization.view.nowcast.NowcastView
import no.renrolor.yr.widget.configuration.WidgetConfigurationActivity
import no.renrolor.yr.widget.util.WidgetProviderInfo
import no.renrolor.yr.widget.util.WidgetUtil
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yr.weathersymbols.SymbolConverter
import app.forecast9.WindFormatter
import timber.log.Timber

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * context is a var because init replaces it with the localized context from LanguageProviderImpl.
 * Every later string and resource lookup then uses that locale.
 */
class WidgetRemoteViewHelper(var context: Context, private val widgetInfo: WidgetProviderInfo, private val appWidgetId: Int) {

        private val packageName = context.packageName
        /**
         * These initializers run before init swaps in the localized context. setThemeRemoteView
         * overwrites both colors with stronger ones when the background is mostly transparent, and
         * the new values stay for the rest of this instance's life.
         */
        private var textColor = ContextCompat.getColor(context, if (isDark) R.color.white else R.color.darker_gray_text)
        private var alternateTextColor = ContextCompat.getColor(context, if (isDark) R.color.gray_text else R.color.darker_gray_text)
        /**
         * Each setter only records an action on this one RemoteViews object. Nothing appears on
         * screen until pushChanges sends it.
         */
        private val remoteViews: RemoteViews

        init {
            context = setLocale(context) ?: context
            // WITH_CLOCK and LARGE have their own layouts. Every other type, including SMALL,
            // falls back to the small layout.
            val layoutResId = when (widgetInfo.type) {
                WidgetUtil.Type.WITH_CLOCK -> R.layout.layout_widget_large_clock
                WidgetUtil.Type.LARGE -> R.layout.layout_widget_large_weather_detail
                else -> R.layout.layout_widget_small
            }
            remoteViews = createRemoteView(layoutResId)
        }

        private fun setLocale(context: Context): Context? {
            return LanguageProviderImpl.attach(context)
        }

        /**
         * Only the clock layout has textViewDate, so other types skip this. Example: day 7 in
         * March gives "07." and "March", which is set as "07. March". In Norwegian the first
         * letter of the month is lowercased.
         */
        private fun updateDate(timezone: TimeZone? = null) {
            if (widgetInfo.type == WidgetUtil.Type.WITH_CLOCK) {
                val zoneDateTimeAtDevice = getZoneNow(timezone)
                val date = zoneDateTimeAtDevice.format(DateTimeFormatter.ofPattern(DATE_FORMAT))
                val month = zoneDateTimeAtDevice.format(DateTimeFormatter.ofPattern(MONTH_FORMAT)).let {
                    if (LanguageProviderImpl.isNorwegian(context)) it?.decapitalize() else it
                }
                Timber.d("date: $date $month")
                remoteViews.setTextViewText(R.id.textViewDate, "$date $month")
            }
        }

        /**
         * A null or blank zone id falls back to the device's default zone. Any other id goes to
         * ZoneId.of, which throws if it cannot parse the id.
         */
        private fun getZoneNow(timezone: TimeZone?): ZonedDateTime {
            val id = timezone?.id
            return if (id == null || id.isBlank()) {
                ZonedDateTime.now()
            } else {
                ZonedDateTime.now(ZoneId.of(id))
            }
        }

        /**
         * Applies the background, the retry icon and the text colors for the current dark/light
         * setting. This must run before any forecast rows are appended, because those rows read
         * textColor and alternateTextColor.
         */
        private fun setThemeRemoteView() {
            // Widget transparency is a percentage; convert it to an opacity between 0 and 255
            val alpha = 255 - (255 * AppUtils.getWidgetTransparency(context, appWidgetId)) / 100

            remoteViews.setInt(R.id.backgroundShape, "setAlpha", alpha);
            remoteViews.setInt(R.id.backgroundShape, "setImageResource", if (isDark) R.drawable.widget_background_dark else R.drawable.widget_background_light)
            setImageForRemoteView(context, if (isDark) R.drawable.ic_autorenew_white_24dp else R.drawable.ic_autorenew_black_24dp, remoteViews, R.id.buttonRetry)

            // Below half opacity, the text sits mostly on the home-screen wallpaper. Both colors
            // then switch to plain white or black. The alternate color becomes the same as the
            // main one, so time labels lose their gray tone.
            if (alpha < 127) {
                textColor = ContextCompat.getColor(context, if (isDark) R.color.white else R.color.black)
                alternateTextColor = textColor
            }

            // The small layout only has the location name among these text views, so the other
            // color calls apply only to larger layouts.
            if (widgetInfo.small) {
                remoteViews.setTextColor(R.id.textViewLocationName, textColor)
            } else {
                remoteViews.setTextColor(R.id.textViewLocationName, textColor)
                remoteViews.setTextColor(R.id.textViewDate, textColor)
                remoteViews.setTextColor(R.id.mainForecastItemTemperature, textColor)
                if (widgetInfo.type == WidgetUtil.Type.LARGE) {
                    val iconTempMax = if (!isDark) R.drawable.ic_image_arrow_max else R.drawable.ic_image_arrow_max_white
                    val iconTempMin = if (!isDark) R.drawable.ic_image_arrow_min else R.drawable.ic_image_arrow_min_white
                    remoteViews.setImageViewResource(R.id.temperatureIconMax, iconTempMax)
                    remoteViews.setImageViewResource(R.id.temperatureIconMin, iconTempMin)
                    remoteViews.setTextColor(R.id.textViewForecastSummary, textColor)
                    remoteViews.setTextColor(R.id.textViewTemperatureMax, textColor)
                    remoteViews.setTextColor(R.id.textViewTemperatureMin, textColor)
                }
                if (widgetInfo.type == WidgetUtil.Type.WITH_CLOCK) {
                    remoteViews.setTextColor(R.id.textClock, textColor)
                }
            }
        }

        /**
         * Shows the retry state. stopLoading runs first because it makes the logo visible and
         * hides the retry button, and the next two lines then reverse both. The retry button sends
         * a broadcast back to this widget's provider.
         */
        fun weatherCouldNotBeLoaded() {
            Timber.d("weatherCouldNotBeLoaded()")
            hideErrorMessage()
            setThemeRemoteView()
            stopLoading()
            remoteViews.setViewVisibility(R.id.imageViewLogo, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.buttonRetry, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(R.id.buttonRetry, getRetryIntent())
        }

        /**
         * Same retry state as weatherCouldNotBeLoaded. The error overlay text is shown only when
         * getErrorMessage recognizes the throwable. Any other error leaves the overlay hidden.
         */
        fun noNewLocationToLoad(throwable: Throwable) {
            setThemeRemoteView()
            stopLoading()
            hideErrorMessage()
            getErrorMessage(throwable)?.let {
                setErrorMessage(it)
            }
            remoteViews.setViewVisibility(R.id.imageViewLogo, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.buttonRetry, View.VISIBLE)
            remoteViews.setOnClickPendingIntent(R.id.buttonRetry, getRetryIntent())
        }

        /**
         * Maps the two location exceptions that need user action to string resources. Every other
         * throwable gives null.
         */
        fun getErrorMessage(t: Throwable): Int? = when(t) {
            is GeoLocationException.ResolutionRequired -> R.string.location_service_off
            is GeoLocationException.PermissionRequired -> R.string.location_permission_missing
            else -> null
        }

        private fun setErrorMessage(message: Int) {
            remoteViews.setViewVisibility(R.id.errorOverlay, View.VISIBLE)
            remoteViews.setTextViewText(R.id.errorOverlayText, context.getString(message))
        }

        private fun hideErrorMessage() {
            remoteViews.setViewVisibility(R.id.errorOverlay, View.INVISIBLE)
        }

        /**
         * The widget id is appended to the action so each widget gets its own broadcast. The
         * PendingIntent from getPendingSelfIntent uses request code 0, so the action is the only
         * thing that tells widgets apart.
         */
        private fun getRetryIntent() : PendingIntent {
            return getPendingSelfIntent(context, "no.renrolor.yr.view.widget.ACTION_RETRY" + appWidgetId)
        }

        /**
         * Loading state: logo and progress bar shown, retry button removed.
         */
        fun loadWeather() {
            setThemeRemoteView()
            startLoading()
        }

        private fun startLoading() {
            remoteViews.setViewVisibility(R.id.imageViewLogo, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.buttonRetry, View.GONE)
            remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE)
        }

        private fun stopLoading() {
            remoteViews.setViewVisibility(R.id.imageViewLogo, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.buttonRetry, View.GONE)
            remoteViews.setViewVisibility(R.id.progressBar, View.GONE)
        }

        /**
         * Shows a loaded forecast. stopLoading, the theme and the overlay reset run even when
         * forecast is null, and the method returns early in that case. nextDays must not be empty,
         * because first() throws on an empty list.
         */
        fun setWeather(locationForecast: LocationForecast, nextDays: List<ForecastIntervalDto>, windAvailable: Boolean) {
            Timber.d("setWeather() locationForecast.id = ${locationForecast.location.id}, " +
                     "locationForecast.state = ${locationForecast.forecastState}, " +
                     "nextDays: ${nextDays.size}")

            stopLoading()
            setThemeRemoteView()
            hideErrorMessage()

            if (locationForecast.forecast == null) return

            // The first interval is the "now" item. It gives the main symbol, the main temperature
            // and the wind.
            val nearForecast = nextDays.first()

            setSymbolImageForRemoteView(nearForecast, remoteViews, R.id.mainForecastItemSymbol)

            setIsCurrentLocation(locationForecast)

            setNotification(locationForecast)

            remoteViews.setTextViewText(R.id.textViewLocationName, locationForecast.location.name)
            remoteViews.setViewVisibility(R.id.mainForecastItemSymbol, View.VISIBLE)
            remoteViews.setTextViewText(R.id.mainForecastItemTemperature, WidgetUtil.getTemperatureText(context, nearForecast))

            // The small widget keeps the first item and drops the last two, so 6 intervals give
            // indices 0 to 3. Other widgets skip the first item, which is already shown as the
            // main forecast, so 6 intervals give indices 1 to 5. The small case needs at least two
            // items.
            val forecastItems = if (widgetInfo.small) nextDays.subList(0, nextDays.size - 2) else nextDays.subList(1, nextDays.size)

            appendForecastViews(remoteViews, forecastItems, R.layout.layout_widget_forecast_item)

            if (widgetInfo.type == WidgetUtil.Type.WITH_CLOCK) {
                // The clock and date use the location's time zone when it has one. Otherwise the
                // clock keeps the device zone and the date uses the device zone.
                locationForecast.location.timeZone?.let {
                    val timeZone = TimeZone.getTimeZone(it)
                    // setString calls TextClock.setTimeZone by name, so the clock view keeps
                    // ticking in the location's zone with no more updates.
                    remoteViews.setString(R.id.textClock, "setTimeZone", timeZone.id)
                    updateDate(timeZone)
                } ?: updateDate()
                val size = context.resources.getDimension(R.dimen.text_size_widget_time)
                remoteViews.setTextViewTextSize(R.id.textClock, TypedValue.COMPLEX_UNIT_PX, size)
            }

            // The wind layout exists only outside SMALL. When no wind is available, the layout is
            // hidden rather than showing zero.
            if (widgetInfo.type != WidgetUtil.Type.SMALL) {
                if (windAvailable) {
                    setWind(nearForecast)
                } else {
                    hideWind()
                }
            }

            // The summary is the default, and the nowcast chart replaces it only when three things
            // hold: a nowcast exists, the location has a non-empty "now" link, and
            // PrecipitationUtil reports precipitation.
            if (widgetInfo.type == WidgetUtil.Type.LARGE) {
                remoteViews.setViewVisibility(R.id.layoutForecastSummary, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.layoutNowcast, View.GONE)
                val nowcast = locationForecast.nowcast
                val url = locationForecast.location.links?.now?.href
                val hasUrl = url != null && url.isNotEmpty()
                val hasRain = nowcast?.let { with(PrecipitationUtil) { it.hasPrecipitation() } } ?: false
                if (nowcast != null && hasUrl && hasRain) {
                    setNowCast(nowcast, locationForecast)
                } else {
                    setForecastText(locationForecast)
                }
            }
        }

        private fun hideWind() {
            remoteViews.setViewVisibility(R.id.layoutWind, View.GONE)
        }

        /**
         * Missing wind data counts as calm from direction 0. The arrow icon is rotated by the
         * direction plus 180 degrees, so 90 gives 270. At 17 m/s or more the wind counts as
         * strong: the icon changes and the text turns white for contrast.
         */
        private fun setWind(nearForecast: ForecastIntervalDto) {
            val wind = nearForecast.wind
            val windSpeedMetersPerSecond = wind?.speed ?: 0F
            val windDirection = wind?.direction ?: 0F
            // Speed is compared against 17 in m/s, before conversion. Only the displayed number
            // goes through WindFormatter.convertSpeed and rounding.
            val windSpeed = Math.round(WindFormatter.convertSpeed(windSpeedMetersPerSecond))
            val windDirectionRotation = Math.round(windDirection + 180F)
            val strongWind = windSpeedMetersPerSecond >= 17F
            val background = CircularWindView.selectIconResource(isDark, strongWind)

            val windTextColor = if (strongWind) Color.WHITE else textColor
            remoteViews.setTextColor(R.id.textViewWind, windTextColor)
            remoteViews.setTextViewText(R.id.textViewWind, windSpeed.toString())

            remoteViews.setViewVisibility(R.id.layoutWind, View.VISIBLE)
            setImageForRemoteView(context, background, remoteViews, R.id.imageViewWind, windDirectionRotation)
        }

        private fun setNotification(locationForecast: LocationForecast) {
            if (NotificationUtil.haveNotification(locationForecast)) {
                // The icon is a bitmap built at runtime, so it is set with setImageViewBitmap
                // instead of a resource id.
                val icon = NotificationIcons.createIcon(context, locationForecast.notificationsWrapperDto)
                remoteViews.setImageViewBitmap(R.id.imageViewNotification, icon)
                remoteViews.setViewVisibility(R.id.imageViewNotification, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.imageViewNotification, View.GONE)
            }
        }

        private fun setIsCurrentLocation(locationForecast: LocationForecast) {
            if (locationForecast.location.isGeoLocation) {
                val gpsIcon = if (isDark) R.drawable.ic_gps_fixed_white_20dp else R.drawable.ic_gps_fixed_black_20dp
                setImageForRemoteView(context, gpsIcon, remoteViews, R.id.imageViewGps)
                remoteViews.setViewVisibility(R.id.imageViewGps, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.imageViewGps, View.GONE)
            }
        }

        /**
         * If rendering fails and returns null, this falls back to the text summary, so the large
         * widget never ends up with an empty middle area.
         */
        private fun setNowCast(nowcast: NowcastDto, locationForecast: LocationForecast) {
            val nowcastBitmap = renderNowcast(nowcast)
            if (nowcastBitmap != null) {
                remoteViews.setImageViewBitmap(R.id.layoutNowcast, nowcastBitmap)
                remoteViews.setViewVisibility(R.id.layoutForecastSummary, View.GONE)
                remoteViews.setViewVisibility(R.id.layoutNowcast, View.VISIBLE)
            } else {
                setForecastText(locationForecast)
            }
        }

        /**
         * Lays out a NowcastView offscreen, no larger than the widget nowcast dimensions, and
         * draws it into a bitmap of its measured size. The nowcast data is set after layout but
         * before draw. Any exception is logged and gives null, including createBitmap failing on a
         * zero measured size.
         */
        private fun renderNowcast(nowcast: NowcastDto): Bitmap? {
            return try {
                val nowcastView = NowcastView(context, null)
                if (isDark) {
                    nowcastView.theme = NowcastView.NowcastTheme.WIDGET_DARK
                } else {
                    nowcastView.theme = NowcastView.NowcastTheme.WIDGET_LIGHT
                }
                nowcastView.blinkerType = NowcastView.BlinkerType.STALE
                val nowcastWidth = context.resources.getDimensionPixelSize(R.dimen.nowcast_widget_width)
                val nowcastHeight = context.resources.getDimensionPixelSize(R.dimen.nowcast_widget_height)

                nowcastView.measure(
                        View.MeasureSpec.makeMeasureSpec(nowcastWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(nowcastHeight, View.MeasureSpec.AT_MOST))

                nowcastView.layout(0, 0, nowcastView.measuredWidth, nowcastView.measuredHeight)

                val bitmap = Bitmap.createBitmap(nowcastView.measuredWidth, nowcastView.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                nowcastView.setNowcast(nowcast)
                (nowcastView.findViewById<LineChartView>(AppIds.ViewIds.nowcastChart)).refresh()

                nowcastView.draw(canvas)
                bitmap
            } catch (e: Exception) {
                Timber.e(e, "renderNowcast ${e.message}")
                return null
            }
        }

        private fun setForecastText(locationForecast: LocationForecast) {
            remoteViews.setViewVisibility(R.id.layoutMaxMinTemp, View.GONE)
            val forecastText = locationForecast.autoText?.text ?: ""
            remoteViews.setTextViewText(R.id.textViewForecastSummary, forecastText)
        }

        /**
         * Read again on every access, so each state change uses the widget's current theme
         * setting.
         */
        private val isDark
            get() = AppUtils.isWidgetDark(context, appWidgetId)

        /**
         * Sends every action recorded so far. Failures are only logged, so the caller gets no sign
         * that the update was dropped.
         */
        fun pushChanges() {
            Timber.d("pushChanges()")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } catch (e: Exception) {
                Timber.e(e, "pushChanges failed")
            }
        }

        /**
         * Both containers are cleared first so that rebuilding on every update does not add
         * duplicate rows. Time labels and forecast cells are added in the same order so that their
         * columns line up.
         */
        private fun appendForecastViews(remoteViews: RemoteViews, forecasts: List<ForecastIntervalDto>, layoutResId: Int) {
            remoteViews.removeAllViews(R.id.forecastContainer)
            remoteViews.removeAllViews(R.id.forecastTimeContainer)
            forecasts.forEach {
                appendForecastTimeView(it, remoteViews, alternateTextColor)
                appendForecastRemoteView(it, remoteViews, layoutResId, textColor)
            }
        }

        private fun appendForecastTimeView(mainForecastItem: ForecastIntervalDto, remoteViews: RemoteViews, textColor: Int) {
            val timestampRemoteView = RemoteViews(packageName, R.layout.layout_widget_forecast_timestamp)
            timestampRemoteView.setTextViewText(R.id.timeLabel, ForecastIntervalFormatter.formatStartTime(mainForecastItem))
            timestampRemoteView.setTextColor(R.id.timeLabel, textColor)
            remoteViews.addView(R.id.forecastTimeContainer, timestampRemoteView)
        }

        private fun appendForecastRemoteView(mainForecastItem: ForecastIntervalDto, remoteViews: RemoteViews, layoutResId: Int, textColor: Int) {
            val forecastRemoteView = RemoteViews(packageName, layoutResId)
            setSymbolImageForRemoteView(mainForecastItem, forecastRemoteView, R.id.symbol)
            forecastRemoteView.setTextViewText(R.id.temperature, WidgetUtil.getTemperatureText(context, mainForecastItem))
            forecastRemoteView.setTextColor(R.id.temperature, textColor)
            remoteViews.addView(R.id.forecastContainer, forecastRemoteView)
        }

        /**
         * When the interval has no symbol, -1 is passed as the resource id.
         */
        private fun setSymbolImageForRemoteView(mainForecastItem: ForecastIntervalDto, remoteViews: RemoteViews, viewId: Int) {
            val symbol = mainForecastItem.symbol
            val resourceId = symbol?.let { SymbolConverter.getSymbolDrawableID(context, it, if (isDark) SymbolConverter.SymbolType.DARK else SymbolConverter.SymbolType.LIGHT) } ?: -1

            setImageForRemoteView(context, resourceId, remoteViews, viewId)
        }

        /**
         * Click targets are fixed per layout, so they are set once here instead of on every state
         * update.
         */
        private fun createRemoteView(layoutResId: Int): RemoteViews {
            val views = RemoteViews(packageName, layoutResId)
            views.setOnClickPendingIntent(R.id.contentContainer, getWidgetClickIntent(context))
            views.setOnClickPendingIntent(R.id.layoutSettingsArea, getWidgetSettingClickIntent(context))
            if (widgetInfo.type == WidgetUtil.Type.WITH_CLOCK) {
                getClockClickIntent(context)?.let {
                    views.setOnClickPendingIntent(R.id.layoutClock, it)
                }
            }
            return views
        }

        private fun getWidgetSettingClickIntent(context: Context): PendingIntent {
            val intent = Intent(context, WidgetConfigurationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The data URI holds the widget id, so the intents for different widgets are not
            // equal. With FLAG_UPDATE_CURRENT, one widget's extras then never replace another's.
            intent.setData(Uri.withAppendedPath(Uri.parse("abc://widget/id/"), appWidgetId.toString()))
            return PendingIntent.getActivity(context, appWidgetId, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT)
        }

        private fun getWidgetClickIntent(context: Context): PendingIntent {
            val activity = if (AppUtils.useWeatherDetailActivity(context)) {
                WeatherDetailActivity::class.java
            } else {
                MainListAndWeatherDetailActivity::class.java
            }
            val intent = Intent(context, activity)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The intent's own URI form is set as its data before the widget id extra is added.
            // The request code is the widget id, so each widget still gets its own PendingIntent.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))

            intent.putExtra(FROM_WIDGET_ID, appWidgetId)

            return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * ACTION_SHOW_ALARMS is only available from KitKat, so older devices open the set-alarm
         * screen instead.
         */
        private fun getClockClickIntent(context: Context): PendingIntent? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val intent = Intent(AlarmClock.ACTION_SHOW_ALARMS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                PendingIntent.getActivity(context, appWidgetId, intent,  PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                val intent = Intent(AlarmClock.ACTION_SET_ALARM).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                PendingIntent.getActivity(context,  appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(context, widgetInfo.provider)
            intent.action = action
            return PendingIntent.getBroadcast(context, 0, intent, 0)
        }

        @SuppressLint("RestrictedApi")
        private fun setImageForRemoteView(context: Context, drawableResId: Int, remoteViews: RemoteViews, viewId: Int, rotation: Int? = null) {
            if (viewId <= 0) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rotation == null) {
                try {
                    remoteViews.setImageViewResource(viewId, drawableResId)
                } catch (e: Resources.NotFoundException) {
                    Timber.w(e, "Resource not found")
                }
            } else {
                // AppCompatDrawableManager can load vector drawables on older platforms. When the
                // drawable cannot be loaded, nothing is set.
                val drawable =  androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(context, drawableResId) ?: return

                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                if (rotation != null) {
                    canvas.rotate(rotation.toFloat(), (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
                }
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                remoteViews.setImageViewBitmap(viewId, bitmap)
            }
        }

        fun debugLog(msg: String) {
            Timber.tag("WIDGET").d(msg)
        }

        companion object {
            /**
             * Extra key that tells the opened activity which widget launched it.
             */
            const val FROM_WIDGET_ID = "FROM_WIDGET_ID"
            const val DATE_FORMAT = "dd."
            const val MONTH_FORMAT = "MMMM"
        }

}
