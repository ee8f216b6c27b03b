/*
 * Hosts the forecast list and, in layouts that contain it, the web forecast detail pane, and
 * routes place selections, toolbar menu actions and search results between them. onCreate checks
 * the server's minimum version, adds a current-location place once permission exists, binds views,
 * and shows either the first-run intro or a what's-new dialog before wiring the optional
 * forecast-type spinner. The location-forecast setting lives in default shared preferences and is
 * mirrored by a checkable menu item, so menu items must exist before code touches them.
 * Change-order mode is driven by expanding and collapsing a menu action view, which recolours the
 * toolbar and hides the other actions.
 */
package no.renrolor.yr.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.inject.Inject;

import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerMainActivityComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.VersionDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.VersionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.service.util.PositionServiceUtil;
import no.renrolor.yr.view.forecast.list.ForecastListFragment;
import no.renrolor.yr.view.forecast.web.ForecastDetailWebFragment;
import no.renrolor.yr.view.tutorial.IntroUtil;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.WebUtil;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements ForecastListFragment.OnPlaceSelectedListener {

    @Inject
    AnalyticsLogger analyticsLogger;

    @Inject
    ForecastService forecastService;

    @Inject
    VersionService versionService;

    /**
     * Key whose presence in the launching intent's extras marks a start from a widget; its value
     * is never read.
     */
    public static final String WIDGET_OPEN_APP_KEY = "WIDGET_OPEN_APP_KEY";

    private MenuItem actionChangeOrder;
    private MenuItem actionAddLocationWeather;
    private MenuItem actionSearch;
    private MenuItem actionSettings;
    private MenuItem actionRefresh;
    private MenuItem actionDone;
    /**
     * Set when change-order mode was entered by a long-press drag. It hides the Done action, and
     * it lets moveOnePlaceDone end the mode after a single move.
     */
    private boolean isMovedWithLongPress;


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.viewStubOverlayIntro)
    ViewStub viewStubOverlayIntro;

    /**
     * May stay null in layouts without the spinner, so initSpinner checks it before use.
     */
    @Nullable
    @Bind(R.id.spinnerToolbar)
    Spinner spinnerToolbar;

    private ForecastListFragment forecastListFragment;
    private ForecastDetailWebFragment forecastDetailWebFragment;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * permission request.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 123;

    /**
     * Last location availability sent to analytics. It stays null until the first onResume, so the
     * first check always logs.
     */
    private Boolean hasLocationEnabled = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only subscribes here; handleVersion runs whenever the version observable emits.
        checkForNewVersion();

        // Adds the current location only when permission is already held; otherwise
        // onRequestPermissionsResult adds it after a grant.
        if (PositionServiceUtil.hasLocationPermissions(this)) {
            addCurrentLocationAsDefault();
        }

        // Views must be bound before the toolbar, intro stub and spinner fields are used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(null);

        showIntro();

        toolbar.setContentDescription(getString(R.string.accessibility_app));
        //noinspection ConstantConditions

        getSupportActionBar().setLogo(R.drawable.toolbar_logo);

        // The detail fragment is null in layouts without the detail pane, and both initSpinner and
        // placeSelected branch on that.
        forecastListFragment = (ForecastListFragment) getSupportFragmentManager().findFragmentById(R.id.forecastListFragment);
        forecastDetailWebFragment = (ForecastDetailWebFragment) getSupportFragmentManager().findFragmentById(R.id.forecastDetailWebFragment);
        initSpinner();

        analyticsLogger.startUp();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(WIDGET_OPEN_APP_KEY)) {
            analyticsLogger.openAppFromWidget();
        }
    }


    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // On a window state change, the forecast list label is appended to the event text so that
        // accessibility services announce it.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText().add(getResources().getString(R.string.accessibility_forecast_list_label));
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    private void requestLocationPermissions() {
        String[] MapStateChangedListenerPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        ActivityCompat.requestPermissions(this, MapStateChangedListenerPermissions, PERMISSIONS_REQUEST_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant, the current-location place is added (once per install) and
                    // the list fragment's getSearchList is called. Only the first entry of
                    // grantResults is checked.
                    addCurrentLocationAsDefault();
                    forecastListFragment.getSearchList();
                } else {
                    // permission denied, boo! Disable the functionality that depends on this permission.
                    setHasLocationEnabled(false);
                }
                break;
            }
        }
    }

    /**
     * Adds a current-location forecast place at most once per install, recording this in a default
     * shared preferences flag. The flag is written right after subscribing rather than when
     * creation finishes, so later calls skip creation whatever its outcome.
     */
    private void addCurrentLocationAsDefault() {
        boolean defaultLocationBasedForecastAdded = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getString(R.string.default_location_based_forecast_added), false);
        if (defaultLocationBasedForecastAdded == false) {
            Timber.d("addCurrentLocationAsDefault");
            // An empty subscribe only triggers the creation and ignores its results.
            forecastService.createCurrentLocation().subscribe();
            storeBooleanToSharedPref(getString(R.string.default_location_based_forecast_added), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        analyticsLogger.shutDown();
    }

    private void checkForNewVersion() {
        Observable<VersionDto> minimumVersion = versionService.getMinimumVersion();
        bindToLifecycle(minimumVersion).subscribe(versionDto -> handleVersion(versionDto));
    }

    /**
     * Compares the fixed versionCode with the server's minimum. For example, a minimum of 11000050
     * gives 11000047 < 11000050, so a dialog appears whose button opens the app's market details
     * page and finishes the activity; cancelling the dialog also finishes it. A null DTO or a
     * minimum at or below versionCode shows nothing.
     */
    final void handleVersion(final VersionDto versionDto) {
        if (versionDto != null) {
            int versionCode = 11000047;
            int minVersion = versionDto.getAppVersionYr();

            if (versionCode < minVersion) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.version_outdated_title))
                        .setMessage(getResources().getString(R.string.version_outdated_body))
                        .setPositiveButton(R.string.version_outdated_button,
                                (dialog1, whichButton) -> {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=no.renrolor.yr")));
                                    finish();
                                })
                        .setOnCancelListener(dialog12 -> finish());
                dialog.show();
            }
        }
    }

    private void initSpinner() {
        // Without the detail pane or the spinner view there is nothing to switch, so no adapter or
        // listener is set.
        if (forecastDetailWebFragment == null || spinnerToolbar == null) return;

        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.array_forecast_type, R.layout.item_toolbar_spinner);

        adapter.setDropDownViewResource(R.layout.item_toolbar_spinner_dropdown);
        spinnerToolbar.setAdapter(adapter);
        spinnerToolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts at -1, so the first selection callback always applies its type; repeated
            // callbacks for the same position are then ignored.
            private int previousPosition = -1;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (previousPosition != position) {
                    // Spinner positions index straight into the UrlType constants, so
                    // array_forecast_type must list its entries in the enum's order; position 0
                    // selects the first constant.
                    WebUtil.UrlType urlType = WebUtil.UrlType.values()[position];
                    forecastDetailWebFragment.setItemType(urlType);
                    analyticsLogger.forecastTypeChanged(urlType);
                }
                previousPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Menu items are cached in fields that setChangeOrderMode, setHasLocationEnabled and
        // changeOrderDone read later, so those fields are null until this runs.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        actionSearch = menu.findItem(R.id.actionSearch);
        actionSettings = menu.findItem(R.id.actionSettings);
        actionRefresh = menu.findItem(R.id.actionRefresh);
        actionChangeOrder = menu.findItem(R.id.actionChangeOrder);
        actionAddLocationWeather = menu.findItem(R.id.actionAddLocationWeather);
        initActionDoneToolbar(menu);

        initAddLocationAction();
        return true;
    }

    private void initAddLocationAction() {
        // Defaults to checked when the preference has never been stored.
        actionAddLocationWeather.setChecked(hasLocationEnabledInSettings());
    }

    /**
     * True only when runtime location permission is held and the user's location-forecast setting,
     * which defaults to on, is also on.
     */
    public boolean hasLocationEnabled() {
        boolean hasPermission = PositionServiceUtil.hasLocationPermissions(this);
        boolean hasLocationEnabledInSettings = hasLocationEnabledInSettings();

        return hasPermission && hasLocationEnabledInSettings;
    }

    /**
     * Persists the value first and then updates the menu check. actionAddLocationWeather is
     * assigned in onCreateOptionsMenu, so that must have run before this is called.
     */
    public void setHasLocationEnabled(boolean hasLocationEnabledInSettings) {
        storedHasLocationEnabledPreferences(hasLocationEnabledInSettings);
        actionAddLocationWeather.setChecked(hasLocationEnabledInSettings);
    }

    private void storedHasLocationEnabledPreferences(boolean hasLocationEnabledInSettings) {
        storeBooleanToSharedPref(getString(R.string.preference_location_based_forecast), hasLocationEnabledInSettings);
    }

    /**
     * commit writes synchronously, so the value is stored before this returns. Despite the
     * parameter name, this also stores the one-time default-location flag.
     */
    private void storeBooleanToSharedPref(String key, boolean hasLocationEnabledInSettings) {
        Context context = getApplicationContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, hasLocationEnabledInSettings);
        editor.commit();
    }

    private boolean hasLocationEnabledInSettings() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean(getString(R.string.preference_location_based_forecast), true);
    }

    private void initActionDoneToolbar(Menu menu) {
        if (AccessibilityUtil.isTouchExplorationEnabled(getApplicationContext())) {
            //No change order mode when accessibility is turned on.
            actionChangeOrder.setVisible(false);
        }

        // Done stays hidden until setChangeOrderMode shows it for a mode entered from the menu.
        actionDone = menu.findItem(R.id.actionDone);
        actionDone.setVisible(false);
        // Expanding or collapsing this action view is the only path that switches modes:
        // goToChangeOrderMode expands it, changeOrderDone collapses it, and both callbacks restyle
        // the toolbar and tell the list fragment.
        MenuItemCompat.setOnActionExpandListener(actionChangeOrder, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                setChangeOrderMode(true);
                forecastListFragment.goToReorderView(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                setChangeOrderMode(false);
                forecastListFragment.goToReorderView(false);
                return true;
            }
        });
    }

    private void setChangeOrderMode(boolean inChangeOrderMode) {
        // Cross-fade the toolbar background between the two colors

        ColorDrawable[] color = {
                new ColorDrawable(ContextCompat.getColor(getApplicationContext(), inChangeOrderMode ? R.color.yr_blue : R.color.off_white)),
                new ColorDrawable(ContextCompat.getColor(getApplicationContext(), !inChangeOrderMode ? R.color.yr_blue : R.color.off_white))
        };
        // The first layer is the start colour, so entering the mode fades from yr_blue to
        // off_white over 500 ms, and leaving it fades back.
        TransitionDrawable trans = new TransitionDrawable(color);
        trans.startTransition(500);
        //noinspection deprecation
        toolbar.setBackgroundDrawable(trans);

        // Done appears only when the mode was entered from the menu; a long-press entry ends
        // itself through moveOnePlaceDone.
        actionDone.setVisible(!isMovedWithLongPress && inChangeOrderMode);
        // Hide all the other menu items:
        actionSearch.setVisible(!inChangeOrderMode);
        actionRefresh.setVisible(!inChangeOrderMode);
        actionSettings.setVisible(!inChangeOrderMode);
        actionAddLocationWeather.setVisible(!inChangeOrderMode);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case R.id.actionDone: {
                changeOrderDone();
                ret = true;
                break;
            }

            case R.id.actionAddLocationWeather: {
                // Checkable menu items do not toggle on click, so the checked state is flipped
                // here by hand.
                boolean hasLocationEnabledInSettings = item.isChecked();
                hasLocationEnabledInSettings = !hasLocationEnabledInSettings;
                actionAddLocationWeather.setChecked(hasLocationEnabledInSettings);

                Timber.d("hasLocationEnabledInSettings: " + hasLocationEnabledInSettings);
                setHasLocationEnabled(hasLocationEnabledInSettings);

                // Turning the setting on without permission triggers the permission request, and a
                // grant then adds the current location. Otherwise the new value is passed to the
                // list fragment's addLocationToList.
                if (hasLocationEnabledInSettings && !PositionServiceUtil.hasLocationPermissions(this)) {
                    analyticsLogger.settingsLocationForecastOff();
                    requestLocationPermissions();
                } else {
                    analyticsLogger.settingsLocationForecastOn();
                    forecastListFragment.addLocationToList(hasLocationEnabledInSettings);
                }

                ret = true;
                break;
            }

            case R.id.actionSearch: {
                NavigationUtil.launchSearchActivity(this);
                ret = true;
                break;
            }

            case R.id.actionRefresh: {
                forecastListFragment.populatePlaceWithNewWeatherData(true);
                ret = true;
                break;
            }

            case R.id.actionSettings: {
                NavigationUtil.launchSettingsActivity(this);
                ret = true;
                break;
            }

            default: {
                ret = super.onOptionsItemSelected(item);
                break;
            }
        }
        return ret;
    }

    /**
     * Does nothing before the menu exists or outside change-order mode. Collapsing triggers the
     * collapse listener, which restores the toolbar.
     */
    private void changeOrderDone() {
        if (actionChangeOrder != null && actionChangeOrder.isActionViewExpanded()) {
            actionChangeOrder.collapseActionView();
        }
    }

    /**
     * Called from forecastlistfragment (change order mode),
     * used to toggle toolbar.
     *
     * @param isMovedWithLongPress the expanding of the action view is fired from.
     */
    public void goToChangeOrderMode(boolean isMovedWithLongPress) {
        // Ignored before onCreateOptionsMenu. The flag is stored before expanding because the
        // expand listener reads it through setChangeOrderMode to decide whether Done shows. If the
        // view is already expanded, neither the flag nor the mode changes.
        if (actionChangeOrder == null) return;

        if (!actionChangeOrder.isActionViewExpanded()) {
            this.isMovedWithLongPress = isMovedWithLongPress;
            actionChangeOrder.expandActionView();
        }
    }

    /**
     * Change order mode might have 'done' button:
     * this function is called when user is done.
     */
    public void moveOnePlaceDone() {
        // Ends the mode only when it was entered by long press; a mode entered from the menu waits
        // for Done.
        if (isMovedWithLongPress) {
            isMovedWithLongPress = false;
            changeOrderDone();
        }
    }

    @Override
    protected void onPause() {
        // Pausing always exits change-order mode, so the toolbar is back in its normal state when
        // the user returns.
        super.onPause();
        //Collapse changeviewmode:
        changeOrderDone();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logGeoLocationAvailability();
    }

    private void logGeoLocationAvailability() {
        // Logs only changes. The first resume always logs, and later resumes log when either the
        // permission or the setting has flipped; for example, a stored true followed by a revoked
        // permission gives false, which differs, so false is logged and stored.
        boolean nextHasLocationEnabled = hasLocationEnabled();

        if (hasLocationEnabled == null || hasLocationEnabled != nextHasLocationEnabled) {
            analyticsLogger.geoLocationEnabled(nextHasLocationEnabled);
            hasLocationEnabled = nextHasLocationEnabled;
        }
    }

    /**
     * Receives callbacks for when a place is selected.
     */
    @Override
    public void placeSelected(final ForecastPlace forecastPlace, boolean forceReload) {
        // With the detail pane present, the place is shown in place. In the single-pane layout a
        // detail activity opens only when forceReload is true, so other selections do nothing
        // here.
        if (forecastDetailWebFragment != null) {
            forecastDetailWebFragment.setLocation(forecastPlace, forceReload);
        } else if (forceReload) {
            NavigationUtil.launchForecastDetailActivity(this, forecastPlace);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        // Only this exact request and result code pair is treated as a search result; every other
        // result is ignored.
        boolean isSearchBundle = (requestCode == 123 && resultCode == 234);
        if (isSearchBundle && data != null) {
            final ForecastPlace forecastPlace = data.getParcelableExtra("SEARCH_BUNDLE_KEY");
            if (forecastPlace != null) {
                String language = LanguageUtil.getAppLanguage(getApplicationContext());
                // Weather is fetched in the app language. onNext attaches the data to the place,
                // and onCompleted selects the place and notifies the list only if data arrived.
                Observable<WeatherDataDto> forecastForLocation = forecastService.getWeatherDataForPlace(forecastPlace, language, false);
                forecastForLocation.subscribe(new Subscriber<WeatherDataDto>() {
                    @Override
                    public void onCompleted() {
                        if (forecastPlace.getWeatherDataDto() != null) {
                            placeSelected(forecastPlace, true);
                            forecastListFragment.setFromSearchResult();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WeatherDataDto weatherDataDto) {
                        forecastPlace.setWeatherDataDto(weatherDataDto);
                    }
                });
            }
        }
    }

    /**
     * Returns a builder only when the stored last version is below the last_major_version
     * resource, and null otherwise. The new version is committed at once; for example, stored 0
     * and resource 3 yields a builder and stores 3, so the next call returns null.
     */
    private AlertDialog.Builder createWhatsNewBuilder() {
        AlertDialog.Builder dialog = null;
        int lastNewVersion = getSharedPreferences("sharedpreferences", 0).getInt("LAST_NEW_VERSION_PREF", 0);
        int version = getResources().getInteger(R.integer.last_major_version);
        if (lastNewVersion < version) {
            dialog = new AlertDialog.Builder(MainActivity.this);
            dialog.setTitle(getResources().getString(R.string.new_features_this_version))
                    .setMessage(getResources().getString(R.string.new_features_this_version_bullets))
                    .setPositiveButton(android.R.string.ok, (dialog1, whichButton) -> dialog1.dismiss());


            SharedPreferences.Editor pref = getSharedPreferences("sharedpreferences", 0).edit();
            pref.putInt("LAST_NEW_VERSION_PREF", version);
            pref.commit();
        }
        return dialog;
    }

    /**
     * Skipped entirely under touch exploration. When the intro flag is set, only the what's-new
     * check runs. Otherwise the intro overlay is shown, and its click hides the overlay, shows
     * what's new and requests location permission if it is missing.
     */
    private void showIntro() {
        if (!AccessibilityUtil.isTouchExplorationEnabled(getApplicationContext())) {
            boolean shown = getSharedPreferences("sharedpreferences", 0).getBoolean("introshownprefNewApp", false);
            if (shown) {
                showWhatsNew();
            } else {
                // The stub's layout resource serves as an inflation marker: 0 means the overlay
                // was never inflated, so it is set and inflated once, and later calls only make
                // the inflated overlay visible again.
                if (viewStubOverlayIntro.getLayoutResource() == 0) {
                    viewStubOverlayIntro.setLayoutResource(R.layout.layout_intro);
                    View inflated = viewStubOverlayIntro.inflate();

                    IntroUtil introUtil = new IntroUtil(getApplicationContext(), inflated, getSupportFragmentManager());
                    introUtil.setOnUserClicked(() -> {
                        viewStubOverlayIntro.setVisibility(View.GONE);
                        showWhatsNew();
                        if (PositionServiceUtil.hasLocationPermissions(this) == false) {
                            requestLocationPermissions();
                        }
                    });
                } else {
                    viewStubOverlayIntro.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showWhatsNew() {

        AlertDialog.Builder dialog = createWhatsNewBuilder();
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds the activity component from the app component and the application context, then
        // fills the @Inject fields that onCreate relies on.
        DaggerMainActivityComponent.builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
