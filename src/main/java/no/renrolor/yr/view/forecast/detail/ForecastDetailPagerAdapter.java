/*
 * Supplies the pages of the forecast detail pager: a table page always at position 0, then a text
 * page if enabled, then a meteogram page if enabled. Every page receives the same arguments, the
 * place and its path under NavigationUtil keys. isTextWeather and isMeteogram map a position back
 * to its page kind for the fragment's analytics, using the same layout as getItem.
 */
package no.renrolor.yr.view.forecast.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.view.BaseFragment;
import no.renrolor.yr.view.NavigationUtil;
import no.renrolor.yr.view.forecast.detail.meteogram.ForecastDetailMeteogramFragment;
import no.renrolor.yr.view.forecast.detail.table.ForecastDetailTableFragment;
import no.renrolor.yr.view.forecast.detail.text.ForecastDetailTextFragment;

public class ForecastDetailPagerAdapter extends FragmentStatePagerAdapter {

    private ForecastPlace forecastPlace;
    private final boolean withMeteogram;
    private boolean withTextForecast;
    private String path;


    public ForecastDetailPagerAdapter(FragmentManager fm, ForecastPlace forecastPlace, String path, boolean withTextForecast, boolean withMeteogram) {
        super(fm);
        this.forecastPlace = forecastPlace;
        this.withTextForecast = withTextForecast;
        this.path = path;
        this.withMeteogram = withMeteogram;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        // Positions follow the tab order. Position 1 is the text page when there is one and the
        // meteogram otherwise, and any position of 2 or more gives a meteogram.
        if (position == 0) {
            fragment = new ForecastDetailTableFragment();
        } else if (position == 1) {
            if (withTextForecast) {
                fragment = new ForecastDetailTextFragment();
            } else {
                fragment = new ForecastDetailMeteogramFragment();
            }
        } else {
            fragment = new ForecastDetailMeteogramFragment();
        }
        // Each page gets a freshly built Bundle, so no two pages share one Bundle instance.
        fragment.setArguments(setBundleForFragment());
        return fragment;
    }

    private Bundle setBundleForFragment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(NavigationUtil.FORECAST_DETAIL_KEY, forecastPlace);
        bundle.putString(NavigationUtil.FORECAST_PATH_KEY, path);
        return bundle;
    }

    @Override
    public int getCount() {
        // Both flags give 3 pages, neither gives 1, and exactly one gives 2, e.g. a meteogram
        // without text gives table plus meteogram.
        return withMeteogram && withTextForecast ? 3 : (!withMeteogram && !withTextForecast) ? 1 : 2;
    }

    public boolean isTextWeather(int position) {
        return withTextForecast && position == 1;
    }

    public boolean isMeteogram(int position) {
        // With text the meteogram sits at position 2, and without text at position 1, right after
        // the table.
        return (withTextForecast && position == 2) || (!withTextForecast && position == 1);
    }
}
