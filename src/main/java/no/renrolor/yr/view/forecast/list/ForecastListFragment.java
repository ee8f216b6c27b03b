/*
 * Shows the user's saved forecast places in a RecyclerView and keeps their weather data, order and
 * current-location entry up to date. On resume it takes one of three paths: it loads the places
 * from the database through ForecastService, restores the list saved across a rotation, or merges
 * newly added places. Each path ends in populatePlaceWithNewWeatherData, which downloads weather
 * for stale places and starts location updates when a current-location place exists. A location
 * fix is reverse-geocoded before that place's weather is fetched. Edits such as reorder, favorite,
 * delete and location add or remove set needsSaving, and onPause writes the list and notifies the
 * widget. On tablets (hasWebView) a selected index is tracked and scrolled to, and the warning
 * banner stays hidden.
 */
package no.renrolor.yr.view.forecast.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import no.renrolor.mobile.commons.util.AppHelper;
import no.renrolor.mobile.commons.view.loadinglayout.LoadingLayout;
import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerForecastListFragmentComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextLocationDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationWrapperDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.service.util.PositionServiceUtil;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.MainActivity;
import no.renrolor.yr.view.NavigationUtil;
import no.renrolor.yr.view.forecast.list.recyclergesture.OnStartDragListener;
import no.renrolor.yr.view.forecast.list.recyclergesture.SimpleItemTouchHelperCallback;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.ForecastListUtil;
import no.renrolor.yr.view.weatherwarning.WeatherWarningDto;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

import timber.log.Timber;

public class ForecastListFragment extends BaseFragment implements OnStartDragListener {

    /**
     * Request code handed to the Play Services error dialog in connectToPositionService.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Bundle key for the place list written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    public static final String SEARCH_HISTORY_LIST_ID = "SEARCH_HISTORY_LIST_ID";
    /**
     * Bundle key for the tablet selection index, saved next to the place list.
     */
    private static final String INDEX_SELECTED = "INDEX_SELECTED";

    @Bind(R.id.recyclerViewWeatherList)
    RecyclerView recyclerViewWeatherList;

    @Bind(R.id.layoutEmptyMessage)
    View layoutEmptyMessage;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.layoutWeatherWarning)
    RelativeLayout layoutWeatherWarning;

    @Bind(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Inject
    ForecastService forecastService;

    @Inject
    AnalyticsLogger analyticsLogger;

    @Inject
    GeoCodingService geoCodingService;

    @Inject
    PositionService positionService;

    /**
     * Created in initAdapter during onViewCreated and used as the only holder of the place list,
     * so no method that reads it may run before the view exists.
     */
    ForecastListAdapter forecastListAdapter;


    private OnPlaceSelectedListener onPlaceSelectedListener;
    /**
     * Set by needsSaving() after any reorder, favorite toggle, delete or location change.
     * saveForecastPlace writes the list only while this is true and then clears it, so several
     * edits cause one write.
     */
    private boolean needsSaving;
    /**
     * Starts true so the first onResume loads from the database. It is cleared at once, so later
     * resumes only merge newly added places.
     */
    private boolean needToGetSearchHistory = true;
    /**
     * Place shown in the current undo snackbar. Undo restores it only while it is non-null, and a
     * timeout clears it.
     */
    private ForecastPlace forecastPlaceToBeDeleted;
    /**
     * Non-null only between a state restore in onActivityCreated and the next onResume, which
     * treats it as the sign of a rotation and then clears it.
     */
    private ArrayList<ForecastPlace> savedInstanceHistoryList;
    /**
     * Stays null when touch exploration is on, because no drag helper is attached in that case.
     */
    private ItemTouchHelper mItemTouchHelper;
    private Dialog errorDialog;
    private Snackbar snackbar;
    /**
     * Comes from the isTablet resource. When true, a detail pane is shown beside the list, so a
     * selected index is kept and scrolled to.
     */
    private boolean hasWebView;
    /**
     * Selection restored from the bundle (default 0) and applied to the adapter in
     * onActivityCreated on tablets.
     */
    private int indexSelected;

    /**
     * Must be implemented by the host activity; onAttach fails otherwise.
     */
    public interface OnPlaceSelectedListener {
        void placeSelected(ForecastPlace forecastPlace, boolean forceSwitchToAppIfTablet);
    }

    public ForecastListFragment() {

    }

    /**
     * Any earlier selection is cleared first. For example, with 4 places index 3 becomes selected,
     * and selectPlace scrolls there on tablets.
     */
    public void setFromSearchResult() {
        forecastListAdapter.removeIndexSelected();
        forecastListAdapter.setIndexSelected(forecastListAdapter.getItemCount() - 1);  // set as selected in search. Last in list
        selectPlace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so hasWebView is known before initAdapter installs
        // callbacks that read it.
        hasWebView = getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeToRefreshListener();
        initAdapter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails right away with a
            // ClassCastException that names the activity.
            onPlaceSelectedListener = (OnPlaceSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPlaceSelectedListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null restored list means the view was rebuilt from saved state, so the database is
        // only read on the first resume of a fresh fragment.
        final boolean comingFromRotation = savedInstanceHistoryList != null;
        final boolean needToGetPlacesFromDb = needToGetSearchHistory && !comingFromRotation;
        if (needToGetPlacesFromDb) {
            Timber.d("onAttach: getSearchList");
            needToGetSearchHistory = false;
            getSearchList();
        } else {
            // After a rotation the saved list is put back, the tablet selection is shown again,
            // and only stale weather is downloaded (forceRefresh false).
            if (comingFromRotation) {
                Timber.d("onAttach: comingFromRotation");
                forecastListAdapter.setData(savedInstanceHistoryList);

                ForecastPlace forecastPlace = forecastListAdapter.getIndexForecastSelected();
                restorePageSelected(forecastPlace, true);

                // Cleared so that a later plain resume is not taken for another rotation.
                savedInstanceHistoryList = null;
                populatePlaceWithNewWeatherData(false);
            }

            // Check if something new to add
            Timber.d("onAttach: updateWithAddedPlace");
            // Runs on every resume except the first database load, rotation included, so places
            // added elsewhere in the meantime are merged in.
            updateWithAddedPlace();
            forecastListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.layoutWeatherWarning)
    public void onClick(View v) {
        // Collects the warnings of every place in the list and hands them to the warning activity.
        ArrayList<WeatherWarningDto> weatherWarningsFromPlaces = getWeatherWarningsFromPlaces();
        analyticsLogger.weatherWarningsClicked();
        NavigationUtil.launchWeatherWarningActivity(getActivity(), weatherWarningsFromPlaces);
    }

    @NonNull
    private ArrayList<WeatherWarningDto> getWeatherWarningsFromPlaces() {
        ArrayList<WeatherWarningDto> weatherWarningDtos = new ArrayList<>();
        List<ForecastPlace> forecastPlaceList = forecastListAdapter.getForecastPlaceList();
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            getWarningForPlaces(weatherWarningDtos, forecastPlace);
        }
        return weatherWarningDtos;
    }

    /**
     * Adds one WeatherWarningDto for each forecast text item that ForecastListUtil marks as a
     * warning, named after the text's location. A place without weather data, without text or
     * without items adds nothing.
     */
    private void getWarningForPlaces(ArrayList<WeatherWarningDto> weatherWarningDtos, ForecastPlace forecastPlace) {
        WeatherDataDto weatherDataDto = forecastPlace.getWeatherDataDto();
        if(weatherDataDto != null) {
            ForecastTextDto text = weatherDataDto.getForecast().getText();
            if (text != null) {
                ForecastTextLocationDto location = text.getLocation();
                List<ForecastTextItemDto> forecastTextItems = location.getForecastTextItems();
                if (forecastTextItems != null) {
                    for (ForecastTextItemDto textDto : forecastTextItems) {
                        boolean aWeatherWarning = ForecastListUtil.isAWeatherWarning(textDto);
                        if (aWeatherWarning) {
                            String name = location.getName();
                            WeatherWarningDto weatherWarningDto = new WeatherWarningDto(name, textDto.getType(), textDto.getBody(), textDto.getFromDateTime(), textDto.getToDateTime());
                            weatherWarningDtos.add(weatherWarningDto);
                        }
                    }
                }
            }
        }
    }

    private void setSwipeToRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh forces a download for every place that has a path, skipping the
                // data-age check.
                populatePlaceWithNewWeatherData(true);
            }
        });
        // The pull distance needed to start a refresh comes from a dimension resource.
        int yPos = getResources().getDimensionPixelSize(R.dimen.height_for_swipe_to_refresh_to_trigger);
        swipeRefreshLayout.setDistanceToTriggerSync(yPos);
    }

    private void initAdapter() {
        // With touch exploration on, the adapter gets no drag listener and no ItemTouchHelper, so
        // drag and swipe gestures are not set up.
        if (AccessibilityUtil.isTouchExplorationEnabled(getApplicationContext())) {
            forecastListAdapter = new ForecastListAdapter(null);
        } else {
            forecastListAdapter = new ForecastListAdapter(this);

            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(forecastListAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerViewWeatherList);

        }

        recyclerViewWeatherList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        forecastListAdapter.setOnClickListener(new ForecastListAdapter.ForecastPlaceClickedListener() {
            @Override
            public void goToForecastDetail(ForecastPlace forecastPlace) {
                // Taps on places that have no weather yet are ignored. On tablets the tapped
                // place's order becomes the selected index before the list scrolls to it.
                final boolean hasDataToShow = forecastPlace != null && forecastPlace.getWeatherDataDto() != null;
                if (hasDataToShow) {
                    onPlaceSelectedListener.placeSelected(forecastPlace, true);
                    if (hasWebView) {
                        forecastListAdapter.setIndexSelected(forecastPlace.getOrder());
                    }
                    selectPlace();
                    analyticsLogger.detailViewClicked();
                }
            }

        });

        forecastListAdapter.setOnChangeOrderClickedListener(new ForecastListAdapter.OnChangeOrderClickedListener() {
            @Override
            public void onLongPressClicked() {
                // Long-press callbacks can arrive while the fragment is detached, so the host is
                // checked first. The cast requires the host to be MainActivity.
                if (getActivity() != null && isAdded()) {
                    ((MainActivity) getActivity()).goToChangeOrderMode(true);
                }
            }

            @Override
            public void onLongPressRelease() {
                if (getActivity() != null && isAdded()) {
                    ((MainActivity) getActivity()).moveOnePlaceDone();
                }
            }
        });

        // A swipe leads straight to the undo snackbar; unlike the menu path below, no adapter
        // delete call is made here.
        forecastListAdapter.setOnDeleteSwipe(new ForecastListAdapter.OnDeleteSwipe() {
            @Override
            public void onDeleteSwipe(ForecastPlace placeToDelete) {
                deletePlaceSnackBar(placeToDelete);
            }
        });

        recyclerViewWeatherList.setHasFixedSize(true);
        recyclerViewWeatherList.setAdapter(forecastListAdapter);

        final ForecastPopUpMenu.OnMenuSelected onMenuSelected = new ForecastPopUpMenu.OnMenuSelected() {
            @Override
            public void onDelete(ForecastPlace placeToDelete) {
                // A delete from the menu removes the place from the adapter first, then shows the
                // undo snackbar.
                forecastListAdapter.delete(placeToDelete);
                deletePlaceSnackBar(placeToDelete);
            }

            @Override
            public void onSetAsFavorite(ForecastPlace favorite) {
                // Toggles the big-card flag, so choosing favorite twice turns it back off.
                setPlaceAsBigCard(favorite);
            }
        };
        forecastListAdapter.setOnMenuButtonClicked(new ForecastListAdapter.OnMenuButtonClicked() {
            @Override
            public void onMenuButtonClicked(ForecastPlace forecastPlace, View v) {
                ForecastPopUpMenu.showMenu(getActivity(), forecastPlace, v, onMenuSelected);
            }
        });

        forecastListAdapter.setOnMovedListener(new ForecastListAdapter.OnMovedListener() {
            @Override
            public void onItemMoved() {
                analyticsLogger.movedPlace();
                // A move also renumbers the order through needsSaving.
                needsSaving();
            }
        });

        forecastListAdapter.setOnRefreshDataClickedListener(new ForecastListAdapter.OnRefreshDataClickedListener() {
            @Override
            public void refresh(ForecastPlace forecastPlace) {
                // Refreshing one place forces its download. It also forces a location refresh
                // whenever any current-location place exists.
                populatePlaceWithWeatherDto(forecastPlace, true);
                startLocationServiceIfLocationExist(true);
            }

            @Override
            public void activateLocationService(ForecastPlace forecastPlace) {
                // Opens the system location settings so the user can turn location back on.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    /**
     * Sends a broadcast with only an action string and no extras. onPause calls it right after
     * saving, so a receiver sees the stored list.
     */
    private void broadcastToWidget() {
        Intent intent = new Intent();
        intent.setAction("no.renrolor.yr.view.widget.FAVORITE_CHANGED");
        getActivity().sendBroadcast(intent);
    }

    private void setPlaceAsBigCard(ForecastPlace forecastPlaceToFavorite) {
        analyticsLogger.setAsFavorite();
        forecastPlaceToFavorite.setBigCard(!forecastPlaceToFavorite.getBigCard());
        forecastListAdapter.updateView(forecastPlaceToFavorite);
        needsSaving();
    }

    /**
     * The place is already gone from the list, so the save flag and the empty message are updated
     * at once. Deleting the current-location place turns location off in the activity and stops
     * updates. Dismissing an earlier snackbar reports a manual dismiss, which neither case below
     * handles, so that earlier deletion stays as it is.
     */
    private void deletePlaceSnackBar(final ForecastPlace forecastPlaceThatWasDeleted) {
        needsSaving();
        setVisibilityForEmptyScreen();

        if (ForecastPlaceUtil.isCurrentLocation(forecastPlaceThatWasDeleted)) {
            ((MainActivity) getActivity()).setHasLocationEnabled(false);
            positionService.stopLocationUpdates();
        }

        dismissSnackBar();

        forecastPlaceToBeDeleted = forecastPlaceThatWasDeleted;
        snackbar = createSnackBar(forecastPlaceThatWasDeleted);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Only undo and timeout are handled. Other dismiss events, such as the manual
                // dismiss from onPause or a new delete, leave the deletion in place, and it is
                // saved because needsSaving was already set.
                switch (event) {
                    case Snackbar.Callback.DISMISS_EVENT_ACTION: // undo was clicked
                        if (isAdded() && forecastPlaceToBeDeleted != null) {
                            Timber.d("User undid the delete");
                            forecastListAdapter.undoDelete(forecastPlaceToBeDeleted);
                            forecastPlaceToBeDeleted = null;
                            setVisibilityForEmptyScreen();

                            // Location updates were stopped on delete, so undoing a
                            // current-location delete enables location again and asks for a fresh
                            // position.
                            if (ForecastPlaceUtil.isCurrentLocation(forecastPlaceThatWasDeleted)) {
                                ((MainActivity) getActivity()).setHasLocationEnabled(true);
                                getCurrentLocation(forecastPlaceThatWasDeleted);
                            }
                        }
                        break;
                    case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
                        if (isAdded()) {
                            analyticsLogger.removedPlace();
                            forecastPlaceToBeDeleted = null;
                            checkForWarningsInAllWeatherData(); // Remove warning icon in list when deleting an item. Needed if only warning item was deleted.
                        }
                        break;
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {

            }
        }).show();
    }

    @NonNull
    private Snackbar createSnackBar(final ForecastPlace forecastPlaceThatWasDeleted) {
        String snackBarMessage = getString(R.string.deleted_weather, ForecastPlaceUtil.getName(getApplicationContext(), forecastPlaceThatWasDeleted));
        // The undo label is upper-cased with the default locale.
        String undoActionMessage = getString(R.string.undo).toUpperCase();
        Snackbar snackbar = Snackbar.make(getView(), snackBarMessage, Snackbar.LENGTH_LONG);
        // Setting an action is what shows the undo button. The undo itself is handled in
        // onDismissed, with DISMISS_EVENT_ACTION.
        snackbar.setDuration(0).setAction(undoActionMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnDismiss is called right after this
            }
        });
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        // The message view is looked up by the support library's id; if it is not found, the text
        // keeps its default style.
        TextView textViewMessage = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        if (textViewMessage != null) {
            textViewMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            textViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snack_bar_text_size));
        }

        // announceForAccessibility exists from Jelly Bean on, so screen-reader users hear the
        // deletion message there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getView().announceForAccessibility(snackBarMessage);
        }
        return snackbar;
    }

    /**
     * Reverse-geocodes the fix in the app language. The call is tied to the fragment lifecycle,
     * results go to handleReverseGeoLocationResult and errors go to failedToGetLocationData.
     */
    private void subscribeToReverseGeoCodingObservable(Location location) {
        Timber.d("DATA_HANDLING LOCATION: SubscribeToReverseGeoCodingObservable");
        Observable<ReverseGeoLocationWrapperDto> reverseGeoCodingObservable = geoCodingService.reverseGeoCode(location, LanguageUtil.getAppLanguage(getContext()));

        bindToLifecycle(reverseGeoCodingObservable)
                .subscribe(new Action1() {
                               @Override
                               public void call(Object reverseGeoCode) {
                                   handleReverseGeoLocationResult((ReverseGeoLocationWrapperDto) reverseGeoCode);
                               }
                           },
                        new Action1() {
                            @Override
                            public void call(Object throwable) {
                                failedToGetLocationData((Throwable) throwable);
                            }
                        });
    }

    /**
     * Only the first geocoding result is used. If the result list is empty or no current-location
     * place remains in the adapter, the result is dropped. Otherwise the place's weather is
     * fetched without forcing.
     */
    final void handleReverseGeoLocationResult(ReverseGeoLocationWrapperDto reverseGeoLocationWrapperDto) {
        if (reverseGeoLocationWrapperDto != null && reverseGeoLocationWrapperDto.getReverseGeolocationDtoList() != null && !reverseGeoLocationWrapperDto.getReverseGeolocationDtoList().isEmpty()) {
            Timber.d("DATA_HANDLING LOCATION: ReverseGeoLocation found");
            ReverseGeoLocationDto reverseGeoLocationDto = reverseGeoLocationWrapperDto.getReverseGeolocationDtoList().get(0);
            ForecastPlace forecastPlace = forecastListAdapter.getCurrentLocationHistory();

            if (forecastPlace != null) {
                ForecastPlaceUtil.setReverseGeoLocation(forecastPlace, reverseGeoLocationDto);
                Timber.d("DATA_HANDLING LOCATION: reverseLocationSet path " + forecastPlace.getPath());
                // Get weather data from new property set.
                getWeatherDataFromWeb(forecastPlace, false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The restored list is only applied later in onResume; here it is just stored.
        if (savedInstanceState != null) {
            savedInstanceHistoryList = savedInstanceState.getParcelableArrayList(SEARCH_HISTORY_LIST_ID);
            indexSelected = savedInstanceState.getInt(INDEX_SELECTED, 0);
        }

        // On tablets the selection is set here, before onResume loads or restores the list.
        if (hasWebView) {
            forecastListAdapter.setIndexSelected(indexSelected);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole place list and the current selection so a rotation can skip the database
        // read.
        ArrayList<ForecastPlace> forecastPlaceList = forecastListAdapter.getForecastPlaceList();
        outState.putParcelableArrayList(SEARCH_HISTORY_LIST_ID, forecastPlaceList);
        outState.putInt(INDEX_SELECTED, forecastListAdapter.getIndexSelected());
    }

    /**
     * Does something only on tablets with a non-null place: it scrolls to the selected index and
     * shows that place in the detail pane. Rotation passes true to force the switch; the database
     * load passes false.
     */
    final void restorePageSelected(ForecastPlace forecastPlace, boolean forceSwitchToAppIfTablet) {
        if (hasWebView && forecastPlace != null) {
            selectPlace();
            onPlaceSelectedListener.placeSelected(forecastPlace, forceSwitchToAppIfTablet);
        }
    }

    // Check for new data and add it to list
    private void updateWithAddedPlace() {
        final String appLanguage = LanguageUtil.getAppLanguage(getApplicationContext());
        // addNewPlaces gets the current list, and each place it emits is inserted. On tablets the
        // selection is cleared before each insert.
        Observable<ForecastPlace> ob = forecastService.addNewPlaces(forecastListAdapter.getForecastPlaceList(), appLanguage);

        bindToLifecycle(ob)
                .subscribe(new Subscriber<ForecastPlace>() {
                    @Override
                    public void onCompleted() {
                        // Weather is loaded only after every new place has been inserted. Insert
                        // errors are logged, and the places already in the list are refreshed.
                        populatePlaceWithNewWeatherData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Even after an error, weather for the places already in the list is
                        // refreshed without forcing.
                        failedToGetPlaces(e);
                        populatePlaceWithNewWeatherData(false);
                    }

                    @Override
                    public void onNext(ForecastPlace forecastPlace) {
                        if (hasWebView) {
                            forecastListAdapter.removeIndexSelected();
                        }
                        forecastListAdapter.insertPlace(forecastPlace);
                    }

                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Order matters: the snackbar is dismissed first, then pending edits are saved, and only
        // then is the widget notified, so it reads the saved list. Location updates stop last.
        dismissSnackBar();
        saveForecastPlace();
        broadcastToWidget();
        positionService.stopLocationUpdates();
    }

    /**
     * Asks the adapter to update its order values and flags the list for the next save.
     */
    public void needsSaving() {
        Timber.d("needsSaving");
        forecastListAdapter.updateOrder();
        needsSaving = true;
    }

    /**
     * Writes the list only when something changed, then resets the flag.
     */
    private void saveForecastPlace() {
        if (needsSaving) {
            Timber.d("savePlace: " + needsSaving);
            forecastService.savePlace(forecastListAdapter.getForecastPlaceList());
            needsSaving = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause only stopped updates; here the connection is closed, and getCurrentLocation
        // reconnects through connectToPositionService when needed.
        positionService.disconnect();
    }

    /**
     * Shows the loading state and loads all places from the database. onNext replaces the adapter
     * data and restores the tablet selection without forcing a switch. onCompleted refreshes stale
     * weather and ends the loading state. onError shows the failure and sets a retry that runs
     * this whole method again. loadingLayout is null-checked because it may be cleared before a
     * callback arrives.
     */
    final void subscribeToPlaceDataObservable() {
        Timber.d("DATA_HANDLING: Getting data");
        loadingLayout.loadingStart();
        final String appLanguage = LanguageUtil.getAppLanguage(getApplicationContext());
        Observable<List<ForecastPlace>> ob = forecastService.getForecastPlaceList(appLanguage);

        bindToLifecycle(ob).subscribe(new Subscriber<List<ForecastPlace>>() {
            @Override
            public void onCompleted() {
                populatePlaceWithNewWeatherData(false);
                if (loadingLayout != null) {
                    loadingLayout.loadingSuccesssfull();
                }
            }

            @Override
            public void onError(Throwable e) {
                failedToGetPlaces(e);
                if (loadingLayout != null) {
                    loadingLayout.loadingFailed(null);
                    loadingLayout.setLoadingListener(new LoadingLayout.LoadingListener() {
                        @Override
                        public void OnRetryPressed() {
                            subscribeToPlaceDataObservable();
                        }
                    });
                }
            }

            @Override
            public void onNext(List<ForecastPlace> forecastPlaces) {
                forecastListAdapter.setData(forecastPlaces);

                ForecastPlace indexForecastSelected = forecastListAdapter.getIndexForecastSelected();
                restorePageSelected(indexForecastSelected, false);
            }
        });
    }

    /**
     * Decides for each place whether to download, then stops the refresh spinner right away
     * without waiting for downloads. Location is only started when a network connection exists.
     * The method then updates the empty message and the tablet scroll position.
     */
    public void populatePlaceWithNewWeatherData(boolean forceRefresh) {
        Timber.d("DATA_HANDLING: Refresh data. forceRefresh: " + forceRefresh);
        List<ForecastPlace> forecastPlaceList = forecastListAdapter.getForecastPlaceList();
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            populatePlaceWithWeatherDto(forecastPlace, forceRefresh);
        }
        swipeRefreshLayout.setRefreshing(false);

        if (AppHelper.haveNetworkConnection(getContext())) {
            startLocationServiceIfLocationExist(forceRefresh);
        }

        setVisibilityForEmptyScreen();

        selectPlace();
    }

    /**
     * Stops at the first place whose weather has a warning and skips places without data. For
     * example, for [no data, no warning, warning] the result is true; with no warnings anywhere
     * the banner is hidden.
     */
    private void checkForWarningsInAllWeatherData() {
        boolean hasWarning = false;
        List<ForecastPlace> forecastPlaceList = forecastListAdapter.getForecastPlaceList();
        for (ForecastPlace forecastPlace : forecastPlaceList) {
            WeatherDataDto weatherDataDto = forecastPlace.getWeatherDataDto();
            if (weatherDataDto == null) {
                continue;
            }
            hasWarning = ForecastListUtil.hasWeatherWarning(weatherDataDto);
            if (hasWarning) {
                break;
            }
        }
        Timber.d("DATA_HANDLING one has hasWarning: " + hasWarning);
        setHasWarningToGui(hasWarning);
    }

    /**
     * Can only turn the banner on; hiding it is left to checkForWarningsInAllWeatherData.
     */
    private void checkForWarningsInWeatherData(WeatherDataDto weatherDataDto) {
        boolean hasWarning = ForecastListUtil.hasWeatherWarning(weatherDataDto);
        Timber.d("DATA_HANDLING hasWarning: " + hasWarning);

        if (hasWarning) {
            setHasWarningToGui(hasWarning);
        }
    }

    private void setHasWarningToGui(boolean hasWarning) {
        // The banner is never shown on tablets, whatever the warnings.
        layoutWeatherWarning.setVisibility(hasWarning && !hasWebView ? View.VISIBLE : View.GONE);
    }

    /**
     * Pending edits are saved before the reload, so the database read returns them.
     */
    public void getSearchList() {
        Timber.d("getSearchList");
        dismissSnackBar();
        saveForecastPlace();
        subscribeToPlaceDataObservable();
    }

    private void dismissSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Scrolls to the selected index only on tablets; phones keep their scroll position.
     */
    private void selectPlace() {
        if (hasWebView) {
            recyclerViewWeatherList.scrollToPosition(forecastListAdapter.getIndexSelected());
        }
    }

    private void setVisibilityForEmptyScreen() {
        boolean noData = forecastListAdapter.getForecastPlaceList().isEmpty();
        layoutEmptyMessage.setVisibility(noData ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts location service if a ForecastPlace is set to current location
     */
    private void startLocationServiceIfLocationExist(boolean forceRefresh) {
        // A forced refresh also marks the current-location place. With no such place, location
        // updates are stopped.
        ForecastPlace currentLocationForecastPlace = ForecastPlaceUtil.getCurrentLocationHistory(forecastListAdapter.getForecastPlaceList());
        if (currentLocationForecastPlace != null && forceRefresh) {
            currentLocationForecastPlace.setForceRefresh();
        }
        if (currentLocationForecastPlace != null) {
            Timber.d("LOCATION: Started Location service");
            getCurrentLocation(currentLocationForecastPlace); // Updates location if location is old
        } else {
            Timber.d("LOCATION: Stopped Location service");
            positionService.stopLocationUpdates();
        }
    }

    /**
     * A download happens when the refresh is forced or the data is old, the path is non-empty, and
     * the place is not a current-location place whose location is off. For example, a stale
     * current-location place with location turned off is not downloaded; only its cached warnings
     * are checked. A place without a path is skipped, and the location flow fills it in.
     */
    private void populatePlaceWithWeatherDto(ForecastPlace forecastPlace, boolean forceRefresh) {

        final boolean hasPath = !TextUtils.isEmpty(forecastPlace.getPath());
        final boolean isDataOld = forceRefresh || ForecastPlaceUtil.isDataOld(forecastPlace.getWeatherDataDto());
        final boolean locationDeactivated = ForecastPlaceUtil.isCurrentLocation(forecastPlace) && !PositionServiceUtil.isLocationAvailable(getContext());
        final boolean shouldDownloadNewWeather = isDataOld && hasPath && !locationDeactivated;

        Timber.d("DATA_HANDLING Getting weather for " + forecastPlace.getName() + " shouldDownloadNewWeather: " + shouldDownloadNewWeather);
        if (shouldDownloadNewWeather) {
            getWeatherDataFromWeb(forecastPlace, forceRefresh);
        } else {
            checkForWarningsInWeatherData(forecastPlace.getWeatherDataDto());
        }
    }

    /**
     * The place shows a loading status first. retry(1) subscribes once more after an error, so
     * there are two attempts in total. On success the name comes from the response, the path is
     * localized, and the fetch time is stored; getCurrentLocation uses that time for its
     * two-minute check. A current-location place is also sent to the activity without forcing a
     * switch.
     */
    private void getWeatherDataFromWeb(final ForecastPlace forecastPlace, boolean forceRefresh) {
        updateAdapterItemView(forecastPlace, ForecastPlace.StatusValues.LOADING_WEATHER_DATA); // Loading weather data
        Timber.d("DATA_HANDLING Get weather for " + (forecastPlace.getName() != null ? forecastPlace.getName() : "position"));

        final String appLanguage = LanguageUtil.getAppLanguage(getApplicationContext());
        bindToLifecycle(forecastService.getWeatherDataForPlace(forecastPlace, appLanguage, forceRefresh))
                .retry(1)
                .subscribe(new Action1() {
                               @Override
                               public void call(Object weatherDataDto) {
                                   WeatherDataDto weatherDataDto1 = (WeatherDataDto) weatherDataDto;
                                   String localizedPath = LanguageUtil.getLocalizedPath(appLanguage, forecastPlace.getPath());
                                   forecastPlace.setName(weatherDataDto1.getLocation().getName());
                                   forecastPlace.setPath(localizedPath);
                                   forecastPlace.setLocationWeatherDataTime(System.currentTimeMillis());
                                   forecastPlace.setWeatherDataDto(weatherDataDto1);
                                   forecastListAdapter.updateView(forecastPlace);

                                   if (forecastPlace.getIsCurrentLocation()) {
                                       onPlaceSelectedListener.placeSelected(forecastPlace, false);
                                   }
                                   checkForWarningsInWeatherData(weatherDataDto1);
                               }
                           },
                        new Action1() {
                            @Override
                            public void call(Object throwable) {
                                // After both attempts fail, the place shows the failed status.
                                updateAdapterItemView(forecastPlace, ForecastPlace.StatusValues.WEATHER_DATA_FAILED);
                            }
                        });
    }

    private void updateAdapterItemView(ForecastPlace forecastPlace, ForecastPlace.StatusValues loadingWeatherData) {
        forecastPlace.setStatus(loadingWeatherData);
        forecastListAdapter.updateView(forecastPlace);
    }

    private void getCurrentLocation(ForecastPlace currentForecastPlace) {
        // Location is refreshed when the last weather data is older than two minutes
        final boolean locationShouldBeUpdated = System.currentTimeMillis() > currentForecastPlace.getLocationWeatherDataTime() + 120000L;
        Timber.d("DATA_HANDLING locationShouldBeUpdated " + locationShouldBeUpdated);
        if (locationShouldBeUpdated) {
            updateAdapterItemView(currentForecastPlace, ForecastPlace.StatusValues.LOADING_WEATHER_DATA); // Load data
            // If the service is not connected yet, connectToPositionService connects it, and its
            // onConnected starts the updates.
            if (positionService.isConnected()) {
                positionService.startLocationUpdates();
            } else {
                connectToPositionService();
            }
        }
    }

    private void connectToPositionService() {
        positionService.connect(new PositionService.PositionListener() {
            @Override
            public void googlePlayServicesAreNotAvailable(boolean userRecoverableError, int resultCode) {
                // A recoverable error shows the Play Services dialog, which onDestroy dismisses.
                // Any other error shows a toast and finishes the activity.
                if (userRecoverableError) { // Show errorDialog
                    errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), PLAY_SERVICES_RESOLUTION_REQUEST);
                    errorDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
            }

            @Override
            public void updateLocation(Location location) {
                Timber.d("DATA_HANDLING LOCATION: Found location");
                // Each fix starts reverse geocoding, which then leads to a weather download for
                // the current-location place.
                subscribeToReverseGeoCodingObservable(location);
            }

            @Override
            public void onLocationServiceDeactivated() {
                locationDeactivated();
            }

            @Override
            public void onConnected() {
                positionService.startLocationUpdates();
            }

            @Override
            public void timeOut() {
                // A timeout marks the current-location place as failed, if the list still has one.
                ForecastPlace currentLocationHistory = ForecastPlaceUtil.getCurrentLocationHistory(forecastListAdapter.getForecastPlaceList());
                if (currentLocationHistory != null) {
                    updateAdapterItemView(currentLocationHistory, ForecastPlace.StatusValues.WEATHER_LOCATION_FAILED);
                }
            }
        });
    }

    /**
     * Marks the current-location place, if any, as having its location service turned off.
     */
    private void locationDeactivated() {
        ForecastPlace forecastPlace = ForecastPlaceUtil.getCurrentLocationHistory(forecastListAdapter.getForecastPlaceList());
        Timber.d("DATA_HANDLING LOCATION: onLocationServiceDeactivated " + forecastPlace);
        if (forecastPlace != null) {
            updateAdapterItemView(forecastPlace, ForecastPlace.StatusValues.LOCATION_SERVICE_DISABLED);
        }
    }

    /**
     * Logs the geocoding error and marks the current-location place as failed, if the list still
     * has one.
     */
    final void failedToGetLocationData(Throwable throwable) {
        Timber.e(throwable, "Failed to get weather geodata from api");
        Timber.d("DATA_HANDLING LOCATION: Failed to get geolocation.");
        ForecastPlace currentPositionHistory = forecastListAdapter.getCurrentLocationHistory();
        if (currentPositionHistory != null) {
            updateAdapterItemView(currentPositionHistory, ForecastPlace.StatusValues.WEATHER_LOCATION_FAILED);
        }
    }

    /**
     * Any snackbar is dismissed first. When location is on, the created place is added in onNext;
     * on completion the list scrolls to the top, is flagged for saving, location is force-started
     * and the empty message is updated. Errors are ignored. When location is off, the removal is
     * started but not waited for, and the adapter entry is removed at once.
     * startLocationServiceIfLocationExist then finds no place and stops updates.
     */
    public void addLocationToList(boolean hasLocationEnabledInSettings) {
        dismissSnackBar();
        if (hasLocationEnabledInSettings) {
            Timber.d("Added location place");
            bindToLifecycle(forecastService.createCurrentLocation())
                    .subscribe(new Subscriber<ForecastPlace>() {
                        @Override
                        public void onCompleted() {
                            recyclerViewWeatherList.smoothScrollToPosition(0);
                            ForecastListFragment.this.needsSaving();
                            startLocationServiceIfLocationExist(true);
                            setVisibilityForEmptyScreen();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ForecastPlace localPlace) {
                            forecastListAdapter.addLocationPlace(localPlace);
                        }

                    });
        } else {
            Timber.d("Removed location place");
            bindToLifecycle(forecastService.removeCurrentLocation())
                    .subscribe();
            forecastListAdapter.removeCurrentLocationPlace();
            needsSaving();
            startLocationServiceIfLocationExist(true);
            setVisibilityForEmptyScreen();
        }
    }

    /**
     * Only logs; the callers handle the UI.
     */
    final void failedToGetPlaces(Throwable throwable) {
        Timber.e(throwable, "Failed to get weather from database");
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter only gets this listener when touch exploration is off, which is also when
        // mItemTouchHelper is created.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Dismisses any undo snackbar before switching the adapter in or out of reorder mode.
     */
    public void goToReorderView(boolean reorderMode) {
        dismissSnackBar();
        forecastListAdapter.setReorderView(reorderMode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_forecast_list;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Builds the component from a ContextModule and the app component, then fills the @Inject
        // fields.
        DaggerForecastListFragmentComponent.builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a Play Services dialog that is still showing so it does not outlive the fragment.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }
}
