/*
 * Feeds a RecyclerView with a nowcast row at position 0 followed by one row per forecast item. The
 * item count is the list size plus one, and position p > 0 shows forecast p - 1. getItemViewType
 * picks the layout: nowcast for position 0; small for position 1 when a nowcast with precipitation
 * exists, otherwise large; small for every later row. Binding branches on the inflated view's
 * class and passes each forecast with its neighbours. The nowcast row receives the first
 * forecast's start time.
 */
package no.renrolor.yr.view.forecast.detail.table;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.view.nowcast.NowcastItemView;

public class ForecastDetailTableAdapter extends RecyclerView.Adapter<ForecastDetailTableAdapter.ForecastDetailItemViewHolder> {
    private static final int FORECAST_VIEW_LARGE_TYPE = 1;
    private static final int FORECAST_VIEW_SMALL_TYPE = 2;
    private static final int NOWCAST_VIEW_TYPE = 0;
    /**
     * Filled only while it is empty; see setData.
     */
    private final List<ForecastWeatherItemDto> forecastList;

    private NowcastDataDto nowCastDto;
    private boolean isOnSouthernHemisphere;

    public ForecastDetailTableAdapter() {
        forecastList = new ArrayList<>();

    }

    public void setIsOnSouthernHemisphere(final boolean isOnSouthernHemisphere) {
        this.isOnSouthernHemisphere = isOnSouthernHemisphere;
    }

    @Override
    public int getItemViewType(final int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = NOWCAST_VIEW_TYPE;
                break;
            case 1:
                // For example, a non-empty nowcast with precipitation makes the first forecast row
                // small. A null or empty nowcast makes it large.
                viewType = hasNowcast() && nowCastDto.hasPrecipitation() ?
                        FORECAST_VIEW_SMALL_TYPE :
                        FORECAST_VIEW_LARGE_TYPE;
                break;
            default:
                viewType = FORECAST_VIEW_SMALL_TYPE;
                break;
        }
        return viewType;
    }

    private boolean hasNowcast() {
        // A nowcast that is null and one that is empty are both treated as absent.
        return nowCastDto != null && !nowCastDto.isEmpty();
    }

    @Override
    public ForecastDetailItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        int layoutResourceId;

        switch (viewType) {
            case NOWCAST_VIEW_TYPE:
                layoutResourceId = R.layout.item_nowcast;
                break;
            case FORECAST_VIEW_LARGE_TYPE:
                layoutResourceId = R.layout.item_forecast_detail_large;
                break;
            // FORECAST_VIEW_SMALL_TYPE and any other type fall through to the standard detail
            // layout.
            default:
                layoutResourceId = R.layout.item_forecast_detail;
                break;
        }
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);
        view.setFocusable(true);

        return new ForecastDetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForecastDetailItemViewHolder viewHolder, final int position) {
        // With an empty forecast list nothing is bound. This includes the nowcast row, which needs
        // forecast 0's start time.
        if (viewHolder != null && !forecastList.isEmpty()) {
            // The branch depends on the root view class of the inflated layout, not on the view
            // type number.
            if (viewHolder.itemView instanceof ForecastDetailTableView) {
                // Position 3 gives index 2, with index 1 as the previous forecast and index 3 as
                // the next one if the list holds more than three items.
                final int forecastIndex = position - 1; // -1 to subtract nowcast data

                final ForecastWeatherItemDto forecast = forecastList.get(forecastIndex);
                ForecastWeatherItemDto previousForecast = null;
                ForecastWeatherItemDto nextForecast = null;

                // isMorning is true for every forecast row except the first.
                final boolean isMorning = forecastIndex > 0;

                if (forecastIndex > 0) {
                    previousForecast = forecastList.get(forecastIndex - 1);
                }
                // The last forecast gets a null next item, and the first gets a null previous
                // item.
                if (forecastIndex < forecastList.size() - 1) {
                    nextForecast = forecastList.get(forecastIndex + 1);
                }

                final ForecastDetailTableView view = (ForecastDetailTableView) viewHolder.itemView;
                view.bindTo(forecast, previousForecast, nextForecast, isMorning, isOnSouthernHemisphere);
            }
            if (viewHolder.itemView instanceof NowcastItemView) {
                final NowcastItemView view = (NowcastItemView) viewHolder.itemView;
                final ForecastWeatherItemDto forecast = forecastList.get(0);
                // nowCastDto is passed as given, so it may be null or empty here.
                view.bindTo(nowCastDto, forecast.getFromDateTime());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row 0 always exists, even when there is no nowcast.
        return forecastList.size() + 1; // + 1 for nowcast data
    }


    public void setData(final List<ForecastWeatherItemDto> forecastList, final NowcastDataDto nowcastDataDto) {
        this.nowCastDto = nowcastDataDto;
        // The list is copied only while it is empty, so once filled, later lists are ignored. The
        // nowcast is replaced on every call, and notifyDataSetChanged redraws all rows.
        if (this.forecastList.isEmpty()) {
            this.forecastList.addAll(forecastList);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds nothing to the base holder, because the item views bind themselves through itemView.
     */
    class ForecastDetailItemViewHolder extends RecyclerView.ViewHolder {

        ForecastDetailItemViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
