/*
 * Abstract base for home-screen widget services: each start command fetches the widget's forecast
 * place, and when that place is the current location and the network is up, it starts GPS updates,
 * reverse-geocodes the position to a place path and fetches that forecast instead. Accepted
 * forecast data with enough items triggers a nowcast request on an IO thread, and both results go
 * to the subclass's onUpdateForecast on the main thread. Subclasses supply layouts, RemoteViews
 * and the push step, while shared helpers build forecast rows, wind bitmaps, click intents and
 * message overlays. The isUpdating flag keeps start commands from launching overlapping updates,
 * and every Rx subscription is held in one composite that onDestroy clears.
 */
package no.renrolor.yr.view.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import javax.inject.Inject;

import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.yr.R;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerWidgetComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindDirectionDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationWrapperDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.service.util.PositionServiceUtil;
import no.renrolor.yr.view.MainActivity;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class WidgetService extends Service {

    /**
     * Public action names; their exact values must match wherever intents carrying them are built
     * or filtered.
     */
    public static final String FAVORITE_CHANGED = "no.renrolor.yr.view.widget.FAVORITE_CHANGED";
    public static final String UPDATE_REQUEST = "no.renrolor.yr.view.widget.UPDATE_REQUEST";
    public static final String TRANSPARENCY_CHANGED = "no.renrolor.yr.view.settings.TRANSPARENCY_CHANGED";

    @Inject
    AnalyticsLogger analyticsLogger;
    @Inject
    ForecastService forecastService;
    @Inject
    NowcastService nowcastService;
    @Inject
    PositionService positionService;
    @Inject
    GeoCodingService geoCodingService;

    /**
     * Holds every Rx subscription this service makes, so onDestroy can unsubscribe them all at
     * once and no callback touches the widget after the service is gone.
     */
    private CompositeSubscription compositeSub;
    /**
     * Last weather data accepted by setForecastPlace; the geocoding error path uses it to decide
     * whether to show an error, and getWindSymbol reads its latitude.
     */
    private WeatherDataDto currentWeatherDataDto;
    /**
     * Set by onStartCommand and cleared by setError or setForecastPlace, so a start command that
     * arrives while an update is still being dispatched is ignored.
     */
    private boolean isUpdating;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inject all objects annotated with @inject
        YrApplication application = (YrApplication) getApplication();
        // Injection has to finish here because positionService is used right below.
        inject(application.getAppComponent());

        compositeSub = new CompositeSubscription();
        // Connecting only registers the listener; positions reach updateLocation after
        // setForecastPlace calls startLocationUpdates.
        positionService.connect(getPositionListener());
    }

    @NonNull
    private PositionService.PositionListener getPositionListener() {
        return new PositionService.PositionListener() {
            @Override
            public void timeOut() {

            }

            @Override
            public void googlePlayServicesAreNotAvailable(boolean userRecoverableError, int resultCode) {
                // The message replaces the widget content through showMessage.
                showMessage(getString(R.string.google_play_services_not_available));
            }

            @Override
            public void onConnected() {
                // Do nothing
            }

            @Override
            public void onLocationServiceDeactivated() {
            }

            @Override
            public void updateLocation(Location location) {

                // The GPS fix is turned into a place in the app's language, and the place path
                // drives the forecast lookup.
                final Observable<ReverseGeoLocationWrapperDto> reverseGeoLocationObservable = geoCodingService.reverseGeoCode(location, LanguageUtil.getAppLanguage(getApplicationContext()));
                Subscription geoSubscription = reverseGeoLocationObservable.subscribe(new Subscriber<ReverseGeoLocationWrapperDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // A geocoding failure is shown only when there is no data yet or the shown
                        // data is old; otherwise the widget keeps its current content and the
                        // error is just logged.
                        if(currentWeatherDataDto==null || ForecastPlaceUtil.isDataOld(currentWeatherDataDto)) {
                            WidgetService.this.setError(throwable);
                        }
                        Timber.e(throwable, "Failed to get weather geodata from api");
                    }

                    @Override
                    public void onNext(ReverseGeoLocationWrapperDto reverseGeoLocationWrapperDto) {

                        if(reverseGeoLocationWrapperDto != null &&
                                reverseGeoLocationWrapperDto.getReverseGeolocationDtoList() != null &&
                                reverseGeoLocationWrapperDto.getReverseGeolocationDtoList().size() > 0) {
                            // Only the first geocoding result is used, and its path feeds
                            // updateForecastForGpsLocation.
                            ReverseGeoLocationDto reverseGeoLocationDto = reverseGeoLocationWrapperDto.getReverseGeolocationDtoList().get(0);
                            String locationPath = reverseGeoLocationDto.getReverseGeoTranslationDto().getPath();
                            WidgetService.this.updateForecastForGpsLocation(locationPath);
                        } else {
                            // A null wrapper, a null list or an empty list all end up here.
                            showMessage(getString(R.string.failed_to_get_location));
                        }
                    }
                });
                compositeSub.add(geoSubscription);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base class status is returned unchanged; this override only adds the guarded update.
        int status = super.onStartCommand(intent, flags, startId);
        // Repeated start commands do nothing until the running update clears isUpdating.
        if (!isUpdating) {
            isUpdating = true;
            updateForecast();
        }

        return status;
    }

    private void inject(AppComponent appComponent) {
        // Builds the widget component from the app component and the application context, and
        // fills the @Inject fields of this instance.
        DaggerWidgetComponent.builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped before disconnecting, so no position arrives while the
        // service is shutting down.
        positionService.stopLocationUpdates();
        positionService.disconnect();

        // Clearing unsubscribes pending geocoding, forecast and nowcast requests.
        compositeSub.clear();
        super.onDestroy();
    }

    private void updateForecast() {
        // Content is shown again first, so a message left from an earlier failure disappears
        // before new data loads.
        hideMessage();
        // Stops any GPS request from an earlier run so a late position cannot start a second
        // forecast fetch.
        positionService.stopLocationUpdates();

        String appLanguage = LanguageUtil.getAppLanguage(getApplicationContext());
        // Success goes to setForecastPlace, which may switch to GPS, and failure goes to setError.
        Subscription subscribe = forecastService.getWidgetForecast(appLanguage).subscribe(forecastPlace -> setForecastPlace(forecastPlace), throwable -> setError(throwable));
        compositeSub.add(subscribe);
    }

    private void updateForecastForGpsLocation(String locationPath) {
        hideMessage();

        // Location is checked again because it may have been switched off between the position fix
        // and this call.
        if (!PositionServiceUtil.isLocationAvailable(getApplicationContext())) {
            showMessage(getString(R.string.failed_to_get_location_disabled));
            return;
        }

        String appLanguage = LanguageUtil.getAppLanguage(getApplicationContext());
        // The result is wrapped in a new ForecastPlace carrying the geocoded path, so it takes the
        // same setForecastPlace route as the saved widget place.
        Subscription subscribe = forecastService.getForecastForPlaceForWidget(locationPath, appLanguage, false).subscribe(weatherDataDto -> {
            ForecastPlace forecastPlace = new ForecastPlace();
            forecastPlace.setPath(locationPath);
            forecastPlace.setWeatherDataDto(weatherDataDto);
            setForecastPlace(forecastPlace);
        }, throwable -> setError(throwable));
        compositeSub.add(subscribe);
    }

    private void updateNowcast(final ForecastPlace forecastPlace) {
        final WeatherDataDto weatherDataDto = forecastPlace.getWeatherDataDto();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the subclass updates the widget.
        Subscription subscribe = nowcastService.getNowcastForLocationObservable(weatherDataDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nowcastDataDto -> {
                    onUpdateForecast(nowcastDataDto, weatherDataDto);
                }, throwable -> {
                    // If the nowcast fails, an empty nowcast is passed instead, so the forecast
                    // still renders.
                    onUpdateForecast(NowcastDataDto.empty(), weatherDataDto);
                });
        compositeSub.add(subscribe);

    }

    /**
     * The message depends on connectivity: download_failed with a network, no_network without;
     * either way the update ends and a new start command can run.
     */
    final void setError(Throwable throwable) {
        if (AppHelper.haveNetworkConnection(WidgetService.this)) {
            showMessage(getString(R.string.download_failed));
        } else {
            showMessage(getString(R.string.no_network));
        }

        isUpdating = false;
        Timber.e(throwable, "Failed to load widget data");
    }

    /**
     * Subclass hook that receives the forecast and nowcast and builds the widget.
     */
    abstract void onUpdateForecast(NowcastDataDto nowcastDataDto, WeatherDataDto weatherDataDto);
    /**
     * Minimum forecast item count the subclass needs; setForecastPlace compares against it.
     */
    abstract int numberOfWeatherItemsToShow();

    final void setForecastPlace(ForecastPlace forecastPlace) {
        // The stored data is used when the place is not the current location, or when it is but
        // there is no network; only a current-location place with network falls through to a GPS
        // lookup.
        if (!ForecastPlaceUtil.isCurrentLocation(forecastPlace) || !AppHelper.haveNetworkConnection(WidgetService.this)) {
            Timber.d("setForecastPlace");
            currentWeatherDataDto = forecastPlace.getWeatherDataDto();

            int numberOfAvailableWeatherItems = 0;
            if (forecastPlace.getWeatherDataDto() != null &&
                    forecastPlace.getWeatherDataDto().getForecast() != null &&
                    forecastPlace.getWeatherDataDto().getForecast().getForecastWeatherList() != null) {
                numberOfAvailableWeatherItems = forecastPlace.getWeatherDataDto().getForecast().getForecastWeatherList().size();
            }
            // With a subclass needing 4 items and a forecast list of 3, or a missing list (counted
            // as 0), the no_network message is shown instead of partial content.
            if (numberOfAvailableWeatherItems < numberOfWeatherItemsToShow()) {
                showMessage(getString(R.string.no_network));
            } else {
                updateNowcast(forecastPlace);
            }

        } else {
            if (PositionServiceUtil.isLocationAvailable(getApplicationContext())) {
                // Positions then flow to updateLocation, then geocoding,
                // updateForecastForGpsLocation and back into setForecastPlace with the new place.
                positionService.startLocationUpdates();
            } else {
                // The update ends here, so a later onStartCommand call can run updateForecast
                // again.
                showMessage(getString(R.string.failed_to_get_location_disabled));
                isUpdating = false;
                return;
            }
        }

        // The flag is cleared once the work is dispatched, before the nowcast or the GPS result
        // arrives.
        isUpdating = false;
    }

	public void appendForecastViews(RemoteViews remoteViews, List<ForecastWeatherItemDto> dataList, Boolean showSeparators) {
        // The container is emptied first, so repeated calls never stack rows from earlier updates.
        remoteViews.removeAllViews(R.id.forecastContainer);

        for (ForecastWeatherItemDto data : dataList) {
			appendForecastView(remoteViews, data);

            if (showSeparators) {
                // A separator goes between items but not after the last; 3 items give 2
                // separators.
                if (dataList.indexOf(data) != dataList.size() - 1) {
			        appendForecastSeparatorView(remoteViews);
		        }
            }
		}
	}

	public void appendForecastView(final RemoteViews remoteViews, final ForecastWeatherItemDto data) {
        // Each item is its own nested RemoteViews built from the subclass's item layout and added
        // to the forecast container.
        RemoteViews appendViews = new RemoteViews(getPackageName(), getForecastItemLayout());
        appendViews.setImageViewResource(R.id.symbol, getSymbolImage(data));

        appendViews.setViewVisibility(R.id.symbol, View.VISIBLE);
        appendViews.setTextViewText(R.id.temperature, getTemperatureText(data));
        appendViews.setTextViewText(R.id.period, getPeriodText(data, false));

        remoteViews.addView(R.id.forecastContainer, appendViews);
	}

    abstract int getForecastItemLayout();

    public void appendForecastSeparatorView(final RemoteViews remoteViews) {
        // The separator is a fixed layout added to the same container as the items, so its
        // position follows the call order.
        RemoteViews appendViews = new RemoteViews(getPackageName(), R.layout.widget_forecast_separator);

        remoteViews.addView(R.id.forecastContainer, appendViews);
    }


    abstract RemoteViews getRemoteViews();


    public RemoteViews getRemoteViewsForWidget(int layout) {
        // Get a remoteView to update
        RemoteViews remoteViews = new RemoteViews(getPackageName(), layout);
        // The background alpha comes from the inverted preference value in getTransparency.
        remoteViews.setInt(R.id.backgroundShape, "setAlpha", getTransparency());

        // Make click on the widget open the app
        remoteViews.setOnClickPendingIntent(R.id.messageContainer, getWidgetClickIntent(this));
        // Both the message and the content area open the app, so a tap works whichever one is
        // visible.
        remoteViews.setOnClickPendingIntent(R.id.contentContainer, getWidgetClickIntent(this));

        return remoteViews;
    }

    public void pushRemoteViewsToWidget(RemoteViews remoteViews, Class provider) {
        // Update the widgets using new remoteview
        ComponentName widget = new ComponentName(this, provider);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);

        try {
            // Any exception from the widget manager is logged and reported instead of being thrown
            // to the caller.
            manager.updateAppWidget(widget, remoteViews);

        } catch (Exception e) {
            Timber.e("pushRemoteViewsToWidget", e);
            logToCrashlytics(e);
        }
    }

    abstract void pushRemoteViews(RemoteViews message);



    public PendingIntent getWidgetClickIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the intent's own URI form as its data makes the data part of the intent's identity
        // when pending intents are matched.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        intent.putExtra("WIDGET_OPEN_APP_KEY", true);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void logToCrashlytics(Exception e) {
        // Exceptions are reported only when the debugging boolean resource is false.
        if (!getResources().getBoolean(R.bool.debugging)) {
            Crashlytics.logException(e);
        }
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    public int getTransparency() {
        // When nothing is stored, 128 is used, giving alpha 127; a stored 0 gives 255 (opaque) and
        // a stored 255 gives 0 (fully transparent).
        int preferenceValue = getPreferences().getInt(
                getString(R.string.preference_widget_transparency),
                128);

        // The stored transparency is inverted to get the alpha value
        return 255 - preferenceValue;
    }

	public String getPeriodText(ForecastWeatherItemDto forecastWeatherItemDto, boolean adjustPeriod) {
        DateTime fromDateTime = forecastWeatherItemDto.getFromDateTime();
		DateTime toDateTime = forecastWeatherItemDto.getToDateTime();

		return WeatherUtil.getPeriod(getApplicationContext(), fromDateTime, toDateTime, adjustPeriod);
	}

	public String getTemperatureText(ForecastWeatherItemDto forecastWeatherItemDto) {
		return WeatherUtil.getTemperature(getApplicationContext(), forecastWeatherItemDto.getTemperature(), false);
	}

	public String getWindspeedText(ForecastWeatherItemDto forecastWeatherItemDto) {
		return WeatherUtil.getWindSpeed(getApplicationContext(), forecastWeatherItemDto.getWindSpeed());
	}

	public Bitmap getWindSymbol(ForecastWeatherItemDto forecastWeatherItemDto) {
		ForecastWindDirectionDto windDirection = forecastWeatherItemDto.getWindDirection();
		ForecastWindSpeedDto windSpeed = forecastWeatherItemDto.getWindSpeed();

        // Stays null when WeatherUtil returns no drawable (id 0), so callers can get null.
        Bitmap cooked = null;
        boolean isOnSouthernHemisphere = false;
        if (currentWeatherDataDto != null) {
            // A negative latitude counts as the southern hemisphere; with no current data the
            // northern one is assumed.
            isOnSouthernHemisphere = currentWeatherDataDto.getLocation().getLocation().getLatitude() < 0;
        }
        int drawableId = WeatherUtil.getWindIndicator(getApplicationContext(), windDirection, windSpeed, isOnSouthernHemisphere );
        if (drawableId != 0) {
            Bitmap raw = BitmapFactory.decodeResource(getResources(), drawableId);
            // A blank ARGB_4444 bitmap the size of the source is drawn onto, so rotation does not
            // change its size.
            cooked = Bitmap.createBitmap(raw.getWidth(), raw.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(cooked);

            // The arrow is rotated about its centre only when the speed is above 0 m/s; calm wind
            // keeps the unrotated drawable.
            if(windSpeed.getMps()>0){
                double windDirectionAngle = WeatherUtil.getWindDirection(windDirection);
                canvas.rotate((float)windDirectionAngle, raw.getWidth() / 2,  raw.getHeight() / 2);
            }
            canvas.drawBitmap(raw, 0, 0, new Paint());
            // SRC_IN with opaque white turns every drawn pixel white while keeping its alpha, so
            // the icon keeps its shape in white.
            canvas.drawColor( 0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        }

		return cooked;
	}

	public int getSymbolImage(ForecastWeatherItemDto forecastWeatherItemDto) {
		// The symbol's icon name is mapped to a drawable resource id by WeatherUtil.
		String weatherIcon = forecastWeatherItemDto.getSymbol().getWeatherIcon();
		return WeatherUtil.getIconResource(getApplicationContext(), weatherIcon);
	}

    /**
     * Shows a message instead of content
     */
    private void showMessage(String messageText) {
        // A fresh RemoteViews from the subclass is used, with the message shown and the content
        // hidden, then pushed at once.
        RemoteViews message = getRemoteViews();
        message.setTextViewText(R.id.message, messageText);
        message.setViewVisibility(R.id.messageContainer, View.VISIBLE);
        message.setViewVisibility(R.id.contentContainer, View.GONE);
        pushRemoteViews(message);
    }

    private void hideMessage() {
        // The reverse of showMessage: the message is hidden, the content is shown, and the result
        // is pushed.
        RemoteViews message = getRemoteViews();
        message.setViewVisibility(R.id.messageContainer, View.GONE);
        message.setViewVisibility(R.id.contentContainer, View.VISIBLE);
        pushRemoteViews(message);
    }
}
