/*
 * Shows the text forecast of one place, passed in the fragment arguments, as a vertical list. When
 * the view is created it first connects the RecyclerView to a new adapter. It then reads the
 * ForecastPlace stored under "FORECAST_DETAIL_KEY", removes every text item that has a type, and
 * gives the rest to the adapter. Without arguments the list stays empty. inject is empty, so this
 * fragment takes nothing from the AppComponent.
 */
package no.renrolor.yr.view.forecast.detail.text;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import java.util.Iterator;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;
import no.renrolor.yr.view.BaseFragment;

public class ForecastDetailTextFragment extends BaseFragment {
    @Bind(R.id.recyclerViewForecastText) RecyclerView recyclerViewForecastText;
    private ForecastDetailTextAdapter forecastDetailTextAdapter;
    
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forecast_detail_text;
    }
    
    @Override
    protected void inject(AppComponent component) {
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGui();
        // Order matters: setData uses the adapter created in initGui, and swapping the calls would
        // throw NullPointerException.
        setData();
    }
    
    private void initGui() {
        recyclerViewForecastText.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        forecastDetailTextAdapter = new ForecastDetailTextAdapter();
        recyclerViewForecastText.setAdapter(forecastDetailTextAdapter);
    }
    
    private void setData() {
        final WeatherDataDto weatherDataDto = getWeatherDataDto();
        if (weatherDataDto != null) {
            // If any step of this chain returns null, a NullPointerException is thrown, so
            // forecast, text and location must all be present.
            final List<ForecastTextItemDto> forecastTextItems = weatherDataDto.getForecast().getText().getLocation().getForecastTextItems();
            // Only items without a type are shown
            Iterator<ForecastTextItemDto> iterator = forecastTextItems.iterator();
            while(iterator.hasNext()) {
                ForecastTextItemDto item = iterator.next();
                if (item.getType() != null) {
                    // Removing through the iterator avoids ConcurrentModificationException. For
                    // example, items typed [null, "x", null] leave two items.
                    iterator.remove();
                }
            }
            forecastDetailTextAdapter.setData(forecastTextItems);
        }
    }
    
    private WeatherDataDto getWeatherDataDto() {
        WeatherDataDto weatherDataDto = null;
        // With no arguments this returns null, so setData does nothing and the list stays empty.
        final boolean isDataPresent = getArguments() != null;
        if (isDataPresent) {
            // If the key is absent, getParcelable returns null and the next line throws.
            final ForecastPlace forecastPlace = getArguments().getParcelable("FORECAST_DETAIL_KEY");
            weatherDataDto = forecastPlace.getWeatherDataDto();
        }
        return weatherDataDto;
    }
}
