/*
 * Lets the user search for a place and save one of the hits. Each change of the query text in the
 * toolbar's search view runs search, which drops the previous request. On phones, when
 * EasterEggUtil recognises the cleaned query, it shows one hand-built hit; otherwise it asks the
 * search service and shows the filtered hits through the list adapter. Tapping a hit saves it
 * through the service. Once the place is saved, tablets hand it back to the calling activity as a
 * result, phones open its forecast, and in both cases this activity closes, as it also does when
 * the search view collapses.
 */
package no.renrolor.yr.view.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import no.renrolor.mobile.commons.view.UiUtil;
import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerSearchFragmentComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.search.HitDto;
import no.renrolor.yr.model.dto.search.SearchResultsDto;
import no.renrolor.yr.model.util.HitUtil;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.NavigationUtil;
import no.renrolor.yr.view.util.EasterEggUtil;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class SearchActivityFragment extends BaseFragment {
    /**
     * Cached observable of the latest service search; each new query replaces it.
     */
    private Observable<SearchResultsDto> weatherDataObservable;
    /**
     * Subscription of the search in flight, unsubscribed before the next one starts so an older,
     * slower response cannot overwrite newer results.
     */
    private Subscription searchSubscription;

    @Bind(R.id.recyclerViewSearchResult) RecyclerView recyclerViewSearchResult;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Inject SearchResultService searchPlacesService;
    @Inject AnalyticsLogger analyticsLogger;
    private MenuItem searchMenuItem;
    private SearchResultListAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps fields such as the adapter and subscription across activity
        // recreation; the options menu is needed to host the search view.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // Because the instance is retained, onCreate and so this event run once per fragment, not
        // on every rotation.
        analyticsLogger.searchViewOpened();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar becomes the action bar so the search menu inflates into it; the blank title
        // leaves room for the search field.
        getBaseActivity().setSupportActionBar(toolbar);
        getBaseActivity().getSupportActionBar().setTitle("");
        initAdapter(view);
    }

    private void initAdapter(View view) {
        recyclerViewSearchResult.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchAdapter = new SearchResultListAdapter();

        // The root view is captured so a click can close the soft keyboard for it.
        searchAdapter.setOnSearchResultClickListener(hit -> onPlacesClicked(view, hit));

        recyclerViewSearchResult.setAdapter(searchAdapter);
    }

    private void onPlacesClicked(View view, HitDto hit) {
        analyticsLogger.addedPlace();
        // The saved place is handled in placeSaved; a failure is only logged, so the screen stays
        // open. The keyboard closes at once, before the save finishes.
        bindToLifecycle(searchPlacesService
                .savePlace(hit))
                .subscribe(o -> placeSaved(o),
                        o -> Timber.e(o, "Failed to save place"));

        UiUtil.closeKeyboard(view);
    }

    private void placeSaved(ForecastPlace forecastPlaceToBeSaved) {
        // The resource flag decides the branch, so the outcome follows the device's resource
        // configuration rather than its screen size at runtime.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            sendResultToMainActivity(forecastPlaceToBeSaved);
        } else {
            //Fires on devices having API 16 or later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getView().announceForAccessibility(getString(R.string.accessibility_add_place, forecastPlaceToBeSaved.getName()));
            }
            NavigationUtil.launchForecastDetailActivity(getActivity(), forecastPlaceToBeSaved);
        }
        // Reached in both branches: on tablets after the result is set, so the caller receives the
        // place, on phones after the forecast activity is started.
        NavigationUtil.finishActivity(getActivity());
    }

    private void sendResultToMainActivity(ForecastPlace forecastPlace) {
        Bundle searchBundle = new Bundle();
        searchBundle.putParcelable("SEARCH_BUNDLE_KEY", forecastPlace);
        Intent intent = new Intent();
        intent.putExtras(searchBundle);
        // The receiver has to check for result code 234 and read the place under
        // SEARCH_BUNDLE_KEY.
        getActivity().setResult(234, intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        initSearchMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initSearchMenu(Menu menu) {
        searchMenuItem = menu.findItem(R.id.actionSearch);
        // Expanding at once opens the search field as soon as the screen appears, so no tap is
        // needed to start typing.
        searchMenuItem.expandActionView();
        getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                UiUtil.closeKeyboard(getView());
                // Collapsing, for example through the navigation button set up below, ends the
                // whole search screen rather than just closing the field.
                NavigationUtil.finishActivity(getActivity());
                return false;
            }
        });

        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // The no-suggestions flag keeps the keyboard's word suggestions out of the query text.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchView.setQueryHint(getString(R.string.action_search) + "...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit ");
                // Submitting adds nothing because results already follow every keystroke;
                // returning false lets the SearchView run its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                Timber.d("onQueryTextChange");
                // Every keystroke starts a new search, and search cancels the previous one first.
                search(query);
                return false;
            }
        });
        // The up arrow collapses the search item, which the collapse listener turns into closing
        // the activity.
        toolbar.setNavigationOnClickListener(v -> {
            searchMenuItem.collapseActionView();
        });

    }

    private void search(String query) {
        // Null on the very first query, before any service search has been made.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // A null or empty query, for example after deleting the last character, empties the list
        // instead of searching.
        boolean queryValid = query != null && !query.isEmpty();
        if (queryValid) {
            // Removes every character that is not a word character, whitespace or hyphen, so
            // "Oslo, (N)" becomes "Oslo N"; a query made only of such characters, like "?!",
            // leaves an empty string that is still looked up.
            String s = query.replaceAll("[^\\w\\s\\-_]", "");
            final EasterEggUtil.EasterEggPlaces easterEgg = EasterEggUtil.isEasterEgg(s);
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            // On phones a recognised query skips the service and shows a single hand-built hit;
            // tablets always use the service.
            if (easterEgg != null && !isTablet) {
                HitDto hitDto = new HitDto();
                hitDto.setName(easterEgg.getName());
                hitDto.setPath(easterEgg.getPath());
                hitDto.setType(easterEgg.getType());
                hitDto.setRegion1(easterEgg.getRegion());
                SearchResultsDto searchResultsDto = new SearchResultsDto();
                // setSearchResultToGui then passes this list through HitUtil.filter just like a
                // service result.
                searchResultsDto.setHitDtos(new ArrayList<>(Arrays.asList(hitDto)));
                setSearchResultToGui(searchResultsDto);
            } else {
                weatherDataObservable =
                        searchPlacesService
                                .getSearchResult(s, LanguageUtil.getAppLanguage(getApplicationContext()))
                                .cache();
                // Errors go to setErrorMessageToGui, which only logs, so the list keeps its
                // previous results.
                searchSubscription = bindToLifecycle(weatherDataObservable)
                        .subscribe(
                                o -> setSearchResultToGui(o),
                                o -> setErrorMessageToGui(o));
            }
        } else {
            clearSearchResult();
        }
    }

    final void setErrorMessageToGui(Throwable throwable) {
        Timber.e(throwable, "Failed to get search result");
    }

    final void setSearchResultToGui(SearchResultsDto searchResultsDto) {
        Timber.d("setSearchResultToGui");
        // HitUtil.filter decides which hits reach the list, and the adapter replaces its whole
        // content with them.
        searchAdapter.setData(HitUtil.filter(searchResultsDto.getHitDtos()));
    }

    private void clearSearchResult() {
        Timber.d("clearSearchResult");
        searchAdapter.clearData();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds a component from the app component and a context module and injects the @Inject
        // fields; analyticsLogger must be set before onCreate uses it.
        DaggerSearchFragmentComponent
                .builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

}
