/*
 * Builds the phrases a screen reader speaks for weather screens by filling string-resource
 * templates from forecast objects. getBigCardText gathers a period, a temperature, a symbol name,
 * a precipitation phrase and a wind phrase through the helpers below, then formats them into one
 * template. getNowcastReading turns a precipitation series into three intensity words. No state is
 * kept between calls, so each result depends only on the arguments and the current resources.
 */
package no.renrolor.yr.view.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPrecipitationDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindDirectionDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.model.util.LanguageUtil;

import org.joda.time.DateTime;

import timber.log.Timber;

public class AccessibilityUtil {

    @NonNull
    public static String getWeatherForPlace(Context context, ForecastPlace forecastPlace) {
        // The place label comes from getAccessibilityName, so the current location, a named place
        // and a nameless place each read differently.
        String accessibilityText = context.getResources().getString(R.string.accessibility_weather_for_place, getAccessibilityName(context, forecastPlace));

        return accessibilityText;
    }

    @NonNull
    public static String getWeatherDay(Context context, ForecastWeatherItemDto forecast, String dayLong, String temperature) {
        String symbolDescription = forecast.getSymbol().getName();

        return context.getResources().getString(R.string.accessibility_weather_reading_day,dayLong, symbolDescription, temperature);
    }

    @NonNull
    public static String getBigCardText(Context context, ForecastWeatherItemDto forecast) {

        //Period
        DateTime fromDate = forecast.getFromDateTime();
        DateTime toDate = forecast.getToDateTime();
        boolean english = LanguageUtil.isEnglish(context);
        String periodText = getPeriodText(context, english, fromDate, toDate);

        //Temperature
        String temperature = WeatherUtil.getTemperature(context, forecast.getTemperature(), false);

        //Symbol
        String symbolDescription = forecast.getSymbol().getName();

        //Precipitation
        String precipitationDescription = getPrecipitation(context, forecast.getPrecipitation());
        //Wind
        String windDescription = getWindDescription(context, forecast.getWindDirection(), forecast.getWindSpeed());


        // The argument order must match the template's placeholders: period, temperature, symbol,
        // precipitation, wind.
        String bigCardText = context.getResources().getString(R.string.accessibility_weather_big_card, periodText, temperature, symbolDescription, precipitationDescription, windDescription);


        Timber.d("bigCardText: " + bigCardText);


        return bigCardText;
    }

    private static String getPrecipitation(Context context, ForecastPrecipitationDto forecastPrecipitation) {

        // Uses one decimal place, so 1.26 reads as "1.3"; the decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("0.0");
        double precipitationMin = forecastPrecipitation.getMinvalue();
        double precipitationMax = forecastPrecipitation.getMaxvalue();
        double precipitation = forecastPrecipitation.getValue();

        // There are three outcomes. It reports no rain when min is not negative and neither max
        // nor value is positive. It gives a range when either bound is positive. Otherwise it
        // speaks the single value. Example: min 0, max 0, value 0 gives no rain; min 0, max 1.5
        // gives a range from "0" to "1.5"; min 0, max 0, value 0.4 gives "0.4".
        boolean hasNoMaxMinValue = precipitationMin >= 0 && precipitationMax <= 0;
        boolean hasNoValue = precipitation <= 0;

        boolean notRaining = hasNoMaxMinValue && hasNoValue;

        String precipitationText;
        if (notRaining) {
            precipitationText = context.getString(R.string.accessibility_weather_no_rain);
        } else if (precipitationMin > 0 || precipitationMax > 0) {
            String precipitationMinLabel = df.format(precipitationMin);
            String precipitationMaxLabel = df.format(precipitationMax);
            // A zero minimum is spoken as "0" instead of the formatted "0.0".
            if (precipitationMin == 0.0) {
                precipitationMinLabel = "0";
            }
            precipitationText = context.getString(R.string.accessibility_weather_precipitation_from_to, precipitationMinLabel, precipitationMaxLabel);
        } else {

            String precipitationInMmLabel = df.format(precipitation);

            precipitationText = context.getString(R.string.accessibility_weather_precipitation, precipitationInMmLabel);
        }

        return precipitationText;

    }

    private static String getWindDescription(Context context, ForecastWindDirectionDto windDirection, ForecastWindSpeedDto windSpeed) {
        double mps = windSpeed.getMps();

        // Calm speeds get a fixed phrase with no direction; the calm threshold is decided in
        // WeatherUtil.
        if (WeatherUtil.isCalmWindSpeed(mps)) {
            return context.getString(R.string.accessibility_wind_speed_detailed_calm);
        } else {
            // The speed is rounded to the nearest whole number, so 4.4 reads as 4 and 4.6 as 5.
            return context.getString(R.string.accessibility_wind_speed_detailed, (int) Math.round(mps), windDirection.getName());
        }
    }

    /**
     * A missing bound falls back to "00". The start is a two-digit hour, while the end's pattern
     * comes from WeatherUtil.getPeriodHour, using the end time and the language flag.
     */
    public static String getPeriodText(Context context, boolean english, DateTime from, DateTime to) {
        return context.getString(R.string.accessibility_period_text,
                from == null ? "00" : from.toString("HH"),
                to == null ? "00" : to.toString(WeatherUtil.getPeriodHour(to, english)));
    }

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isTouchExplorationEnabled();
    }

    public static String getAccessibilityName(Context context, ForecastPlace forecastPlace) {
        // Precedence is the current location first, then the stored name, then a generic
        // unknown-name string when the name is null or empty.
        return ForecastPlaceUtil.isCurrentLocation(forecastPlace) ?
                context.getResources().getString(R.string.your_current_location)
                : (!TextUtils.isEmpty(forecastPlace.getName()) ?
                forecastPlace.getName()
                : context.getResources().getString(R.string.weather_name_unknown));

    }

    public static CharSequence getNowcastReading(Context context, Float[] data) {
        String reading;

        // At least 12 samples are required; shorter input yields an empty reading instead of
        // failing on the three lookups below.
        if (data.length < 12) {
            reading = "";
        } else {
            ArrayList<String> ranges = new ArrayList<String>(3);
            String none = context.getString(R.string.nowcast_precipitation_none);
            String light = context.getString(R.string.nowcast_precipitation_light);
            String moderate = context.getString(R.string.nowcast_precipitation_moderate);
            String heavy = context.getString(R.string.nowcast_precipitation_heavy);

            // Only every fourth sample is classified, at indexes 0, 4, 8 and onward. Twelve
            // samples give exactly three words; with longer input, words after the third are
            // collected but not used.
            for(int i=0; i < data.length; i+=4) {
                Float precipitation = data[i];
                // The bands are: exactly 0 is none, above 0 up to 3 is light, above 3 up to 6 is
                // moderate, and anything else is heavy. For example, 2.5 reads as light and 6.1 as
                // heavy.
                if (precipitation == 0){
                    ranges.add(none);
                } else if (precipitation > 0 && precipitation <= 3) {
                    ranges.add(light);
                } else if (precipitation > 3 && precipitation <= 6) {
                    ranges.add(moderate);
                } else {
                    ranges.add(heavy);
                }
            }
            reading = context.getString(R.string.accessibility_nowcast, ranges.get(0), ranges.get(1), ranges.get(2));
        }
        return reading;
    }
}
