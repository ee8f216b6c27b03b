/*
 * Shows a place's forecast as a scrolling list and adds nowcast data once a background lookup
 * answers. The forecast place comes from the fragment arguments. setData fills the adapter at once
 * with the forecast and a loading nowcast placeholder, then subscribes to NowcastService and
 * refills it with the result, or with an empty nowcast on error. The subscription lives in one
 * CompositeSubscription that onStop clears, and the nowcastCancelled flag makes onStart restart
 * the lookup. initGui must run before setData, because setData writes into the adapter that
 * initGui creates.
 */
package no.renrolor.yr.view.forecast.detail.table;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import javax.inject.Inject;

import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerForecastDetailFragmentComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ForecastDetailTableFragment extends BaseFragment {

    @Inject
    AnalyticsLogger analyticsLogger;
    @Inject
    NowcastService nowcastService;
    @Bind(R.id.recyclerViewForecastDetail)
    RecyclerView recyclerViewForecastDetail;
    /**
     * Created in initGui; setData dereferences it, and onStart checks it for null before
     * reloading.
     */
    private ForecastDetailTableAdapter forecastDetailTableAdapter;
    /**
     * Holds the nowcast lookup so that onStop can drop it; clear leaves the container usable for
     * the next setData.
     */
    private CompositeSubscription compositeSub = new CompositeSubscription();
    /**
     * Set once the last row has been seen and never reset, so the scroll-to-bottom event is logged
     * at most once per fragment instance.
     */
    private boolean scrollViewHitBottom;
    /**
     * True between onStop and the next onStart, telling onStart that the nowcast lookup was
     * dropped and must be restarted.
     */
    private boolean nowcastCancelled;

    public ForecastDetailTableFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGui();
        setData();
        nowcastCancelled = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start after onViewCreated the flag is still false, so the data set there is
        // not loaded a second time.
        if (nowcastCancelled && forecastDetailTableAdapter != null) {
            nowcastCancelled = false;
            setData();
        }
    }

    private void initGui() {
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewForecastDetail.setLayoutManager(mLinearLayoutManager);
        forecastDetailTableAdapter = new ForecastDetailTableAdapter();
        recyclerViewForecastDetail.setAdapter(forecastDetailTableAdapter);
        recyclerViewForecastDetail.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItem = mLinearLayoutManager.getItemCount();
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();

                // Example: with 20 rows the event fires when row index 19 becomes visible.
                if (!scrollViewHitBottom && lastVisibleItem == totalItem - 1) {
                    scrollViewHitBottom = true;
                    analyticsLogger.detailViewScrolledToBottom();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribes the pending lookup so its callbacks no longer reach the adapter while the
        // fragment is stopped.
        compositeSub.clear();
        nowcastCancelled = true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_forecast_detail_table;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        DaggerForecastDetailFragmentComponent.builder()
                .contextModule(new ContextModule(getApplicationContext()))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void setData() {
        final ForecastPlace forecastPlace = getForecastPlace();
        if ((forecastPlace != null) && (forecastPlace.getWeatherDataDto() != null)) {
            final WeatherDataDto weatherDataDto = forecastPlace.getWeatherDataDto();

            // A negative latitude, for example -33.9, counts as southern hemisphere; a latitude of
            // 0 or more counts as northern.
            forecastDetailTableAdapter.setIsOnSouthernHemisphere(weatherDataDto.getLocation().getLocation().getLatitude() < 0);

            // Rows appear straight away with the nowcast marked as loading, before any answer
            // arrives.
            forecastDetailTableAdapter.setData(weatherDataDto.getForecast().getForecastWeatherList(), NowcastDataDto.empty().setLoading(true));

            Subscription subscribe = nowcastService.getNowcastForLocationObservable(weatherDataDto)
                    .subscribe(nowcastDataDto -> {
                                // The one-time nowcast introduction is only considered when the
                                // answer includes precipitation.
                                if (nowcastDataDto.hasPrecipitation()) {
                                    introduceNowcast();
                                }

                                forecastDetailTableAdapter.setData(weatherDataDto.getForecast().getForecastWeatherList(), nowcastDataDto);
                            },
                            throwable -> {
                                // On failure the loading state is replaced by an empty nowcast, so
                                // the list does not stay in loading.
                                forecastDetailTableAdapter.setData(weatherDataDto.getForecast().getForecastWeatherList(), NowcastDataDto.empty());
                            });

            compositeSub.add(subscribe);
        }
    }

    private ForecastPlace getForecastPlace() {
        boolean hasBundle = (getArguments() != null);
        ForecastPlace forecastPlace = null;

        if (hasBundle) {
            Timber.d("Found weather");
            // Returns null when nothing is stored under this key, and setData then does nothing.
            forecastPlace = getArguments().getParcelable("FORECAST_DETAIL_KEY");
        }

        return forecastPlace;
    }

    private void introduceNowcast() {
        SharedPreferences settings = getActivity().getSharedPreferences(
                "sharedpreferences", Context.MODE_PRIVATE);
        // The flag defaults to false, so the dialog shows the first time precipitation is found
        // and not again once the flag is written.
        boolean shown = settings.getBoolean("INTRO_SHOWN_NOWCAST", false);
        if (!shown) {
            new AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setMessage(getResources().getString(R.string.new_features_nowcast))
                    .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                        dialog.dismiss();
                    })
                    .create().show();

            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("INTRO_SHOWN_NOWCAST", true);
            // commit writes synchronously, so the flag is stored before this method returns.
            editor.commit();
        }
    }
}
