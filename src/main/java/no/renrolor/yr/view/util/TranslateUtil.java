/*
 * Turns Joda dates and warning type codes into localized text by indexing string-array resources.
 */
package no.renrolor.yr.view.util;

import android.content.Context;

import no.renrolor.yr.R;

import org.joda.time.DateTime;

public class TranslateUtil {
    /**
     * Weekday name, dd. month name
     */
    public static String translateDate(Context context, DateTime date) {
        int dayOfMonth = date.getDayOfMonth();
        return translateDay(context, date) + ", " + dayOfMonth + ". " + translateMonth(context, date);
    }

    public static String translateDay(Context context, DateTime date) {
        int dayOfWeek = date.getDayOfWeek(); // 1 - 7
        String[] dayArray = context.getResources().getStringArray(R.array.array_days);
        // Joda numbers days from 1 for Monday to 7 for Sunday, so array_days must hold seven
        // names, starting with Monday.
        return dayArray[dayOfWeek - 1];
    }

    public static String translateShortDay(Context context, DateTime date) {
        // Takes the first three characters of the full name, so every day name must be at least
        // three characters long.
        return translateDay(context, date).substring(0,3);
    }

    public static String translateMonth(Context context, DateTime date) {
        int monthOfYear = date.getMonthOfYear(); // 1 - 12
        String[] monthArray = context.getResources().getStringArray(R.array.array_months);
        // Months run from 1 to 12, so array_months must begin with January.
        return monthArray[monthOfYear - 1];
    }

    public static String translateWeatherWarningType(Context context, String type) {
        String[] warnings = context.getResources().getStringArray(R.array.weather_warnings);
        String[] weatherTypes = context.getResources().getStringArray(R.array.weather_warning_texts);

        // The two arrays are parallel. The first case-insensitive match returns the text at the
        // same index; if nothing matches, the input type comes back unchanged.
        for (int i = 0; i < warnings.length; i++) {
            String w = warnings[i];
            if (w.equalsIgnoreCase(type)) {
                type = weatherTypes[i];
                break;
            }
        }
        return type;
    }

}
