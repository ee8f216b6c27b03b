/*
 * Shows the detail tabs for the place held by ForecastDetailActivity. onCreate reads the place
 * from the host, and onViewCreated wires the toolbar and tab bar, then requests weather data. When
 * data arrives, setDataToGui chooses the tabs: an overview tab always, a text tab only when text
 * data exists, and a meteogram tab only when touch exploration is off. It then builds a pager
 * adapter with the same flags so that tab and page positions match. The tab listener reads those
 * flags to collapse the app bar on the meteogram in landscape, and the adapter's position checks
 * drive the analytics calls.
 */
package no.renrolor.yr.view.forecast.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import javax.inject.Inject;

import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerForecastDetailFragmentComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseActivity;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.util.AccessibilityUtil;

import timber.log.Timber;

public class ForecastDetailFragment extends BaseFragment {

    @Bind(R.id.coordinatorLayoutDetail) CoordinatorLayout coordinatorLayoutDetail;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.tabLayoutForecast) TabLayout tabLayoutForecast;
    @Bind(R.id.viewPagerForecastDetail) ViewPager viewPagerForecastDetail;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Inject ForecastService forecastService;
    @Inject AnalyticsLogger analyticsLogger;

    private ForecastPlace forecastPlace;
    private ForecastDetailPagerAdapter pagerAdapter;
    /**
     * Both flags stay false until data arrives, so before then the tab listener never treats any
     * tab as the meteogram.
     */
    private boolean shouldHaveMeteogram;
    private boolean withTextForecast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataIntent();
    }

    private void getDataIntent() {
        // The cast ties this fragment to ForecastDetailActivity, and hosting it anywhere else
        // throws ClassCastException; a null place means no data is ever requested.
        forecastPlace = ((ForecastDetailActivity) getActivity()).getForecastPlace();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests that window insets be dispatched again to the coordinator layout now that the
        // fragment's view exists.
        ViewCompat.requestApplyInsets(coordinatorLayoutDetail);
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        initGui();
        subscribeToObservable();
    }

    private void initGui() {
        // The orientation is read once and captured by the tab listener, so it reflects the
        // configuration at the time the view was created.
        final int currentOrientation = getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCorrectScrollFlagsForTabLayoutInLandscape();
        }
        appBarLayout.setExpanded(true, true);
        // The link runs both ways: swiping the pager moves the tab indicator, and selecting a tab
        // sets the pager page in onTabSelected.
        viewPagerForecastDetail.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutForecast));
        tabLayoutForecast.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // -1 marks that no tab has been recorded yet, so it can never equal a meteogram
            // position of 1 or 2.
            private int previousPosition = -1;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerForecastDetail.setCurrentItem(tab.getPosition());
                if (shouldHaveMeteogram && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The meteogram is the last tab: index 2 after overview and text, or index 1
                    // when there is no text tab, matching ForecastDetailPagerAdapter.isMeteogram.
                    int meteogramPosition = withTextForecast ? 2 : 1;
                    if (tab.getPosition() == meteogramPosition) {
                        //collapse toolbar if meteogram is selected
                        appBarLayout.setExpanded(false, true);
                    } else if (previousPosition == meteogramPosition) {
                        //expand toolbar again when navigating away from meteogram
                        appBarLayout.setExpanded(true, true);
                    }
                    // Updated only on the landscape meteogram path, because that is the only place
                    // the app bar is toggled.
                    previousPosition = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        // At most three pages exist, so a limit of 3 keeps all of them alive and switching tabs
        // never recreates the table, text or meteogram fragment.
        viewPagerForecastDetail.setOffscreenPageLimit(3);
    }

    private void setCorrectScrollFlagsForTabLayoutInLandscape() {
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tabLayoutForecast.getLayoutParams();
        //set scroll flags that make the appBar react to user behavior
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);

        //scroll flags are only used in landscape
        tabLayoutForecast.setLayoutParams(params);
        // The same params object is set on both views, so the toolbar and the tab bar share
        // identical scroll flags.
        toolbar.setLayoutParams(params);
    }

    private void subscribeToObservable() {
        // Without a place or a path nothing is loaded, and no tabs or adapter are ever added.
        if (forecastPlace != null && forecastPlace.getPath() != null) {
            String lang = LanguageUtil.getAppLanguage(getApplicationContext());
            // The request goes through bindToLifecycle from BaseFragment before subscribing;
            // success fills the screen and failure is only logged.
            bindToLifecycle(forecastService.getWeatherDataForPlace(forecastPlace, lang, false))
                    .subscribe(
                            this::setDataToGui,
                            this::setErrorMessageToGui);
        }
    }

    final void setErrorMessageToGui(Throwable throwable) {
        // Errors are only logged and the pager is left as it was, so the user sees no tabs.
        Timber.e(throwable, "Failed to get weather list");
    }

    final void setDataToGui(WeatherDataDto weatherDataDto) {

        // The fetched data is stored on the same place object that the adapter later puts into
        // each page's arguments.
        forecastPlace.setWeatherDataDto(weatherDataDto);
        toolbar.setTitle(weatherDataDto.getLocation().getName());
        // Tabs are added in a fixed order (overview, then text if present, then meteogram if
        // enabled), which is the position order ForecastDetailPagerAdapter.getItem uses.
        tabLayoutForecast.addTab(tabLayoutForecast.newTab().setText(R.string.tab_weather_overview));
        // The text tab appears only when both the text block and its location's item list are
        // non-null.
        withTextForecast = weatherDataDto.getForecast().getText() != null && weatherDataDto.getForecast().getText().getLocation().getForecastTextItems() != null;
        if (withTextForecast) {
            tabLayoutForecast.addTab(tabLayoutForecast.newTab().setText(R.string.tab_text));
        }
        // With touch exploration on, as when a screen reader runs, both the meteogram tab and its
        // page are left out.
        shouldHaveMeteogram = !AccessibilityUtil.isTouchExplorationEnabled(getApplicationContext());
        if (shouldHaveMeteogram) {
            tabLayoutForecast.addTab(tabLayoutForecast.newTab().setText(R.string.tab_meteogram));
        }

        // The adapter gets the same two flags as the tabs. With text and no meteogram, for
        // example, it reports 2 pages to match the 2 tabs.
        pagerAdapter = new ForecastDetailPagerAdapter(getChildFragmentManager(), forecastPlace, forecastPlace.getPath(),
                withTextForecast, shouldHaveMeteogram);
        viewPagerForecastDetail.setAdapter(pagerAdapter);
        viewPagerForecastDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are mapped through the adapter, so when there is no text page,
                // position 1 counts as the meteogram and not as text.
                boolean textWeather = pagerAdapter.isTextWeather(position);
                boolean isMeteogram = pagerAdapter.isMeteogram(position);
                if (textWeather) {
                    analyticsLogger.weatherTextClicked();
                }
                if (isMeteogram) {
                    analyticsLogger.meteogramClicked();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        viewPagerForecastDetail.setVisibility(View.VISIBLE);

        // Logged once per successful load, after the pager is ready and visible.
        analyticsLogger.viewLocation(forecastPlace);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_forecast_detail;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Builds a component from the app component and a context module, then fills
        // forecastService and analyticsLogger, which subscribeToObservable and setDataToGui rely
        // on.
        DaggerForecastDetailFragmentComponent.builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
