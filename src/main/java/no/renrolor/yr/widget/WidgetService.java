/*
 * Keeps a home-screen forecast widget current. A start command redraws the last loaded place and
 * then refreshes. With location-aware forecasts enabled, the refresh takes one position fix,
 * resolves it to a place off the main thread and downloads that place's forecast; otherwise it
 * downloads the favorite place stored in preferences. A successful download is kept in lastPlace
 * and lastUpdated, which decide whether a later refresh may reuse it. Receivers for time changes
 * and screen unlock redraw or refresh between starts, while subclasses supply the layout, the
 * drawing of a place and the widget to push to.
 */
package no.renrolor.yr.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import no.lanlelin.network.NetworkStatus;
import no.renrolor.yr.R;
import no.renrolor.yr.Yr;
import no.renrolor.yr.activity.MainActivity;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.interfaces.ForecastPresenterDelegate;
import no.renrolor.yr.business.interfaces.PositionServiceUpdate;
import no.renrolor.yr.business.services.LocationService;
import no.renrolor.yr.business.services.PositionService;
import no.renrolor.yr.business.tasks.ForecastFetcher;
import no.renrolor.yr.business.utils.StaticHelper;

// base service for the small and large widgets
abstract class WidgetService extends Service {

    /**
     * Created anew for each position fix and used by the background lookup task.
     */
    LocationService mLocationService;

    /**
     * Non-null only while waiting for a position fix; stopLocationFetch unregisters it and clears
     * it.
     */
    PositionService mPositionService;

    ForecastFetcher mForecastFetcher;

    /**
     * Time of the last successful download; null makes the next refresh download.
     */
    private Date lastUpdated;

    /**
     * Last place that downloaded with at least four forecast entries; it is redrawn on time
     * changes and compared by link with newly found places.
     */
    private ForecastPlace lastPlace;

    /**
     * The time tick arrives every minute so the widget's date and time can be redrawn; tick
     * broadcasts reach only receivers registered in code, which is why registration happens in
     * onCreate.
     */
    static final IntentFilter mTimeIntentFilter;

    static final IntentFilter mUserIntentFilter;
    static {
        mTimeIntentFilter = new IntentFilter();
        mTimeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        mTimeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mTimeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);

        mUserIntentFilter = new IntentFilter();
        mUserIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each registration is paired with an unregister in onDestroy; unregistering a receiver
        // that was never registered throws.
        registerReceiver(timeChangedReceiver, mTimeIntentFilter);
        registerReceiver(userChangedReceiver, mUserIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any pending position listener so it cannot call back into a destroyed service.
        stopLocationFetch();
        unregisterReceiver(timeChangedReceiver);
        unregisterReceiver(userChangedReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Redraws from memory first, so the widget shows the cached forecast, or just the header
        // when lastPlace is null, while the refresh runs.
        updatePlace(lastPlace);

        updateForecast();

        return super.onStartCommand(intent, flags, startId);
    }

    final BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws without using the network; the subclasses' getRemoteViews stamps the current
            // date and time.
            if (lastPlace != null) {
                updatePlace(lastPlace);
            }
        }
    };

    final BroadcastReceiver userChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // update on unlock
            if (isLocationAwareForecastEnabled() && isLocationManagerEnabled()) {
                // A new position is taken on each unlock, and the place check after the fix
                // decides whether to download.
                startLocationFetch();
            } else {
                // Without location, the favorite place is downloaded only once the cached forecast
                // has expired.
                if (shouldUpdateForecast()) {
                    updateForecast();
                }
            }
        }
    };

    private void updateForecast() {
        // Without a connection, only the no-network message is shown and the cached state is kept.
        if (NetworkStatus.hasInternetConnection(this)) {
            // Pushes views that show the content container before the fetch fills it.
            hideMessage();

            if (isLocationAwareForecastEnabled()) {
                if (isLocationManagerEnabled()) {
                    startLocationFetch();
                } else {
                    showMessage(getString(R.string.widget_no_position));
                }
            } else {
                // A missing or unknown favorite yields null, which redraws the widget with no
                // place.
                ForecastPlace forecastPlace = getFavoritePlace();
                startForecastFetchIfValid(forecastPlace);
            }
        } else {
            showMessage(getString(R.string.widget_no_network));
        }
    }

    /**
     * Builds fresh views, so the push replaces the whole widget and any drawn forecast disappears
     * until the next updatePlace.
     */
    private void showMessage(String message) {
        RemoteViews remoteViews;

        remoteViews = getRemoteViews();
        remoteViews.setTextViewText(R.id.message, message);

        remoteViews.setViewVisibility(R.id.messageContainer, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.contentContainer, View.GONE);

        pushRemoteViews(remoteViews);
    }

    private void hideMessage() {
        RemoteViews remoteViews;

        remoteViews = getRemoteViews();

        remoteViews.setViewVisibility(R.id.messageContainer, View.GONE);
        remoteViews.setViewVisibility(R.id.contentContainer, View.VISIBLE);

        pushRemoteViews(remoteViews);
    }

    private void startLocationFetch() {
        // Clears a previous listener so that at most one position request is active.
        stopLocationFetch();

        mPositionService = new PositionService(this, new PositionServiceUpdate() {
            @Override
            public void updateLocation(final Location result) {

                mLocationService = new LocationService();

                // The lookup by coordinates runs in doInBackground, off the main thread;
                // onPostExecute then runs on the main thread, where the cached fields are read and
                // written.
                AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                    ForecastPlace place = null;

                    @Override
                    protected Void doInBackground(Void... voids) {
                        place = mLocationService.findOnePlaceFromCoordinates(result, "no");
                        return null;
                    }

                    // The cached forecast is reused only when the found place has the same link as
                    // lastPlace and the cache has not expired; a different or unresolved place, or
                    // an expired cache, goes to startForecastFetchIfValid.
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // position is already loaded
                        if (isPlaceAlreadyLoaded(place) && !shouldUpdateForecast()) {
                            // show previous forecast if available
                            if (lastPlace != null && lastPlace.weatherDataList.size() > 0) {
                                if (!shouldUpdateForecast()) {
                                    updatePlace(lastPlace);
                                }
                            }
                        } else {
                            startForecastFetchIfValid(place);
                        }
                    }
                };

                // The task runs asynchronously, so the listener below is removed before the lookup
                // ends; only the first reported position is used.
                task.execute();

                stopLocationFetch();
            }
        });

        // Listening starts only after the callback is in place, and the callback ends it after the
        // first fix.
        mPositionService.startPositionUpdates();
    }

    private void stopLocationFetch() {
        if (mPositionService != null) {
            mPositionService.unregisterPositionListening();
            mPositionService = null;
        }
    }

    private void startForecastFetchIfValid(ForecastPlace place) {
        // A null place goes to updatePlace, which pushes views that carry no name or forecast.
        if (place == null) {
            updatePlace(place); // no place found => updatePlace(null)
        } else {
            startForecastFetch(place);
        }
    }

    private void startForecastFetch(ForecastPlace place) {
        // Each call replaces mForecastFetcher with a new fetcher.
        mForecastFetcher = new ForecastFetcher(new ForecastPresenterDelegate() {
            @Override
            public void didStart() {

            }

            @Override
            public void didFailWithError() {
                // On failure the cache is dropped, so the next refresh downloads again instead of
                // reusing the old forecast.
                showMessage(getString(R.string.widget_download_failed));

                // reset
                lastUpdated = null;
                lastPlace = null;
            }

            @Override
            public void didFinishParsing(ForecastPlace forecastPlace) {
                // Four entries are required because both widget sizes draw entries 0 to 3; shorter
                // or missing lists count as a failed download.
                if (forecastPlace != null && forecastPlace.weatherDataList != null && forecastPlace.weatherDataList.size() >= 4) {
                    updatePlace(forecastPlace);

                    // store date
                    lastUpdated = new Date();
                    // store place
                    lastPlace = forecastPlace;
                } else {
                    showMessage(getString(R.string.widget_download_failed));

                    // reset
                    lastUpdated = null;
                    lastPlace = null;
                }

            }
        });
        mForecastFetcher.fetchForecastForPlace(place);
    }


    abstract RemoteViews getRemoteViews();

    abstract void pushRemoteViews(final RemoteViews remoteViews);

    abstract void updatePlace(ForecastPlace place);

    abstract int getForecastItemLayout();

    private Boolean isLocationManagerEnabled() {
        // An empty list of allowed providers means location is off; any non-empty value counts as
        // on.
        String locationProvidersEnabeledSetting = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return locationProvidersEnabeledSetting.length() > 0;
    }

    private Boolean isPlaceAlreadyLoaded(ForecastPlace newPlace) {
        // Two places are treated as the same when their link fields are equal.
        return lastPlace != null && newPlace != null && newPlace.link.equals(lastPlace.link);
    }

    private Boolean shouldUpdateForecast() {
        if (lastUpdated == null) {
            return true;
        } else {
            // The cache expires ten minutes past the hour after the last download: 14:45 becomes
            // 14:10 and then 15:10, and 14:05 also expires at 15:10.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastUpdated.getTime());

            cal.set(Calendar.MINUTE, 10);
            cal.set(Calendar.SECOND, 0);
            cal.add(Calendar.HOUR, 1);

            Date expiryDate = cal.getTime();

            Date currentDate = new Date();

            return currentDate.after(expiryDate);
        }
    }

    public String getCurrentDate(String format) {
        // Uses the default locale and time zone; a Long passed to format is read as milliseconds
        // since the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(Long.valueOf(new Date().getTime()));
    }

    public String getCurrentTime(String hoursToDisplay) {
        SimpleDateFormat formatter = new SimpleDateFormat(hoursToDisplay);
        return  formatter.format(Long.valueOf(new Date().getTime()));
    }

    public void appendForecastViews(RemoteViews remoteViews, List<ForecastData> partofForecastcast, Boolean shouldAddSeparator) {

        // Clears earlier items first so that repeated redraws don't pile up rows.
        remoteViews.removeAllViews(R.id.forecastContainer);

        // With the separator flag and three items, the row becomes item, separator, item,
        // separator, item; indexOf locates the last position.
        for(ForecastData forecastData : partofForecastcast){
            appendForecastView(remoteViews, forecastData);

            // don't show separator on the last view
            if (shouldAddSeparator && partofForecastcast.indexOf(forecastData) != partofForecastcast.size()-1) {
                appendForecastSeparatorView(remoteViews);
            }

        }
    }

    public void appendForecastView(RemoteViews remoteViews, ForecastData forecastData){

        // Each item is inflated from the subclass's item layout and filled in before it is added
        // to the container.
        RemoteViews rv = new RemoteViews(getPackageName(), getForecastItemLayout());

        rv.setImageViewBitmap(R.id.symbol, getSymbolImage(forecastData));

        rv.setViewVisibility(R.id.symbol, View.VISIBLE);

        rv.setTextViewText(R.id.temperature, getTemperatureText(forecastData));

        rv.setTextViewText(R.id.period, getPeriodText(forecastData));

        remoteViews.addView(R.id.forecastContainer, rv);
    }

    public void appendForecastSeparatorView(RemoteViews remoteViews) {

        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.widget_forecast_separator);

        remoteViews.addView(R.id.forecastContainer, rv);
    }

    /**
     * Creates the remote views shared by both widget sizes
     */

    public RemoteViews getRemoteViewsForWidget(int layoutId) {

        RemoteViews remoteViews = new RemoteViews(getPackageName(), layoutId);

        // The transparency preference, 128 by default, is applied through the background view's
        // setAlpha.
        remoteViews.setInt(R.id.backgroundShape, "setAlpha", getTransparency());

        // Both containers open the app, so a tap works whether a message or the forecast is
        // showing.
        remoteViews.setOnClickPendingIntent(R.id.messageContainer, getWidgetClickIntent(this));
        remoteViews.setOnClickPendingIntent(R.id.contentContainer, getWidgetClickIntent(this));

        return remoteViews;
    }

    public void pushRemoteViewsToWidget(RemoteViews remoteViews, Class ctx) {
        ComponentName widget = new ComponentName(this,ctx);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.updateAppWidget(widget, remoteViews);
    }

    public PendingIntent getWidgetClickIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        // If MainActivity is already in the task, the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // unique data so the extras are kept in the pending intent
        Uri myUri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));

        intent.setData(myUri);

        intent.putExtra("WIDGET_OPEN_APP_KEY", true);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    /**
     * Preferences
     */

    private SharedPreferences getPreferences() {
       return  this.getSharedPreferences("sharedpreferences", MODE_PRIVATE);
    }

    private boolean isLocationAwareForecastEnabled() {
        // Location-aware forecasts are on unless the user has turned them off.
        return getPreferences().getBoolean("gpsenabledpref", true);
    }

    public int getTransparency(){
       return getPreferences().getInt("widgettransparencypref", 128);
    }

    private ForecastPlace getFavoritePlace() {
        // -1 means no favorite has been chosen.
        int place_id = getPreferences().getInt("favoriteplacepref", -1);

        return place_id == -1 ?
                null :
                getFavoritePlaceForId(place_id);
    }

    private ForecastPlace getFavoritePlaceForId(int id) {
        OrmLiteSqliteOpenHelper dbHelper = Yr.databaseInstance.getHelper();
        ForecastPlace forecastPlace = null;

        try {
            Dao expenseCategoryDao = dbHelper.getDao(ForecastPlace.class);
            // in() with a single id works as an equality match; only the first row is used, and an
            // SQLException leads to null.
            List<ForecastPlace> forecastPlaceArray = expenseCategoryDao.queryBuilder().where().in("id", id).query();

            if (forecastPlaceArray.isEmpty()) {
                return null;
            } else {
                forecastPlace = forecastPlaceArray.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return forecastPlace;
    }

    public String getPeriodText(ForecastData forecastData){
        String timeFrom = Yr.formatDate(forecastData.timeFrom, StaticHelper.FORMAT_HOURS_24);
        String timeTo = Yr.formatDate(forecastData.timeTo, StaticHelper.FORMAT_HOURS_24);

        // A period ending at midnight formats its end as "00", which is shown as "24", so six in
        // the evening to midnight reads "18 – 24".
        if (timeTo.equalsIgnoreCase("00")) {
            timeTo = "24";
        }

        String periodText = MessageFormat.format("{0} \u2013 {1}", timeFrom, timeTo);

        String periodPrefix = getResources().getString(R.string.forecast_period_prefix);

        // A non-empty prefix gets a separating space, and an empty one adds nothing.
        if (periodPrefix.length() > 0) {
            periodPrefix += " ";
        }

        periodText = periodPrefix + periodText;

        return periodText;
    }

    public String getTemperatureText(ForecastData forecastData){

        // add degree symbol
        String temperatureText = String.format("%s%s", forecastData.tempValue, StaticHelper.DEGREE);

        // A tempValue of -3 gives "-3°"; %s prints any value type through its string form.
        return temperatureText;
    }

    public Bitmap getSymbolImage(ForecastData forecastData){
        // large symbol
        Bitmap symbolBitMap = StaticHelper.getImage(forecastData.symbolNumber, 1, getResources());
        return symbolBitMap;
    }
}
