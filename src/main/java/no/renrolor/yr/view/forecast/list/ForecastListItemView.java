/*
 * Card in the forecast list that shows one saved place's weather: bindTo sets the title, menu
 * button, location icon and card size, then hands the place's weather data to setWeatherDataDto.
 * That method fills the large current-conditions block and up to six day views, or hides them when
 * data is missing. startLoading, stopLoading and failedToGetWeatherData move the card between a
 * dimmed loading look with a spinner, the normal look, and an error overlay with a retry button.
 * Child views are bound in onFinishInflate, so every other method needs inflation to have finished
 * first. The fifth and sixth day views may be absent from a layout and are null-checked wherever
 * they are used.
 */
package no.renrolor.yr.view.forecast.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPrecipitationDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastTemperatureDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.model.util.ForecastWeatherItemDtoUtil;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

public class ForecastListItemView extends CardView {
    /**
     * Full opacity, restored by stopLoading through setAlphaToViews.
     */
    private static final float ALPHA_DONE_LOADING = 1.0f;
    /**
     * Partial opacity applied to the weather views while loading or after a failure, so stale
     * values read as inactive.
     */
    private static final float ALPHA_LOADING = 0.8f;

    @Bind (R.id.textViewWeatherPlace) TextView textViewWeatherPlace;
    @Bind (R.id.textViewPeriod) TextView textViewPeriod;
    @Bind (R.id.imageButtonMenu) ImageButton imageButtonMenu;
    @Bind (R.id.textViewTemperature) TextView textViewTemperature;
    @Bind (R.id.textViewWindSpeed) TextView textViewWindSpeed;
    @Bind (R.id.textViewPrecipitation) TextView textViewPrecipitation;
    @Bind (R.id.imageViewWeather) ImageView imageViewWeather;
    @Bind (R.id.progressBarLoader) ProgressBar progressBarLoader;
    @Bind (R.id.viewWindIndicator) ImageView viewWindIndicator;
    @Bind (R.id.weatherDay1) WeatherDayView weatherDay1;
    @Bind (R.id.weatherDay2) WeatherDayView weatherDay2;
    @Bind (R.id.weatherDay3) WeatherDayView weatherDay3;
    @Bind (R.id.weatherDay4) WeatherDayView weatherDay4;
    /**
     * Bound optionally, so these stay null when the inflated layout has no such ids.
     */
    @Nullable @Bind (R.id.weatherDay5) WeatherDayView weatherDay5;
    @Nullable @Bind (R.id.weatherDay6) WeatherDayView weatherDay6;
    @Bind (R.id.imageButtonRetry) ImageButton imageButtonRetry;
    @Bind (R.id.textViewFailedMessage) TextView textViewFailedMessage;
    /**
     * Error overlay; stopLoading hides it and failedToGetWeatherData shows it.
     */
    @Bind (R.id.layoutFailedToGetWeather) View layoutFailedToGetWeather;
    @Bind (R.id.viewSelected) View viewSelected;
    @Bind (R.id.divider) View divider;
    /**
     * Passed with the place to the menu callback in place of the menu button itself.
     */
    @Bind (R.id.dummyViewForMenu) View dummyViewForMenu;
    @Bind (R.id.layoutTempAndSymbol) View layoutTempAndSymbol;

    public ForecastListItemView(Context context) {
        super(context);
    }

    public ForecastListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastListItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The labelled click action can only be added on API 21 and later, since
     * AccessibilityNodeInfo.AccessibilityAction does not exist earlier; older versions keep only
     * the default node info.
     */
    @Override public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CharSequence description = getResources().getString(R.string.accessibility_forecast_list_click);
            AccessibilityNodeInfo.AccessibilityAction onClickAction = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, description);
            info.addAction(onClickAction);
        }
    }

    /**
     * Binding must happen here, after the children exist; before this call every bound field is
     * null. The SRC_IN filter recolours the spinner's indeterminate drawable while keeping its
     * shape.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        progressBarLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Cards are reused for different places, so each branch below sets or clears state in both
     * directions rather than relying on earlier values. isBigCard uses GONE so the period,
     * temperature block and divider take no space on small cards.
     */
    public void bindTo(final ForecastPlace forecastPlace, final ForecastListAdapter.OnMenuButtonClicked onMenuButtonClicked, final boolean isBigCard) {
        textViewWeatherPlace.setContentDescription(AccessibilityUtil.getWeatherForPlace(getContext(), forecastPlace));
        imageButtonMenu.setOnClickListener(new OnClickListener() {
            @Override public void onClick(final View v) {
                onMenuButtonClicked.onMenuButtonClicked(forecastPlace, dummyViewForMenu);
            }
        });
        // MULTIPLY tints the menu icon with the colour while keeping its transparent areas
        // transparent.
        imageButtonMenu.setColorFilter(getResources().getColor(R.color.status_bar_default), PorterDuff.Mode.MULTIPLY);
        setTitle(forecastPlace);
        imageButtonMenu.setContentDescription(getResources().getString(R.string.accessibility_weather_menu, AccessibilityUtil.getAccessibilityName(getContext(), forecastPlace)));
        boolean currentLocation = ForecastPlaceUtil.isCurrentLocation(forecastPlace);
        if (currentLocation) {
            int positionTypeResourceId = R.drawable.ic_my_location_black_18px;
            textViewWeatherPlace.setCompoundDrawablesWithIntrinsicBounds(ForecastPopUpMenu.setGrayColorToIcon(getContext(), positionTypeResourceId), null, null, null);
            textViewWeatherPlace.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_ms));
        } else {
            textViewWeatherPlace.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textViewWeatherPlace.setCompoundDrawablePadding(0);
        }
        textViewPeriod.setVisibility(isBigCard ? View.VISIBLE : View.GONE);
        layoutTempAndSymbol.setVisibility(isBigCard ? View.VISIBLE : View.GONE);
        divider.setVisibility(isBigCard ? View.VISIBLE : View.GONE);
        setWeatherDataDto(forecastPlace.getWeatherDataDto(), isBigCard);
    }

    private void setTitle(final ForecastPlace forecastPlace) {
        textViewWeatherPlace.setText(forecastPlace.getName());
    }

    /**
     * stopLoading runs first so a card that was loading or showed the error overlay returns to the
     * normal look before new values are written. With data, the day list comes from
     * getWeatherForEachDay; the big-card part also picks one item via getWeatherBigCard and treats
     * a negative latitude as southern hemisphere, e.g. -33.9 gives true, 59.9 gives false.
     */
    public void setWeatherDataDto(final WeatherDataDto weatherDataDto, final boolean isBigCard) {
        stopLoading();
        if (weatherDataDto != null) {
            List<ForecastWeatherItemDto> weatherForEachDay = ForecastWeatherItemDtoUtil.getWeatherForEachDay(weatherDataDto.getForecast().getForecastWeatherList());
            if (isBigCard) {
                boolean isOnSouthernHemisphere = weatherDataDto.getLocation().getLocation().getLatitude() < 0;
                ForecastWeatherItemDto weatherBigCard = ForecastWeatherItemDtoUtil.getWeatherBigCard(weatherDataDto.getForecast().getForecastWeatherList());
                setPeriod(weatherBigCard, true);
                setWind(weatherBigCard, isOnSouthernHemisphere);
                setWeatherSymbol(weatherBigCard);
                setPrecipitation(weatherBigCard);
                setBigTemperature(weatherBigCard);
                if (weatherBigCard != null) {
                    String accessibilityText = AccessibilityUtil.getBigCardText(getContext(), weatherBigCard);
                    textViewPeriod.setContentDescription(accessibilityText);
                }
            }
            // Post-increment feeds positions 0 to 4 to days one to five and position 5 to day six;
            // with a list of four days, days five and six get null and are hidden.
            int day = 0;
            setDayInfo(weatherDay1, getForecastWeatherFromList(day++, weatherForEachDay));
            setDayInfo(weatherDay2, getForecastWeatherFromList(day++, weatherForEachDay));
            setDayInfo(weatherDay3, getForecastWeatherFromList(day++, weatherForEachDay));
            setDayInfo(weatherDay4, getForecastWeatherFromList(day++, weatherForEachDay));
            setDayInfo(weatherDay5, getForecastWeatherFromList(day++, weatherForEachDay));
            setDayInfo(weatherDay6, getForecastWeatherFromList(day, weatherForEachDay));
        } else {
            // setPeriod is called only for big cards; on a small card bindTo has already made the
            // period GONE, and setPeriod(null) would turn it INVISIBLE.
            if (isBigCard) {
                setPeriod(null, false);
            }
            setWind(null, false);
            setWeatherSymbol(null);
            setPrecipitation(null);
            setBigTemperature(null);
            showNoWeatherInfo(weatherDay1);
            showNoWeatherInfo(weatherDay2);
            showNoWeatherInfo(weatherDay3);
            showNoWeatherInfo(weatherDay4);
            showNoWeatherInfo(weatherDay5);
            showNoWeatherInfo(weatherDay6);
        }
    }

    private void showNoWeatherInfo(final WeatherDayView weatherDay) {
        setDayInfo(weatherDay, null);
    }

    @Nullable
    private ForecastWeatherItemDto getForecastWeatherFromList(int position, List<ForecastWeatherItemDto> weatherForEachDay) {
        return weatherForEachDay.size() > position ? weatherForEachDay.get(position) : null;
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space, so the neighbouring views do not shift
     * when precipitation is missing.
     */
    private void setPrecipitation(final ForecastWeatherItemDto nextWeatherForecast) {
        if (nextWeatherForecast != null && nextWeatherForecast.getPrecipitation() != null) {
            ForecastPrecipitationDto forecastPrecipitation = nextWeatherForecast.getPrecipitation();
            boolean notEnglish = !LanguageUtil.isEnglish(getContext());
            String precipitation = WeatherUtil.getPrecipitation(getContext(), notEnglish, forecastPrecipitation);
            textViewPrecipitation.setText(precipitation);
            textViewPrecipitation.setVisibility(View.VISIBLE);
        } else {
            textViewPrecipitation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs the item, its symbol and the icon name all non-null; the icon name is mapped to a
     * drawable resource that Picasso loads into the image.
     */
    private void setWeatherSymbol(final ForecastWeatherItemDto nextWeatherForecast) {
        if (nextWeatherForecast != null && nextWeatherForecast.getSymbol() != null && nextWeatherForecast.getSymbol().getWeatherIcon() != null) {
            String weatherIcon = nextWeatherForecast.getSymbol().getWeatherIcon();
            int iconResource = WeatherUtil.getIconResource(getContext(), weatherIcon);
            Picasso.with(getContext()).load(iconResource).into(imageViewWeather);
            imageViewWeather.setVisibility(View.VISIBLE);
        } else {
            imageViewWeather.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Speed text needs a wind speed; the direction arrow additionally needs a wind direction,
     * otherwise only the arrow is hidden.
     */
    private void setWind(final ForecastWeatherItemDto forecast, final boolean isOnSouthernHemisphere) {
        if (forecast != null && forecast.getWindSpeed() != null) {
            final ForecastWindSpeedDto windSpeed = forecast.getWindSpeed();
            textViewWindSpeed.setText(WeatherUtil.getWindSpeed(getContext(), windSpeed));
            textViewWindSpeed.setVisibility(View.VISIBLE);
            if (forecast.getWindDirection() != null) {
                showWindDirection(forecast, windSpeed, isOnSouthernHemisphere);
            } else {
                viewWindIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            textViewWindSpeed.setVisibility(View.INVISIBLE);
            viewWindIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * WeatherUtil returns 0 when no arrow drawable fits. The arrow is hidden first and shown only
     * in Picasso's success callback, so a failed or missing load leaves it hidden. Rotation is
     * applied only for speeds above 0 m/s, so a calm 0 m/s keeps the drawable unrotated.
     */
    private void showWindDirection(final ForecastWeatherItemDto forecast, final ForecastWindSpeedDto windSpeed, final boolean isOnSouthernHemisphere) {
        int drawable = WeatherUtil.getWindIndicator(getContext(), forecast.getWindDirection(), windSpeed, isOnSouthernHemisphere);
        boolean isDrawableFound = drawable != 0;
        viewWindIndicator.setVisibility(View.INVISIBLE);
        if (isDrawableFound) {
            Picasso.with(getContext()).load(drawable).into(viewWindIndicator, new Callback() {
                @Override public void onSuccess() {
                    viewWindIndicator.setVisibility(View.VISIBLE);
                    if (windSpeed.getMps() > 0) {
                        WeatherUtil.setWindSymbolDirection(viewWindIndicator, forecast.getWindDirection());
                    }
                }

                @Override public void onError() {
                }
            });
        }
    }

    /**
     * Both dates must be set; the text is the weather_now string, a space, then WeatherUtil's
     * period for the two dates.
     */
    private void setPeriod(final ForecastWeatherItemDto nextWeatherForecast, final boolean isFirstElement) {
        if (nextWeatherForecast == null) {
            textViewPeriod.setVisibility(View.INVISIBLE);
        } else {
            final DateTime fromDate = nextWeatherForecast.getFromDateTime();
            final DateTime toDate = nextWeatherForecast.getToDateTime();
            if (fromDate != null && toDate != null) {
                textViewPeriod.setVisibility(View.VISIBLE);
                String dayAndPeriod = getContext().getString(R.string.weather_now) + " " + WeatherUtil.getPeriod(getContext(), fromDate, toDate, isFirstElement);
                textViewPeriod.setText(dayAndPeriod);
            } else {
                textViewPeriod.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Besides the text, the colour is set from the temperature, which also replaces the dark grey
     * colour applied by dimDownWeather.
     */
    private void setBigTemperature(final ForecastWeatherItemDto nextWeatherForecast) {
        if (nextWeatherForecast != null && nextWeatherForecast.getTemperature() != null) {
            ForecastTemperatureDto temperature = nextWeatherForecast.getTemperature();
            textViewTemperature.setVisibility(View.VISIBLE);
            textViewTemperature.setText(WeatherUtil.getTemperature(getContext(), temperature, false));
            textViewTemperature.setTextColor(WeatherUtil.getTemperatureColor(getContext(), temperature));
        } else {
            textViewTemperature.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Skips a null day view, since the fifth and sixth may not exist; a missing forecast hides the
     * day with INVISIBLE so the row keeps its layout.
     */
    private void setDayInfo(final WeatherDayView weatherDay, final ForecastWeatherItemDto forecast) {
        if (forecast != null && weatherDay != null) {
            weatherDay.setVisibility(View.VISIBLE);
            weatherDay.bindTo(forecast);
        } else if (weatherDay != null) {
            weatherDay.setVisibility(View.INVISIBLE);
        }
    }

    public void startLoading() {
        progressBarLoader.setVisibility(VISIBLE);
        dimDownWeather();
    }

    /**
     * Shared by startLoading and failedToGetWeatherData. Days five and six are updated only when
     * the isTablet resource is false and the view exists.
     */
    private void dimDownWeather() {
        textViewTemperature.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
        weatherDay1.startLoading();
        weatherDay2.startLoading();
        weatherDay3.startLoading();
        weatherDay4.startLoading();
        boolean isNotTablet = !getResources().getBoolean(R.bool.isTablet);
        if (isNotTablet) {
            if (weatherDay5 != null) {
                weatherDay5.startLoading();
            }
            if (weatherDay6 != null) {
                weatherDay6.startLoading();
            }
        }
        setAlphaToViews(ALPHA_LOADING);
        SaturationImageViewUtil.greyScale(imageViewWeather);
    }

    /**
     * Applies one alpha to the temperature, the day views, both weather images and the wind and
     * precipitation texts; days five and six follow the same tablet and null checks as
     * dimDownWeather.
     */
    private void setAlphaToViews(final float alpha) {
        textViewTemperature.setAlpha(alpha);
        weatherDay1.setAlpha(alpha);
        weatherDay2.setAlpha(alpha);
        weatherDay3.setAlpha(alpha);
        weatherDay4.setAlpha(alpha);
        if (!getResources().getBoolean(R.bool.isTablet)) {
            if (weatherDay5 != null) {
                weatherDay5.setAlpha(alpha);
            }
            if (weatherDay6 != null) {
                weatherDay6.setAlpha(alpha);
            }
        }
        viewWindIndicator.setAlpha(alpha);
        imageViewWeather.setAlpha(alpha);
        textViewWindSpeed.setAlpha(alpha);
        textViewPrecipitation.setAlpha(alpha);
    }

    /**
     * Undoes the loading and error state: hides the overlay and spinner, stops day loading,
     * recolours the symbol and restores full alpha. The temperature's dark grey colour is replaced
     * only when setBigTemperature next runs with a temperature.
     */
    public void stopLoading() {
        layoutFailedToGetWeather.setVisibility(GONE);
        progressBarLoader.setVisibility(GONE);
        weatherDay1.stopLoading();
        weatherDay2.stopLoading();
        weatherDay3.stopLoading();
        weatherDay4.stopLoading();
        boolean isNotTablet = !getResources().getBoolean(R.bool.isTablet);
        if (isNotTablet) {
            if (weatherDay5 != null) {
                weatherDay5.stopLoading();
            }
            if (weatherDay6 != null) {
                weatherDay6.stopLoading();
            }
        }
        SaturationImageViewUtil.color(imageViewWeather);
        setAlphaToViews(ALPHA_DONE_LOADING);
    }

    /**
     * Order matters: stopLoading resets everything and hides the spinner, then dimDownWeather
     * re-applies the dimmed look without the spinner, and only then is the overlay shown. The
     * retry listener is replaced on every call, so it always refers to the latest listener.
     */
    public void failedToGetWeatherData(final OnRefreshClickedListener listener, final int messageResourceId, final int iconResource) {
        stopLoading();
        dimDownWeather();
        textViewFailedMessage.setText(getResources().getString(messageResourceId));
        Picasso.with(getContext()).load(iconResource).into(imageButtonRetry);
        layoutFailedToGetWeather.setVisibility(View.VISIBLE);
        imageButtonRetry.setOnClickListener(new OnClickListener() {
            @Override public void onClick(final View v) {
                listener.onRefresh();
            }
        });
    }

    /**
     * INVISIBLE keeps the button's space, so the title does not move while reordering.
     */
    public void setOrderMode(final boolean reorder) {
        imageButtonMenu.setVisibility(reorder ? View.INVISIBLE : View.VISIBLE);
    }

    public interface OnRefreshClickedListener {
        void onRefresh();
    }

    /**
     * GONE removes the selection marker from layout entirely when the card is not selected.
     */
    public void setViewSelected(final boolean isViewSelected) {
        viewSelected.setVisibility(isViewSelected ? VISIBLE : View.GONE);
    }

    /**
     * The menu button gets the same long-click listener, so a long press that lands on the button
     * reaches the same handler as one on the card.
     */
    @Override public void setOnLongClickListener(final OnLongClickListener l) {
        super.setOnLongClickListener(l);
        imageButtonMenu.setOnLongClickListener(l);
    }
}
