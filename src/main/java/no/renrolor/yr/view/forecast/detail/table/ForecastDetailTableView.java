/*
 * Draws one row of the detailed forecast table from a single forecast item and its neighbours.
 * bindTo compares the start days of the previous and next items to decide whether the row opens a
 * new day (date header) or closes one (extra bottom margin, no separator). It then fills in
 * temperature, period, weather icon, precipitation and wind. Views must already be bound by
 * onFinishInflate, and init reads the block margin and the language once at construction. Icons
 * load through Picasso, and the wind arrow is rotated only after its image has loaded.
 */
package no.renrolor.yr.view.forecast.detail.table;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPrecipitationDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastTemperatureDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindDirectionDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.util.LanguageUtil;
import no.renrolor.yr.view.util.AccessibilityUtil;
import no.renrolor.yr.view.util.TranslateUtil;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

public class ForecastDetailTableView extends LinearLayout {

    @Bind(R.id.textViewTemperature)
    TextView textViewTemperature;

    @Bind(R.id.textViewPeriod)
    TextView textViewPeriod;

    @Bind(R.id.imageViewWeather)
    ImageView imageViewWeather;

    @Bind(R.id.viewWindIndicator)
    ImageView viewWindIndicator;

    @Bind(R.id.textViewWindSpeed)
    TextView textViewWindSpeed;

    @Bind(R.id.textViewPrecipitation)
    TextView textViewPrecipitation;

    @Bind(R.id.textViewDate)
    TextView textViewDate;

    @Bind(R.id.layoutDetail)
    ViewGroup layoutDetail;

    @Bind(R.id.viewSeparator)
    View viewSeparator;

    /**
     * Pixel size of the gap placed between day blocks and above a date header; read once in init.
     */
    private int marginBlock;
    /**
     * Copied from each bindTo call so that showWindDirection can pass it on when picking the wind
     * indicator.
     */
    private boolean isOnSouthernHemisphere;
    /**
     * Read only once at construction, so a language change takes effect only in a newly created
     * view.
     */
    private boolean isEnglish;

    public ForecastDetailTableView(Context context) {
        super(context);
        init();
    }

    public ForecastDetailTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ForecastDetailTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ForecastDetailTableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        marginBlock = getResources().getDimensionPixelSize(R.dimen.margin_detail_block);
        isEnglish = LanguageUtil.isEnglish(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @Bind fields; bindTo uses them, so it must not be called before inflation
        // finishes.
        ButterKnife.bind(this);
    }

    public void bindTo(ForecastWeatherItemDto forecast, ForecastWeatherItemDto previousForecast, ForecastWeatherItemDto nextForecast,
                       boolean smallCard, boolean isOnSouthernHemisphere) {
        // Stored before showWind runs, since the wind indicator reads this field.
        this.isOnSouthernHemisphere = isOnSouthernHemisphere;

        DateTime fromDate = forecast.getFromDateTime();
        DateTime toDate = forecast.getToDateTime();
        // Example: the previous item starts at 23:00 on day 100 and this one at 00:00 on day 101,
        // so the date header shows.
        boolean shouldShowDate = shouldShowDate(previousForecast, fromDate);
        boolean shouldHaveExtraMargin = shouldHaveExtraMargin(nextForecast, fromDate);

        setMargins(smallCard, shouldShowDate, shouldHaveExtraMargin);

        setVisibilityToSeparator(shouldHaveExtraMargin);

        setHeader(fromDate, shouldShowDate);

        showTemperature(forecast, smallCard);

        showPeriod(fromDate, toDate, !smallCard);

        showWeatherSymbol(forecast);

        showPrecipitation(forecast);

        showWind(forecast, smallCard);

        if (Build.VERSION.SDK_INT >= 16) {
            // These values are read out through the period's content description instead.
            textViewPrecipitation.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            textViewTemperature.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            textViewWindSpeed.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // The whole row's values are read out from this one description, built from the same
        // forecast item.
        textViewPeriod.setContentDescription(AccessibilityUtil.getBigCardText(getContext(), forecast));
    }

    private boolean shouldShowDate(ForecastWeatherItemDto previousForecast, DateTime fromDate) {
        boolean shouldShowDate = false;
        // The first row has no previous item and so never shows a date header.
        if (previousForecast != null){
            DateTime previousFrom = previousForecast.getFromDateTime();
            // Only the day of year is compared, so going from day 365 to day 1 counts as a new
            // day.
            shouldShowDate = previousFrom.getDayOfYear() != fromDate.getDayOfYear();
        }
        return shouldShowDate;
    }

    private boolean shouldHaveExtraMargin(ForecastWeatherItemDto nextForecast, DateTime fromDate) {
        boolean shouldHaveExtraMargin = false;
        // The last row always gets the extra bottom margin because no item follows it.
        if (nextForecast == null){
            shouldHaveExtraMargin = true;
        } else {
            DateTime nextFrom = nextForecast.getFromDateTime();
            shouldHaveExtraMargin = nextFrom.getDayOfYear() != fromDate.getDayOfYear();
        }
        return shouldHaveExtraMargin;
    }

    private void setVisibilityToSeparator(boolean shouldHaveExtraMargin) {
        // The separator is drawn only between rows of the same day; a row that ends a day gets the
        // margin instead.
        int visibilityToSeparator = shouldHaveExtraMargin ? GONE : VISIBLE;
        viewSeparator.setVisibility(visibilityToSeparator);
    }

    private void setMargins(boolean smallCard, boolean shouldShowDate, boolean shouldHaveExtraMargin) {
        // The existing params are cast to LinearLayout.LayoutParams and changed in place; both
        // margins are set to 0 when not needed, so an earlier margin does not remain.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutDetail.getLayoutParams();
        layoutParams.bottomMargin = shouldHaveExtraMargin ? marginBlock : 0;

        LinearLayout.LayoutParams layoutParamsDate = (LinearLayout.LayoutParams) textViewDate.getLayoutParams();
        // Small cards never get a top margin above the date, even when the date is shown.
        layoutParamsDate.topMargin = (shouldShowDate && !smallCard) ? marginBlock : 0;
    }

    private void setHeader(DateTime fromDate, boolean shouldShowDate) {
        // Without a date header the date view is GONE, so it takes no space.
        if ((shouldShowDate) && (fromDate != null)) {
            String fromDateString = TranslateUtil.translateDate(getContext(), fromDate);

            textViewDate.setVisibility(VISIBLE);
            textViewDate.setText(fromDateString);
        } else {
            textViewDate.setVisibility(GONE);
        }
    }

    private void showTemperature(ForecastWeatherItemDto forecast, boolean smallCard) {
        ForecastTemperatureDto temperature = forecast.getTemperature();
        // When the item has no temperature, the view keeps whatever text and color it had before;
        // period, icon, precipitation and wind below behave the same way.
        if (temperature != null) {
            textViewTemperature.setText(WeatherUtil.getTemperature(getContext(), temperature, !smallCard));
            textViewTemperature.setTextColor(WeatherUtil.getTemperatureColor(getContext(), temperature));
        }
    }

    private void showPeriod(DateTime fromDate, DateTime toDate, boolean isFirstElement) {
        if ( (fromDate != null) && (toDate != null) ) {
            textViewPeriod.setText(WeatherUtil.getPeriod(getContext(), fromDate, toDate, isFirstElement));
        }
    }

    private void showWeatherSymbol(ForecastWeatherItemDto forecast) {
        if ((forecast.getSymbol() != null) && (forecast.getSymbol().getWeatherIcon() != null)) {
            String weatherIcon = forecast.getSymbol().getWeatherIcon();
            // The icon name is turned into a drawable resource id, which Picasso then loads into
            // the image view.
            int iconResource = WeatherUtil.getIconResource(getContext(), weatherIcon);

            Picasso.with(getContext())
                    .load(iconResource)
                    .into(imageViewWeather);
        }
    }

    private void showPrecipitation(ForecastWeatherItemDto forecast) {
        ForecastPrecipitationDto forecastPrecipitation = forecast.getPrecipitation();
        if (forecastPrecipitation != null) {
            // The util takes the inverted flag: it is true for any language other than English.
            boolean isNotEnglish = !isEnglish;
            String precipitation = WeatherUtil.getPrecipitation(getContext(),isNotEnglish, forecastPrecipitation);
            textViewPrecipitation.setText(precipitation);
        }
    }

    private void showWind(ForecastWeatherItemDto forecast, boolean smallCard) {
        final ForecastWindSpeedDto windSpeed = forecast.getWindSpeed();
        ForecastWindDirectionDto windDirection = forecast.getWindDirection();
        if (windSpeed != null) {
            String wind;
            // Landscape layouts get the detailed text with direction; portrait, or a missing
            // direction, falls back to speed only.
            boolean isPortrait = getResources().getBoolean(R.bool.isPortrait);
            if ((!isPortrait) && (windDirection != null)) {
                wind = WeatherUtil.getWindSpeedDetailed(getContext(), windDirection, windSpeed);
            } else {
                wind = WeatherUtil.getWindSpeed(getContext(), windSpeed);
            }
            textViewWindSpeed.setText(wind);

            // Without a direction the indicator is not touched.
            if (windDirection != null) {
                showWindDirection(forecast, windSpeed);
            }
        }
    }

    private void showWindDirection(ForecastWeatherItemDto forecast, ForecastWindSpeedDto windSpeed) {
        int drawable = WeatherUtil.getWindIndicator(getContext(),
                forecast.getWindDirection(),
                windSpeed,
                isOnSouthernHemisphere);
        // A resource id of 0 means there is no indicator drawable, and nothing is loaded.
        boolean valid = drawable != 0;

        if (valid) {
            Picasso.with(getContext())
                    .load(drawable)
                    .into(viewWindIndicator, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The arrow is rotated only after the image has loaded and only when
                            // the speed is above 0 m/s; in calm wind the image keeps its default
                            // orientation.
                            if (windSpeed.getMps() > 0) {
                                WeatherUtil.setWindSymbolDirection(viewWindIndicator, forecast.getWindDirection());
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }
}
