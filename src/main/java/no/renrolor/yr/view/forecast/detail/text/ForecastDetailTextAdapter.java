/*
 * Fills a RecyclerView with forecast text items, one ForecastDetailTextView row per item. setData
 * replaces the adapter's own list with the given items and redraws every row. When a row scrolls
 * into view, onBindViewHolder passes the item at that position to the row's bindTo. Because the
 * adapter keeps a separate list, changes to the caller's list only appear after the next setData
 * call.
 */
package no.renrolor.yr.view.forecast.detail.text;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;

public class ForecastDetailTextAdapter extends RecyclerView.Adapter<ForecastDetailTextAdapter.ViewHolder> {

    private final List<ForecastTextItemDto> forecastList = new ArrayList<>();

    public void setData(List<ForecastTextItemDto> forecastList) {
        this.forecastList.clear();
        this.forecastList.addAll(forecastList);
        // No per-item change is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ForecastDetailTextView itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of item_forecast_detail_text to be a ForecastDetailTextView;
        // any other root throws ClassCastException here.
        ForecastDetailTextView forecastListItem = (ForecastDetailTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forecast_detail_text, parent, false);
        forecastListItem.setFocusable(true);
        return new ViewHolder(forecastListItem);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ForecastTextItemDto forecastTextItemDto = forecastList.get(position);
        // The cast is safe only because onCreateViewHolder always builds holders around a
        // ForecastDetailTextView.
        ForecastDetailTextView forecastDetailView = (ForecastDetailTextView) holder.itemView;
        forecastDetailView.bindTo(forecastTextItemDto);
    }

    @Override
    public int getItemCount() {
        return forecastList.size();
    }
}
