/*
 * Turns forecast values into the strings, colours and drawable ids that the weather views display.
 * Wind speed and direction, precipitation, temperature and time periods each have their own
 * formatter. Each formatter reads a forecast object, rounds its number and fills an Android string
 * resource through the given Context. Drawable ids are found by building a resource name at
 * runtime and looking it up by name, so the names built here must match drawables in the app
 * package. All methods are static and keep no state; getPeriod uses getPeriodHour, and
 * getPeriodWithFullDates uses getFormattedDate.
 */
package no.renrolor.yr.view.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastPrecipitationDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastTemperatureDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindDirectionDto;
import no.renrolor.yr.model.dto.weather.forecast.forecastitem.ForecastWindSpeedDto;
import no.renrolor.yr.model.util.LanguageUtil;

import org.joda.time.DateTime;

public class WeatherUtil {

    /**
     * WIND_SYMBOLPREFIX and CALM, together with a hemisphere suffix, make up the drawable names
     * that getWindIndicator looks up.
     */
    public static final String WIND_SYMBOLPREFIX = "wind_symbol_";
    public static final String CALM = "vindstille";
    public static final String NORTHERN_HEMISPHERE_POSTFIX = "_n";
    public static final String SOUTHERN_HEMISPHERE_POSTFIX = "_s";

    /**
     * Rounds metres per second to the nearest whole number before formatting, e.g. 3.5 becomes 4
     * and 3.4 becomes 3.
     */
    public static String getWindSpeed(Context context, ForecastWindSpeedDto forecastWindSpeed) {
        double windSpeed = Math.round(forecastWindSpeed.getMps());
        return context.getString(R.string.wind_speed, (int)windSpeed);
    }

    /**
     * Below 0.5 m/s the calm template is used, which takes no speed name or direction; otherwise
     * the speed name, rounded speed and direction name fill the detailed template.
     */
    public static String getWindSpeedDetailed(Context context, ForecastWindDirectionDto forecastWindDirection, ForecastWindSpeedDto forecastWindSpeed) {
        double windSpeed = forecastWindSpeed.getMps();

        if (isCalmWindSpeed(windSpeed)) {
            return context.getString(R.string.wind_speed_detailed_calm, (int) Math.round(windSpeed));
        }

        return context.getString(R.string.wind_speed_detailed, forecastWindSpeed.getName(), (int) Math.round(windSpeed), forecastWindDirection.getName());
    }

    /**
     * Returns -1 when there is no direction; otherwise it returns the id from getIdentifier, which
     * is 0 if no drawable has the built name. Speed must be non-null whenever direction is. Calm
     * wind maps to WIND_SYMBOLPREFIX + CALM with no hemisphere suffix. Other speeds are snapped to
     * the nearest 2.5 m/s, multiplied by ten and zero-padded to four digits: 6.3 / 2.5 = 2.52,
     * which rounds to 3, and 3 * 2.5 * 10 = 75. That gives "wind_symbol_0075_n" in the northern
     * hemisphere or "wind_symbol_0075_s" in the southern.
     */
    public static int getWindIndicator(Context context, ForecastWindDirectionDto forecastWindDirection, ForecastWindSpeedDto forecastWindSpeed, boolean onSouthernHemisphere) {
        int drawableId = -1;

        if (forecastWindDirection != null) {
            double windSpeed = forecastWindSpeed.getMps();
            String windSpeedName;

            if (isCalmWindSpeed(windSpeed)) {
                windSpeedName = CALM;
            } else {
                int windSpeedRounded;

                // Speeds from 0.5 up to 1.5 m/s use the 0000 symbol rather than the formula, which
                // would give 0 below 1.25 and 25 from 1.25 to 1.5 (1.3 / 2.5 = 0.52, rounds to 1,
                // times 25).
                if (isLightAir(windSpeed)) {
                    windSpeedRounded = 0;
                } else {
                    windSpeedRounded = (int) (Math.round((windSpeed / 2.5)) * 2.5f * 10);
                }

                windSpeedName = String.format("%04d", windSpeedRounded);
                windSpeedName += (onSouthernHemisphere ? SOUTHERN_HEMISPHERE_POSTFIX : NORTHERN_HEMISPHERE_POSTFIX);
            }

            String drawableName = WIND_SYMBOLPREFIX + windSpeedName;
            drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getApplicationInfo().packageName);
        }

        return drawableId;
    }

    /**
     * Threshold below which a wind that is not calm still gets the zero-speed symbol.
     */
    private static boolean isLightAir(double windSpeed) {
        return windSpeed < 1.5;
    }

    /**
     * Speeds below 0.5 m/s, which would round to 0, count as calm.
     */
    public static boolean isCalmWindSpeed(double windSpeed) {
        return windSpeed < 0.5;
    }

    /**
     * Does nothing when either argument is null; otherwise rotates the view clockwise by the wind
     * direction in degrees, snapped to a multiple of 5.
     */
    public static void setWindSymbolDirection(View viewWindIndicator, ForecastWindDirectionDto forecastWindDirection) {
        if (viewWindIndicator != null && forecastWindDirection != null) {
            double direction = getWindDirection(forecastWindDirection);
            viewWindIndicator.setRotation((float) direction);
        }
    }

    /**
     * Rounds to the nearest multiple of 5: 47 / 5 = 9.4 rounds to 9 and gives 45, while 357.6
     * gives 360.
     */
    public static double getWindDirection(ForecastWindDirectionDto forecastWindDirection) {
        double degrees = forecastWindDirection.getDegrees();
        return Math.round((degrees / 5)) * 5;
    }

    public static String getPrecipitation(Context context, boolean showDecimals, ForecastPrecipitationDto forecastPrecipitation) {
        // Hvis minvalue eller maxvalue er større enn null, byttes "Precipitation: {0}" (nb: Nedbør: {0}) ut med
        // "Precipitation from {0} to {1}" (nb: Nedbør fra {0} til {1}), der {0} ersattes med forecastPrecipitation.minvalue og {1} ersattes
        // med forecastPrecipitation.maxvalue. minvalue og maxvalue konverteres med samme logikk som value
        final double minValue = forecastPrecipitation.getMinvalue();
        final double maxValue = forecastPrecipitation.getMaxvalue();
        final double value = forecastPrecipitation.getValue();

        // Any positive bound switches to the range text even if the other bound is 0; for example,
        // min 0 and max 1.26 are shown as "0" and "1.3".
        if (minValue > 0 || maxValue > 0) {
            final String minValueRounded = getPrecipitationRounded(showDecimals, minValue);
            final String maxValueRounded = getPrecipitationRounded(showDecimals, maxValue);

            return context.getString(R.string.precipitation_from_to, minValueRounded, maxValueRounded);
        }

        final String valueRounded = getPrecipitationRounded(showDecimals, value);
        return context.getString(R.string.precipitation, valueRounded);
    }

    /**
     * Rounds half up to a whole degree, so -0.5 shows as 0 and 2.5 as 3.
     */
    public static String getTemperature(Context context, ForecastTemperatureDto forecastTemperature, boolean large) {
        int degree = (int) Math.round(forecastTemperature.getValue());
        return context.getString(R.string.temperature_degree, degree);
    }

    /**
     * Tests the unrounded value, so only values above 0 get the positive colour: 0.3 is shown as 0
     * in the positive colour, while 0 and -0.3 use the negative one.
     */
    public static int getTemperatureColor(Context context, ForecastTemperatureDto forecastTemperature) {
        int colorPositiveTemp = context.getResources().getColor(R.color.yr_temperature_positive);
        int colorNegativeTemp = context.getResources().getColor(R.color.yr_temperature_negative);
        boolean positiveTemp = forecastTemperature.getValue() > 0;

        return positiveTemp ? colorPositiveTemp : colorNegativeTemp;
    }

    /**
     * The start uses HH and the end takes its pattern from getPeriodHour, so a non-English period
     * from 18:00 to 00:00 reads 18 and 24; English adds minutes and gives 18:00 and 24:00.
     */
    public static String getPeriod(Context context, DateTime from, DateTime to, boolean showDecimals) {
        boolean isEnglish = LanguageUtil.isEnglish(context);
        String patternTo = getPeriodHour(to, isEnglish);
        String patternFrom = isEnglish ? "HH':'mm" : "HH";
        String fromWithoutZeroIfZero = from.toString(patternFrom);
        String toWithoutZeroIfZero = to.toString(patternTo);

        return context.getString(R.string.period, fromWithoutZeroIfZero, toWithoutZeroIfZero);
    }

    @NonNull
    public static String getPeriodHour(DateTime to, boolean isEnglish) {
        String patternTo = isEnglish ? "HH':'mm" : "HH";

        // Joda-Time's kk pattern counts clock hours 1 to 24 where HH counts 0 to 23, which is what
        // turns hour 0 into 24.
        int hourOfDay = to.getHourOfDay();
        if (hourOfDay == 0) {
            // kl 00 skal vises som 24, kl 00:30 skal vises som 24:30.
            patternTo = isEnglish ? "kk':'mm" : "kk";
        }

        return patternTo;
    }

    public static String getPeriodWithFullDates(Context context, DateTime from, DateTime to) {
        // Til-datoen vises bare når perioden strekker seg over flere dager
        final boolean showToDate = from.getDayOfYear() != to.getDayOfYear();

        String strFromDate = getFormattedDate(context, from);

        if (showToDate) {
            String strToDate = getFormattedDate(context, to);
            return context.getString(R.string.text_from_to, strFromDate, strToDate);
        }

        return context.getString(R.string.text_from, strFromDate);
    }

    @NonNull
    public static String getFormattedDate(Context context, DateTime from) {
        // Two-digit day, a dot and a space, then the month name from TranslateUtil, so day 5 gives
        // "05. " followed by the month.
        String dateFrom = from.toString("dd");
        dateFrom += ". " + TranslateUtil.translateMonth(context, from);
        return dateFrom;
    }

    @NonNull
    public static String getPrecipitationRounded(boolean showDecimals, double value) {
        String valueRounded;

        if (value == 0) {
            valueRounded = "0";
        } else {
            valueRounded = "" + (Math.round(value * 10) / 10.0);

            if (showDecimals) {
                valueRounded = valueRounded.replace(".", ",");
            }
        }
        return valueRounded;
    }

    public static int getIconResource(Context context, String icon) {
        // Removes every "mf/" and then everything from the first dot, so "mf/abc.svg" looks up
        // "weather_symbol_abc"; the result is 0 if no such drawable exists.
        icon = icon.replace("mf/", "");

        if (icon.contains(".")) {
            icon = icon.split("\\.")[0]; // Fjerner filendelsen i symbolnavnet.
        }

        String drawableName = "weather_symbol_" + icon;

        return context.getResources().getIdentifier(drawableName, "drawable", context.getApplicationInfo().packageName);
    }

}
