/*
 * Feeds a vertical list of weather warnings to a RecyclerView: setData replaces the rows,
 * onCreateViewHolder inflates one WeatherWarningView per row, and onBindViewHolder hands each row
 * its warning.
 */
package no.renrolor.yr.view.weatherwarning;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;

public class WeatherWarningAdapter extends RecyclerView.Adapter<WeatherWarningAdapter.ViewHolder> {

    /**
     * The adapter's own copy, so later changes to the caller's list do not reach the adapter until
     * setData runs again.
     */
    private final List<WeatherWarningDto> weatherWarningDtoList = new ArrayList<>();

    /**
     * The list must be non-null; every row is redrawn after the contents are swapped.
     */
    public void setData(List<WeatherWarningDto> list) {
        weatherWarningDtoList.clear();
        weatherWarningDtoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_weather_warning must be a WeatherWarningView, or the cast fails.
        WeatherWarningView view = (WeatherWarningView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_warning, parent, false);
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final WeatherWarningDto weatherWarningDto = weatherWarningDtoList.get(i);
        final WeatherWarningView view = (WeatherWarningView) viewHolder.itemView;
        view.bindTo(weatherWarningDto);
    }

    @Override
    public int getItemCount() {
        return weatherWarningDtoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(WeatherWarningView itemView) {
            super(itemView);
        }

    }

}
