/*
 * Runs the main weather screen: a header for one favorite place and a list of further added
 * places, each marked loading, error or normal. onCreate reads the preferences and every stored
 * place on a background task. Its completion then calls startDataFlow, which picks the header
 * place (GPS position, saved favorite or a default) and builds the list. checkAndLoad then fills
 * each place from the database cache or asks ForecastFetcher for fresh data. Fetch results return
 * through didFinishParsing, which matches them to the header or list by name and passes them to
 * DatabaseHandler for saving, while GPS positions arrive through updateLocation. The public static
 * fields hold this shared state, and ForecastActivity is opened with an index into
 * forecastPlacesList, or -1 for the favorite.
 */
package no.renrolor.yr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import no.lanlelin.network.NetworkStatus;
import no.lanlelin.utilities.DateFormatterUtil;
import no.lanlelin.various.factories.NotificationFactory;
import no.renrolor.yr.R;
import no.renrolor.yr.Yr;
import no.renrolor.yr.activity.adapter.MainAdapter;
import no.renrolor.yr.activity.adapter.SearchAdapter;
import no.renrolor.yr.activity.view.WindIndicator;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.data.ForecastText;
import no.renrolor.yr.business.interfaces.ForecastPresenterDelegate;
import no.renrolor.yr.business.interfaces.PositionServiceUpdate;
import no.renrolor.yr.business.managers.AnalyticsManager;
import no.renrolor.yr.business.managers.StatisticsManager;
import no.renrolor.yr.business.services.LocationService;
import no.renrolor.yr.business.services.PositionService;
import no.renrolor.yr.business.tasks.DatabaseHandler;
import no.renrolor.yr.business.tasks.ForecastFetcher;
import no.renrolor.yr.business.utils.QueryMaker;
import no.renrolor.yr.business.utils.StaticHelper;
import no.renrolor.yr.widget.WidgetProviderLarge;
import no.renrolor.yr.widget.WidgetProviderSmall;

public class MainActivity extends Activity implements ForecastPresenterDelegate, PositionServiceUpdate {

    /**
     * Intent extra key; when the launching intent carries it, onStart logs a widget-open analytics
     * event before the normal start.
     */
    public static final String WIDGET_OPEN_APP_KEY = "WIDGET_OPEN_APP_KEY";
    /**
     * Every place row read from the database by loadDataFromDb; startDataFlow filters it into the
     * header and list, and deletePlace and checkAndAddPlace keep it in step with
     * forecastPlacesList.
     */
    public static List<ForecastPlace> allForecastPlaces;
    /**
     * Places shown in the list below the header, never including the favorite; list positions,
     * dialog positions and the ForecastActivity extra all index into this list.
     */
    public static ArrayList<ForecastPlace> forecastPlacesList;
    /**
     * Place shown in the header; null leaves the header blank, and in GPS mode it is a place
     * resolved from the device position.
     */
    public static ForecastPlace favoritePlace;
    public static SharedPreferences sharedPreferences;
    private ForecastFetcher forecastFetcher;
    private LocationService locationService;
    private PositionService positionService;
    private DatabaseHandler databaseHandler;

    private ListView myPlaces;
    private RelativeLayout headerView;
    private AutoCompleteTextView searchField;
    private TextView headerDescriptionText, headerPlaceName, timeSpan, headerDegrees, rainDetails, windSpeedText, headerErrorText;
    private ImageView headerForecastImage, headerRefreshImage, headerArrow;
    private WindIndicator windDirectionImage;
    private ProgressBar headerSpinner;

    /**
     * Favorite place id read from "favoriteplacepref"; -1 is the default and means no favorite has
     * been saved.
     */
    private int favoritePlaceId = 0;
    private ImageButton forecastExtremeButton;

    private MainAdapter mainAdapter;
    private SearchAdapter searchAdapter;

    /**
     * Becomes true only after the initial background load has finished; until then onResume skips
     * its refresh work, because the services and lists it uses are created in that load.
     */
    private boolean dataIsLoaded = false;

    @Override protected void onStart() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(WIDGET_OPEN_APP_KEY)) {
                AnalyticsManager.trackEvent("widget_events", "widget_open_app");
            }
        }
        super.onStart();
    }

    /**
     * Views are set up at once on the UI thread, while services, preferences and database places
     * load in the background; onPostExecute runs back on the UI thread, so startDataFlow and
     * checkAndLoad may touch views there.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initViews();
        AsyncTask<Void, Void, Void> loadDataTask = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... voids) {
                loadSettingsAndPlaces();
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                dataIsLoaded = true;
                startDataFlow();
                checkAndLoad();
            }
        };
        loadDataTask.execute();

        SharedPreferences sharedpreferences = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        // Reruns the whole data flow whenever the "gpsenabledpref" key changes, so switching GPS
        // mode takes effect without restarting the screen.
        sharedpreferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                      if(s.equalsIgnoreCase("gpsenabledpref")){
                          loadSettings();
                          startDataFlow();
                          checkAndLoad();
                      }
            }
        });

    }

    /**
     * Runs on the background thread started in onCreate and creates every helper the later steps
     * need, so startDataFlow must not run before it has finished.
     */
    private void loadSettingsAndPlaces() {
        forecastFetcher = new ForecastFetcher(this);
        databaseHandler = new DatabaseHandler();
        locationService = new LocationService();
        positionService = new PositionService(MainActivity.this, this);
        forecastPlacesList = new ArrayList<ForecastPlace>();
        loadSettings();

        loadDataFromDb();
    }

    /**
     * With no stored preferences, favoritePlaceId becomes -1 and GPS mode is on, so a first launch
     * starts in GPS mode.
     */
    private void loadSettings() {
        sharedPreferences = getSharedPreferences("sharedpreferences", MODE_PRIVATE);
        favoritePlaceId = sharedPreferences.getInt("favoriteplacepref", -1);
        gpsLocationIsEnabled = sharedPreferences.getBoolean("gpsenabledpref", true);
    }

    /**
     * Picks the header source in one of three branches (GPS mode, no saved favorite, saved
     * favorite id), then rebuilds forecastPlacesList from allForecastPlaces and attaches a fresh
     * adapter.
     */
    private void startDataFlow() {
        loadSettings();
        //Fetch new data if needed
        if (gpsLocationIsEnabled) {
            // GPS mode: a placeholder marked GPS and loading fills the header until a position
            // resolves; the last known location, if there is one, is resolved at once through
            // updateLocation, otherwise the header shows an error.
            favoritePlace = new ForecastPlace();
            favoritePlace.isGPSPlace = true;
            favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            refreshHeader();
            positionService.startPositionUpdates();
            location = positionService.getLastLocation();
            if (location != null) {
                updateLocation(location);
            } else {
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                refreshHeader();
            }
        } else if (favoritePlaceId == -1) {
            // No saved favorite: a favorite that already loaded normally is stored as the
            // favorite; otherwise a default place is used when online, or an empty placeholder in
            // error when offline.
            if (favoritePlace != null && favoritePlace.status == ForecastPlace.ForecastPlaceStatus.StatusNormal) {
                saveFavoritePlace(-1); // Save favorite place to database
            } else {
                if (NetworkStatus.hasInternetConnection(this)) {
                    favoritePlace = new ForecastPlace("Oslo", "/sted/Norge/Oslo/Oslo/Oslo/");
                    favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
                } else {
                    favoritePlace = new ForecastPlace();
                    favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                }
            }
            refreshHeader();
        } else if (favoritePlace != null) {
            // A favorite id is stored and GPS is off, so any current favorite is dropped and the
            // loop below picks the stored place by matching its id.
            favoritePlace = null;
        }

        // Status comes only from dataIsLoaded: places whose data is already in memory show as
        // normal, all others as loading until checkAndLoad fills or fetches them.
        if (allForecastPlaces != null && allForecastPlaces.size() > 0) {
            forecastPlacesList.clear();
            for (ForecastPlace place : allForecastPlaces) {
                if (place.dataIsLoaded) {
                    place.status = ForecastPlace.ForecastPlaceStatus.StatusNormal;
                } else {
                    place.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
                }
                if (favoritePlace != null && favoritePlace.placeName!= null && place != null && place.placeName != null) {
                    // A place with the favorite's name, ignoring case, is kept out of the list
                    // because it is shown in the header. A GPS favorite without a cache timestamp
                    // is swapped for the stored place that has one, so its cached data can be
                    // reused.
                    if (place.placeName.equalsIgnoreCase(favoritePlace.placeName)) {
                        // Favorite place is same as one of the added places
                        if (favoritePlace.isGPSPlace && favoritePlace.localeCacheTimeStamp == null && place.localeCacheTimeStamp != null) {
                            favoritePlace = place;
                        }
                        refreshHeader();
                    } else if (place.isAddedPlace) {
                        forecastPlacesList.add(place);
                    }
                } else if (favoritePlace == null && favoritePlaceId != -1 && !gpsLocationIsEnabled && place.id == favoritePlaceId) {
                    // load only the favorite place set
                    favoritePlace = place;
                    // Reached only when the favorite was cleared above, GPS is off, and this
                    // place's id equals the stored favorite id; that place goes to the header and
                    // not to the list.
                    refreshHeader();
                } else {
                    // Places not flagged isAddedPlace never appear in the list, even though they
                    // stay in allForecastPlaces.
                    if (place.isAddedPlace) {
                        forecastPlacesList.add(place);
                    }
                }
            }
        }
        // The adapter wraps forecastPlacesList itself, so later changes to that list appear after
        // notifyDataSetChanged or notifyDataSetInvalidated.
        mainAdapter = new MainAdapter(this, R.layout.main_place_element, forecastPlacesList);
        myPlaces.setAdapter(mainAdapter);
    }

    @Override protected void onResume() {
        super.onResume();
        StatisticsManager.getInstance().registerAction("Main");
        AnalyticsManager.trackView("main");
        // An empty allowed-providers string means the phone has location switched off;
        // onClickFavorite uses phoneLocationIsEnabled to choose which alert to show.
        String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider.length() > 0) {
            phoneLocationIsEnabled = true;
        } else {
            phoneLocationIsEnabled = false;
        }
        if (dataIsLoaded){
            // If the GPS preference changed while the screen was away, the header and list are
            // rebuilt; position updates are restarted here because onPause always unregisters
            // them.
            if (gpsLocationIsEnabled != sharedPreferences.getBoolean("gpsenabledpref", true)){
                gpsLocationIsEnabled = sharedPreferences.getBoolean("gpsenabledpref", true);
                startDataFlow();
            }
            if (gpsLocationIsEnabled) {
                positionService.startPositionUpdates();
            }
            checkAndLoad();
            if (searchField != null) {
                searchField.setCursorVisible(false);
            }
            checkForExtremeForecastsAndUpdateIcon();
        }

    }

    @Override protected void onPause() {
        super.onPause();
        // positionService is created on the background load, so it can still be null if the screen
        // pauses before that load finishes.
        if(positionService != null){
            positionService.unregisterPositionListening();
        }
    }

    private void initViews() {
        // Main views
        myPlaces = (ListView) findViewById(R.id.my_places_list);
        // Touching the list hides the search cursor; the listener returns false, so scrolling and
        // item clicks still work.
        myPlaces.setOnTouchListener(removeFocusOnClickListener);

        initSearchField();
        setRecentWeatherDataSectionHeader();
        forecastExtremeButton = (ImageButton) findViewById(R.id.yr_main_button_extreme);

        // Header view
        headerView = (RelativeLayout) findViewById(R.id.main_favorite_header);
        // A long press on the header opens the edit dialog with -1, the position value meaning the
        // favorite.
        headerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                showPlaceEditDialog(-1);
                return true;
            }
        });
        headerDescriptionText = ((TextView) headerView.findViewById(R.id.yr_favorite_desc));
        headerPlaceName = ((TextView) headerView.findViewById(R.id.yr_favorite_location));
        headerForecastImage = ((ImageView) headerView.findViewById(R.id.yr_favorite_weatherimage));
        headerRefreshImage = ((ImageView) headerView.findViewById(R.id.yr_favorite_refresh));
        headerDegrees = ((TextView) headerView.findViewById(R.id.yr_favorite_degree));
        timeSpan = ((TextView) headerView.findViewById(R.id.yr_favorite_timestamp));
        windDirectionImage = ((WindIndicator) findViewById(R.id.yr_favorite_windimage));
        headerSpinner = (ProgressBar) headerView.findViewById(R.id.header_spinner);
        headerArrow = (ImageView) headerView.findViewById(R.id.yr_main__favorite_arrow_icon);
        rainDetails = ((TextView) findViewById(R.id.yr_favorite_raindata));
        headerErrorText = (TextView) findViewById(R.id.header_error);
        windSpeedText = ((TextView) findViewById(R.id.yr_favorite_winddata));

        myPlaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A place in error is fetched again when online, or an offline alert is shown; any
            // other place that is not loading opens ForecastActivity, but only if it has forecast
            // data. The result comes back in onActivityResult.
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (forecastPlacesList.get(position).status.equals(ForecastPlace.ForecastPlaceStatus.StatusError)&& NetworkStatus.hasInternetConnection(MainActivity.this)) {
                    forecastFetcher.fetchForecastForPlace(forecastPlacesList.get(position));
                    forecastPlacesList.get(position).status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
                    mainAdapter.notifyDataSetChanged();
                } else if (forecastPlacesList.get(position).status.equals(ForecastPlace.ForecastPlaceStatus.StatusError) && !NetworkStatus.hasInternetConnection(MainActivity.this)) {
                    NotificationFactory.showSimpleAlertDialog(MainActivity.this, getString(R.string.main_no_internett_title),
                            getString(R.string.main_no_internett_body),
                            getString(R.string.main_no_internett_dismiss));
                } else if (!forecastPlacesList.get(position).status.equals(ForecastPlace.ForecastPlaceStatus.StatusLoading)) {
                    ForecastPlace forecastPlace = forecastPlacesList.get(position);
                    if (forecastPlace.weatherDataList != null && forecastPlace.weatherDataList.size() > 0) {
                        Intent intent = new Intent(MainActivity.this, ForecastActivity.class);
                        intent.putExtra("PLACE_POSITION_EXTRA_KEY", position);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        myPlaces.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                showPlaceEditDialog(position);
                return true;
            }
        });
    }

    /**
     * Builds the set-favorite, delete and cancel dialog for a list position, or for the favorite
     * when position is -1. Only a non-GPS favorite counts as isFavorite, which disables "set
     * favorite".
     */
    public void showPlaceEditDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        boolean isFavorite = false;
        String title;
        final boolean isGps;

        if (position == -1) {
            if (favoritePlace == null) {
                return;
            }
            title = favoritePlace.placeName;
            isGps = favoritePlace.isGPSPlace;
            if (!isGps) isFavorite = true;
        } else {
            title = forecastPlacesList.get(position).placeName;
            isGps = forecastPlacesList.get(position).isGPSPlace;
        }

        dialog.setTitle(title);
        dialog.setContentView(R.layout.place_options_dialog);

        final Button setFavoriteButton = (Button) dialog.findViewById(R.id.dialog_favorite_button);
        if (isFavorite) setFavoriteButton.setEnabled(false);
        setFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                saveFavoritePlace(position);
                dialog.dismiss();
            }
        });

        Button deleteButton = (Button) dialog.findViewById(R.id.dialog_delete_button);
        // GPS places cannot be deleted, and the favorite cannot be deleted while the list is
        // empty, because deletePlace promotes the first list place to take its place.
        if (isGps) deleteButton.setEnabled(false);
        if (isFavorite && forecastPlacesList.size() == 0) {
            deleteButton.setEnabled(false);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                deletePlace(position);
                dialog.dismiss();
            }
        });

        Button canselButton = (Button) dialog.findViewById(R.id.dialog_cancel_button);
        canselButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is shown for any list position, but for the header only when the favorite has
        // a non-empty name.
        if (position != -1 || favoritePlace != null && favoritePlace.placeName != null && favoritePlace.placeName.length() != 0) {
            dialog.show();
        }
    }

    /**
     * With -1 the current favorite is kept and, if it has no positive id, replaced by its stored
     * database match so a real row id is saved. Otherwise the chosen list place becomes the
     * favorite: an added non-GPS old favorite swaps into its slot, and for a GPS or non-added
     * favorite the chosen entry is removed from the list. Example: favorite A, list [B, C],
     * position 1 gives favorite C and list [B, A].
     */
    private void saveFavoritePlace(int position) {
        if (position == -1) { // Favorite is favorite already, just save it in shared preferences
            if (favoritePlace.id <= 0) {
                favoritePlace = (ForecastPlace) Yr.databaseInstance.getObjectForMatch(favoritePlace, ForecastPlace.class);
            }
            favoritePlaceId = favoritePlace.id;
        } else { // Switch favorite-place with selected place in list-view
            if (favoritePlace != null && !favoritePlace.isGPSPlace && favoritePlace.isAddedPlace) {
                ForecastPlace tempForecastPlace = favoritePlace;

                favoritePlace = forecastPlacesList.get(position);
                forecastPlacesList.set(position, tempForecastPlace);
                mainAdapter.notifyDataSetChanged();
            } else {
                favoritePlace = forecastPlacesList.get(position);
                forecastPlacesList.remove(position);
                mainAdapter.notifyDataSetChanged();
            }
        }
        // A former GPS place becomes an ordinary added place and is updated in the database, so it
        // stays among the places once GPS mode ends.
        if (favoritePlace.isGPSPlace) {
            favoritePlace.isGPSPlace = false;
            favoritePlace.isAddedPlace = true;
            Yr.databaseInstance.updateObject(favoritePlace);
        }
        refreshHeader();

        // Choosing a favorite always leaves GPS mode: the flag is cleared, listening stops, and
        // both preferences are written with a synchronous commit before the widgets are asked to
        // redraw.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        gpsLocationIsEnabled = false;
        positionService.unregisterPositionListening();
        editor.putBoolean("gpsenabledpref", false);

        editor.putInt("favoriteplacepref", favoritePlace.id);
        editor.commit(); // apply changes

        //WIDGET UPDATE
        notifyWidgetProvider(WidgetProviderSmall.class);
        notifyWidgetProvider(WidgetProviderLarge.class);
        // Extreme-forecast visibility and the database cleanup run after every favorite change,
        // because the set of kept places has changed.
        checkForExtremeForecastsAndUpdateIcon();
        databaseHandler.checkAndCleanDatabase();
        AnalyticsManager.trackEvent("button_pressed", "favorite_button");
    }

    /**
     * With -1 the favorite is deleted, and the first list place is promoted and saved through
     * saveFavoritePlace(-1), which also switches GPS mode off. Otherwise the list entry at
     * position is removed. In both cases the matching row in allForecastPlaces is then dropped.
     */
    private void deletePlace(int position) {
        ForecastPlace placeToDelete;
        ForecastPlace objectToDelete;
        if (position == -1) {
            placeToDelete = favoritePlace;
            if (forecastPlacesList.size() > 0) {
                favoritePlace = forecastPlacesList.get(0);
                forecastPlacesList.remove(0);
                mainAdapter.notifyDataSetInvalidated();
                saveFavoritePlace(-1);
            }
            refreshHeader();
        } else {
            placeToDelete = forecastPlacesList.get(position);
            forecastPlacesList.remove(position);
            mainAdapter.notifyDataSetInvalidated();
        }
        ForecastPlace placeToRemoveFromAllPlacesList = null;
        // The entry is matched by name ignoring case; if several match, the last one is removed.
        for (ForecastPlace place : allForecastPlaces) {
            if (placeToDelete.placeName.equalsIgnoreCase(place.placeName)) {
                placeToRemoveFromAllPlacesList = place;
            }
        }

        allForecastPlaces.remove(placeToRemoveFromAllPlacesList);

        objectToDelete = placeToDelete;

        // The place row and its ForecastData and ForecastExtreme rows, selected by place id, are
        // deleted off the UI thread. The extreme button is rechecked afterwards because the
        // deleted rows may have been the only extremes.
        AsyncTask<Void, Void, Void> deletePlaceAndRelatedDataTask = new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... voids) {
                Yr.databaseInstance.deleteObject(objectToDelete);

                Yr.databaseInstance.deleteObjectsForQuery(ForecastData.class, QueryMaker.getForecastDataForPlaceId(objectToDelete.id));
                Yr.databaseInstance.deleteObjectsForQuery(ForecastExtreme.class, QueryMaker.getExtremeForecastTextForPlaceId(objectToDelete.id));
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                checkForExtremeForecastsAndUpdateIcon();
            }
        };
        deletePlaceAndRelatedDataTask.execute();

        AnalyticsManager.trackEvent("editing_places", "removed_place");

    }

    /**
     * Called on the background thread from loadSettingsAndPlaces; if the query throws,
     * allForecastPlaces keeps its previous value, and startDataFlow skips building the list when
     * it is null or empty.
     */
    public void loadDataFromDb() {
        try {
            allForecastPlaces = Yr.databaseInstance.getHelper().getDao(ForecastPlace.class).queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        checkForExtremeForecastsAndUpdateIcon();
    }

    /**
     * Counts stored extreme forecasts whose toDate is at or after today's midnight and shows the
     * button if any exist. Example: at 15:30, a warning that ended at 08:00 the same day still
     * counts, because the cutoff is 00:00.
     */
    private void checkForExtremeForecastsAndUpdateIcon() {
        AsyncTask<Void, Void, Void> checkExtremeForecastsTask = new AsyncTask<Void, Void, Void>() {
            List<ForecastExtreme> forecastExtremes = null;
            boolean showExtremeIcon = false;

            @Override protected Void doInBackground(Void... voids) {
                try {
                    Calendar calStart = new GregorianCalendar();
                    calStart.setTime(new Date());
                    calStart.set(Calendar.HOUR_OF_DAY, 0);
                    calStart.set(Calendar.MINUTE, 0);
                    calStart.set(Calendar.SECOND, 0);
                    calStart.set(Calendar.MILLISECOND, 0);
                    forecastExtremes = Yr.databaseInstance.getHelper().getDao(ForecastExtreme.class)
                            .queryBuilder().where().ge("toDate", calStart.getTime()).query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (forecastExtremes != null && forecastExtremes.size() > 0) {
                    showExtremeIcon = true;
                }
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                if (showExtremeIcon) {
                    forecastExtremeButton.setVisibility(View.VISIBLE);
                } else {
                    forecastExtremeButton.setVisibility(View.GONE);
                }
            }
        };
        checkExtremeForecastsTask.execute();
    }

    /**
     * Handles the header first, then every list place. A place without a valid cache is fetched
     * when online or marked as an error when offline. A place with a valid cache whose data is not
     * yet in memory is filled from stored ForecastData and ForecastText rows.
     */
    public void checkAndLoad() {
        boolean hasNet = NetworkStatus.hasInternetConnection(MainActivity.this);
        if (favoritePlace != null && !favoritePlace.hasValidCache() && favoritePlace.placeName != null) {  // Header need update
            if (hasNet) {
                forecastFetcher.fetchForecastForPlace(favoritePlace);
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            } else {
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
            }
        } else if (favoritePlace != null && favoritePlace.placeName != null && !favoritePlace.dataIsLoaded) {
            // The header's stored rows are read directly on the calling thread. If no ForecastData
            // rows exist despite the valid cache, a fetch is started and its result arrives in
            // didFinishParsing.
            List objectList = Yr.databaseInstance.getObjectsForQuery(ForecastData.class, QueryMaker.getForecastDataForPlaceId(favoritePlace.id));
            List textObjectList = Yr.databaseInstance.getObjectsForQuery(ForecastText.class, QueryMaker.getForecastTextForPlaceId(favoritePlace.id));
            if (objectList != null && objectList.size() > 0) {
                favoritePlace.weatherDataList = objectList;
                favoritePlace.textForecasts = textObjectList;
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusNormal;
                favoritePlace.dataIsLoaded = true;
            } else {
                forecastFetcher.fetchForecastForPlace(favoritePlace);
            }
        }
        refreshHeader();


        for (ForecastPlace place : forecastPlacesList) {
            if (!place.hasValidCache()) {
                if (hasNet) {
                    forecastFetcher.fetchForecastForPlace(place);
                    place.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
                } else {
                    place.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                }
            } else if (!place.dataIsLoaded) {
                // List places are read in one background task per place; the adapter is refreshed
                // only when rows were found, otherwise the place keeps its status.
                AsyncTask<Void, Void, Void> loadPlaceWeatherDataTask = new AsyncTask<Void, Void, Void>() {
                    List objectList;
                    List textObjectList;

                    @Override protected Void doInBackground(Void... voids) {
                        objectList = Yr.databaseInstance.getObjectsForQuery(ForecastData.class, QueryMaker.getForecastDataForPlaceId(place.id));
                        textObjectList = Yr.databaseInstance.getObjectsForQuery(ForecastText.class, QueryMaker.getForecastTextForPlaceId(place.id));
                        return null;
                    }

                    @Override protected void onPostExecute(Void aVoid) {
                        if (objectList != null && objectList.size() > 0) {
                            place.weatherDataList = objectList;
                            place.textForecasts = textObjectList;
                            place.status = ForecastPlace.ForecastPlaceStatus.StatusNormal;
                            place.dataIsLoaded = true;
                            mainAdapter.notifyDataSetChanged();
                        }
                    }
                };
                loadPlaceWeatherDataTask.execute();
            }
        }
    }

    /**
     * Works only when online: every place is marked as loading, all stored ForecastData and
     * ForecastExtreme rows are deleted in the background, and then the favorite and each list
     * place are fetched again. When offline an alert is shown and nothing is cleared.
     */
    public void refreshAll() {
        if (NetworkStatus.hasInternetConnection(this)) {
            if (favoritePlace != null) {
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            }
            refreshHeader();

            for (ForecastPlace place : forecastPlacesList) {
                place.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            }
            mainAdapter.notifyDataSetChanged();

            AsyncTask<Void, Void, Void> deleteAllePlacesTask = new AsyncTask<Void, Void, Void>() {
                @Override protected Void doInBackground(Void... voids) {
                    Yr.databaseInstance.deleteListOfObjects(Yr.databaseInstance.getAllObjects(ForecastData.class));
                    Yr.databaseInstance.deleteListOfObjects(Yr.databaseInstance.getAllObjects(ForecastExtreme.class));
                    return null;
                }

                @Override protected void onPostExecute(Void aVoid) {
                    if (favoritePlace != null) {
                        forecastFetcher.fetchForecastForPlace(favoritePlace);
                    }

                    for (ForecastPlace place : forecastPlacesList) {
                        forecastFetcher.fetchForecastForPlace(place);
                    }
                    checkForExtremeForecastsAndUpdateIcon();
                }
            };
            deleteAllePlacesTask.execute();
        } else {
            NotificationFactory.showSimpleAlertDialog(this, getString(R.string.main_no_internett_title), getString(R.string.main_no_internett_body), getString(R.string.main_no_internett_dismiss));

        }
    }

    /**
     * The network check happens once, when the view is created: if offline at that moment, the
     * field stays unfocusable for the life of the screen and a tap only shows a toast.
     */
    private void initSearchField() {
        searchField = (AutoCompleteTextView) findViewById(R.id.yr_main_searchbox);
        searchField.setDropDownVerticalOffset(0);
        searchField.setHint(getString(R.string.search_auto_complete_hint));
        if (NetworkStatus.hasInternetConnection(this)) {

            searchAdapter = new SearchAdapter(this, getLayoutInflater(), searchField);
            searchAdapter.addPlace();
            searchField.setAdapter(searchAdapter);
            searchField.setVerticalScrollBarEnabled(true);
            searchField.setOnItemClickListener(searchBoxOnClickListener);
            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus clears the typed text, so a half-typed search does not stay
                    // visible.
                    if (!hasFocus) {
                        searchField.setText("");
                    } else {
                        AnalyticsManager.trackEvent("text_field_focus", "search_field");
                    }
                }
            });
            searchField.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    searchField.setCursorVisible(true);
                    // A tap reopens the suggestion list only when at least two characters are
                    // typed and it is not already open.
                    if (searchField.getText().toString().length() >= 2 && !searchField.isPopupShowing()) {
                        searchField.showDropDown();
                    }
                }
            });
        } else {
            searchField.setFocusable(false);
            searchField.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Toast t = Toast.makeText(MainActivity.this, getString(R.string.search_auto_complete_no_network), 2000);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
            });
        }

    }

    /**
     * Sets the GPS or regular description and the place name, then shows views by status: loading
     * shows the spinner and hides the data, error hides the data and shows the error text and
     * refresh image, normal fills in the data.
     */
    private void refreshHeader() {
        if (favoritePlace == null) {
            removeHeaderData();
        } else {
            if (favoritePlace.isGPSPlace) {
                headerDescriptionText.setText(getString(R.string.main_header_gps_description));
            } else {
                headerDescriptionText.setText(getString(R.string.main_header_regular_description));
            }
            // Smaller text for long descriptions
            if (headerDescriptionText.getText().length() > 30) {
                headerDescriptionText.setTextSize(12);
            }
            headerPlaceName.setText(favoritePlace.placeName);
            switch (favoritePlace.status) {
                case StatusLoading: {
                    headerSpinner.setVisibility(View.VISIBLE);
                    headerRefreshImage.setVisibility(View.GONE);
                    removeHeaderData();
                    break;
                }
                case StatusError: {
                    headerSpinner.setVisibility(ProgressBar.INVISIBLE);
                    removeHeaderData();
                    headerErrorText.setVisibility(View.VISIBLE);
                    headerRefreshImage.setVisibility(View.VISIBLE);
                    break;
                }
                case StatusNormal: {
                    setHeaderData();
                    headerSpinner.setVisibility(View.GONE);
                    headerErrorText.setVisibility(View.GONE);
                    headerForecastImage.setVisibility(View.VISIBLE);
                    headerDegrees.setVisibility(View.VISIBLE);
                    headerRefreshImage.setVisibility(View.GONE);
                    windDirectionImage.setVisibility(View.VISIBLE);
                    headerArrow.setVisibility(View.VISIBLE);
                    break;
                }

            }
        }
    }

    /**
     * Data views are made INVISIBLE, not GONE, so they keep their space in the layout; only the
     * error text is made GONE, and refreshHeader shows it again for errors.
     */
    public void removeHeaderData() {
        headerForecastImage.setVisibility(View.INVISIBLE);
        headerDegrees.setVisibility(View.INVISIBLE);
        headerErrorText.setVisibility(View.GONE);
        windDirectionImage.setVisibility(View.INVISIBLE);
        headerArrow.setVisibility(View.INVISIBLE);
        windSpeedText.setText("");
        rainDetails.setText("");
        timeSpan.setText("");
    }

    /**
     * Uses only the first ForecastData entry and does nothing when the list is null or empty,
     * leaving the previous text in place.
     */
    public void setHeaderData() {
        if (favoritePlace.weatherDataList != null && favoritePlace.weatherDataList.size() > 0) {
            // Only use the first forecast
            int currentForecast = 0;
            ForecastData weatherData = favoritePlace.weatherDataList.get(currentForecast);
            Resources res = getResources();
            headerDegrees.setText(String.format("%s%s",weatherData.tempValue, Character.valueOf('\u00B0')));
            // The temperature is red when StaticHelper reports it above zero, and blue otherwise.
            if (StaticHelper.isTemperatureAboveZero(weatherData.tempValue)) {
                headerDegrees.setTextColor(res.getColor(R.color.Red));
            } else {
                headerDegrees.setTextColor(res.getColor(R.color.Blue));
            }
            String timeFormat = "HH.mm";
            String datePrefix = getString(R.string.forecast_period_prefix);
            // An empty prefix gets no trailing space, so the time span then starts directly with
            // the start time.
            if (datePrefix.length() > 0) {
                datePrefix = datePrefix + " ";
            }
            //Date span for weather forecast
            String timeFormatted = datePrefix + Yr.formatDate(weatherData.timeFrom, timeFormat) + " \u2013 " + Yr.formatDate(weatherData.timeTo, timeFormat);
            timeFormatted = timeFormatted.toLowerCase();
            // An end time of midnight becomes "24.", so it reads "18.00 – 24.00" instead
            // of "18.00 – 00.00".
            timeFormatted = timeFormatted.replace(" \u2013 00.", " \u2013 24.");
            timeSpan.setText(timeFormatted);
            StaticHelper.setImage(headerForecastImage, weatherData.symbolNumber, 1, res);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerForecastImage.getLayoutParams();
            // setMargins takes pixel values, so this 12 pixel top margin is not scaled for screen
            // density.
            lp.setMargins(0, 12, 0, 0);
            headerForecastImage.setLayoutParams(lp);
            StaticHelper.setWindImage(windDirectionImage, weatherData.windDirectionDegree, weatherData.windPreciseSpeed, 0.9F);
            windSpeedText.setText(String.format("%s m/s",weatherData.windSpeedMps));
            String rainData = String.format("%s mm", weatherData.perciValue);
            // Every dot becomes a comma, so "1.5 mm" is shown as "1,5 mm".
            rainData = rainData.replace(".", ",");
            rainDetails.setText(rainData);
        }
    }

    /**
     * Labels the three day columns with today, tomorrow and the day after, using the short weekday
     * pattern "EEE" with dots removed and the first letter capitalized. Each step adds 86400000
     * ms, which is 24 hours.
     */
    private void setRecentWeatherDataSectionHeader() {
        Date date = new Date();
        long time = date.getTime();
        long day = 86400000L;
        String dateFormatString = "EEE";
        String dayInText = DateFormatterUtil.getStringFromDate(date, dateFormatString, this).replace(".", "");
        TextView textView = (TextView) findViewById(R.id.yr_main_recent_day1);
        textView.setText(StaticHelper.capitalizeString(String.format("%s",dayInText)));
        time = time + day;
        date.setTime(time);
        dayInText = DateFormatterUtil.getStringFromDate(date, dateFormatString, this).replace(".", "");
        textView = (TextView) findViewById(R.id.yr_main_recent_day2);
        textView.setText(StaticHelper.capitalizeString(String.format("%s",dayInText)));
        time = time + day;
        date.setTime(time);
        dayInText = DateFormatterUtil.getStringFromDate(date, dateFormatString, this).replace(".", "");
        textView = (TextView) findViewById(R.id.yr_main_recent_day3);
        textView.setText(StaticHelper.capitalizeString(String.format("%s",dayInText)));
    }

    /**
     * A place counts as a duplicate when its link matches, ignoring case, a non-GPS list place or
     * the favorite; a new place is added to both lists, marked loading and fetched. The analytics
     * event is logged even for duplicates.
     */
    private void checkAndAddPlace(ForecastPlace newPlace) {
        boolean ok = true;
        for (ForecastPlace place : forecastPlacesList) {
            if (!place.isGPSPlace && newPlace.link.equalsIgnoreCase(place.link)) {
                ok = false;
            }
        }
        if (favoritePlace != null && newPlace.link.equalsIgnoreCase(favoritePlace.link)) {
            ok = false;
        }
        if (ok) {
            newPlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            newPlace.isAddedPlace = true;
            newPlace.isGPSPlace = false;
            forecastPlacesList.add(newPlace);
            allForecastPlaces.add(newPlace);
            forecastFetcher.fetchForecastForPlace(newPlace);
            mainAdapter.notifyDataSetChanged();
        }
        AnalyticsManager.trackEvent("editing_places", "added_place");
    }

    /**
     * Returns false so the touch is not consumed and the list still handles it.
     */
    private View.OnTouchListener removeFocusOnClickListener = new View.OnTouchListener() {
        @Override public boolean onTouch(View view, MotionEvent motionEvent) {
            searchField.setCursorVisible(false);
            return false;
        }
    };

    private AdapterView.OnItemClickListener searchBoxOnClickListener = new AdapterView.OnItemClickListener() {
        // The soft keyboard is hidden, the chosen suggestion is added, and the field is cleared so
        // the next search starts empty.
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);

            adapterView.setBackgroundColor(getResources().getColor(R.color.Cyan));
            ForecastPlace weatherPlace = (ForecastPlace) adapterView.getItemAtPosition(position);
            checkAndAddPlace(weatherPlace);
            searchField.setText("");
            searchField.setCursorVisible(false);
        }
    };

    /**
     * Mirrors the "gpsenabledpref" preference and is set in loadSettings, onResume and
     * saveFavoritePlace.
     */
    private boolean gpsLocationIsEnabled;
    /**
     * Set in onResume from the phone's allowed location providers.
     */
    private boolean phoneLocationIsEnabled;
    /**
     * Only startDataFlow assigns this field, from the position service's last known location; null
     * makes onClickFavorite show a no-position alert in GPS mode.
     */
    private Location location;

    /**
     * In GPS mode without a position, one of three alerts is shown, chosen by network state and
     * the phone's location setting. A favorite in error is fetched again when online, or an
     * offline alert is shown. ForecastActivity opens with -1 only when the favorite exists, is not
     * loading and has forecast data.
     */
    public void onClickFavorite(View v) {
        if (gpsLocationIsEnabled && location == null) {
            if (NetworkStatus.hasInternetConnection(this)) {
                if (phoneLocationIsEnabled) {
                    NotificationFactory.showSimpleAlertDialog(this, getString(R.string.main_no_position_title),
                            getString(R.string.main_no_position_body), getString(R.string.main_no_position_dismiss));

                } else {
                    NotificationFactory.showSimpleAlertDialog(this, getString(R.string.main_no_position_service_enabled_title),
                            getString(R.string.main_no_position_service_enabled_body),
                            getString(R.string.main_no_position_service_enabled_dismiss));
                }
            } else {
                NotificationFactory.showSimpleAlertDialog(this, getString(R.string.main_no_internett_title),
                        getString(R.string.main_no_internett_body),
                        getString(R.string.main_no_internett_dismiss));
            }
        } else if (favoritePlace != null && favoritePlace.status == ForecastPlace.ForecastPlaceStatus.StatusError && NetworkStatus.hasInternetConnection(MainActivity.this)) {
            forecastFetcher.fetchForecastForPlace(favoritePlace);
            favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusLoading;
            refreshHeader();
        } else if (favoritePlace != null && favoritePlace.status == ForecastPlace.ForecastPlaceStatus.StatusError && !NetworkStatus.hasInternetConnection(MainActivity.this)) {
            NotificationFactory.showSimpleAlertDialog(MainActivity.this, getString(R.string.main_no_internett_title),
                    getString(R.string.main_no_internett_body),
                    getString(R.string.main_no_internett_dismiss));
        } else if (favoritePlace != null && favoritePlace.status == ForecastPlace.ForecastPlaceStatus.StatusError && NetworkStatus.hasInternetConnection(MainActivity.this) && gpsLocationIsEnabled) {
            NotificationFactory.showSimpleAlertDialog(this, getString(R.string.main_no_internett_title),
                    getString(R.string.main_no_internett_body),
                    getString(R.string.main_no_internett_dismiss));
        } else if (!(favoritePlace == null || !favoritePlace.status.equals(ForecastPlace.ForecastPlaceStatus.StatusLoading)) ||
                favoritePlace == null ||
                (favoritePlace == null || favoritePlace.weatherDataList == null || favoritePlace.weatherDataList.size() <= 0)) {
            //Disable button click when loading
        } else {
            Intent intent = new Intent(MainActivity.this, ForecastActivity.class);
            intent.putExtra("PLACE_POSITION_EXTRA_KEY", -1);
            startActivityForResult(intent, 0);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Any returned intent makes resultCode be used as the position to delete, with -1
            // meaning the favorite.
            deletePlace(resultCode);
        }
    }

    public void onClickExtremeForecasts(View v) {
        Intent settoget = new Intent(this, ExtremeForecastActivity.class);
        startActivity(settoget);
    }

    @Override public void didStart() {
    }

    @Override public void didFailWithError() {
    }

    @Override
    /**
     * This method takes the forecastPlace object and sortes it into the GPS, regular (single/plural) flow
     * and handles the check if its needed to save it to the database
     */
    public void didFinishParsing(ForecastPlace forecastPlace) {
        // Success path: a list place with the same name, ignoring case, is replaced at its index
        // and its id is carried over. Example: list entry id 5 and a fetched object with id 0 give
        // the new entry id 5 with normal status.
        if (forecastPlace != null && forecastPlace.weatherDataList != null && forecastPlace.weatherDataList.size() > 0) {

            boolean addToList = true;

            for (int i = 0; i < forecastPlacesList.size(); i++) {
                ForecastPlace myPlace = forecastPlacesList.get(i);
                if (myPlace.placeName.equalsIgnoreCase(forecastPlace.placeName)) {
                    forecastPlace.id = myPlace.id;
                    myPlace = forecastPlace;
                    forecastPlacesList.set(i, myPlace);
                    myPlace.status = ForecastPlace.ForecastPlaceStatus.StatusNormal;
                    addToList = false;
                }
            }
            if (favoritePlace != null && forecastPlace.placeName.equalsIgnoreCase(favoritePlace.placeName)) {

                // Ids 0 and -1 mean no stored row, so a stored favorite id replaces an unset id on
                // the fetched object; without this the save below could create a second row.
                if (forecastPlace.id == 0 && favoritePlace.id != 0 && favoritePlace.id != -1) {
                    forecastPlace.id = favoritePlace.id;
                }
                favoritePlace = forecastPlace;
                favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusNormal;
                refreshHeader();

            } else if (forecastPlace.id == 0 && !forecastPlace.isGPSPlace && addToList) {
                forecastPlacesList.add(forecastPlace);
            }
            mainAdapter.notifyDataSetChanged();

            // Results whose name is shorter than two characters are not saved.
            if (forecastPlace != null && forecastPlace.placeName.length() > 1 && databaseHandler != null) {
                databaseHandler.saveForecastDataService(forecastPlace);
            }
        } else {
            // Failure path: a list place with the same name is replaced and marked as an error.
            // When nothing in the list matched, the result takes over the header in error state,
            // keeping a stored favorite id, and a null result empties the header.
            boolean wasInPlaceList = false;
            if (forecastPlace != null) {
                for (int i = 0; i < forecastPlacesList.size(); i++) {
                    ForecastPlace myPlace = forecastPlacesList.get(i);
                    if (forecastPlace.placeName != null && myPlace.placeName != null) {
                        if (myPlace.placeName.equalsIgnoreCase(forecastPlace.placeName)) {
                            forecastPlace.id = myPlace.id;
                            myPlace = forecastPlace;
                            forecastPlacesList.set(i, myPlace);
                            myPlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                            wasInPlaceList = true;
                        }
                    }
                }
            }
            mainAdapter.notifyDataSetInvalidated();
            if (!wasInPlaceList) {

                if (forecastPlace != null && forecastPlace.id == 0 && favoritePlace != null && favoritePlace.id != 0 && favoritePlace.id != -1) {
                    forecastPlace.id = favoritePlace.id;
                }
                favoritePlace = forecastPlace;
                if (favoritePlace != null) {
                    favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                }
                refreshHeader();
            }
            if (forecastPlace != null && forecastPlace.placeName != null && forecastPlace.placeName.length() > 1 && databaseHandler != null) {
                databaseHandler.saveForecastDataService(forecastPlace);
            }
        }
        // The day labels are rebuilt here as well, so they keep matching the current date after a
        // fetch.
        setRecentWeatherDataSectionHeader();
        checkForExtremeForecastsAndUpdateIcon();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * "Refresh all" runs refreshAll; the settings item opens SettingsActivity.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case R.id.item_refresh_all:
                refreshAll();
                returnValue = true;
                break;
            case R.id.item_settings:
                Intent i = new Intent(this, SettingsActivity.class);
                startActivity(i);

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;

    }

    /**
     * Turns a position into one place on a background thread, only when online. Without a
     * favorite, the result becomes the GPS favorite without a fetch here. With a different name it
     * replaces the favorite and is fetched. With the same name the existing favorite stays. No
     * result marks the favorite as an error.
     */
    @Override public void updateLocation(final Location location) {
        AsyncTask<Void, Void, Void> getLocationTask = new AsyncTask<Void, Void, Void>() {
            ForecastPlace newPlace;

            @Override protected Void doInBackground(Void... voids) {
                if (NetworkStatus.hasInternetConnection(MainActivity.this)) {
                    newPlace = locationService.findOnePlaceFromCoordinates(location, "no");
                }
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                if (newPlace != null) {
                    if (favoritePlace == null) {
                        favoritePlace = newPlace;
                        favoritePlace.isGPSPlace = true;
                    } else if (!newPlace.placeName.equalsIgnoreCase(favoritePlace.placeName)) {
                        favoritePlace = newPlace;
                        favoritePlace.isGPSPlace = true;
                        forecastFetcher.fetchForecastForPlace(favoritePlace);
                    }
                } else if (favoritePlace != null) {
                    favoritePlace.status = ForecastPlace.ForecastPlaceStatus.StatusError;
                    refreshHeader();
                }
            }
        };
        getLocationTask.execute();
    }

    /**
     * Sends an app-widget update broadcast to the given provider with all of its widget ids, so
     * every placed widget redraws for the new favorite.
     */
    private void notifyWidgetProvider(final Class provider) {
        Intent intent = new Intent(this, provider);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), provider));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }
}
