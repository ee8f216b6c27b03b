/*
 * Formats dates with day and month names taken from the app's string resources instead of the
 * locale. getStringFromDate swaps the name patterns in the format for quoted, resource-based
 * names, then lets SimpleDateFormat handle the rest. The lookup helpers map a numeric string to a
 * resource name and return the input unchanged when it cannot be mapped.
 */
package no.lanlelin.utilities;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatterUtil {

    /**
     * The long patterns are tested before the short ones because "MMMM" contains "MMM" and "EEEE"
     * contains "EEE". Only one of each pair is replaced per call.
     */
    static String longMonthFormat = "MMMM";
    static String monthFormat = "MMM";
    static String dayFormat = "EEEE";
    static String shortDayFormat = "EEE";


    public static String getStringFromDate(Date date, String dateStringFormat, Context context) {

        if (dateStringFormat.contains(longMonthFormat)) {
            // Pattern "M" yields the month as an unpadded number, for example "3" for March, which
            // the name lookup parses.
            SimpleDateFormat monthFormatter = new SimpleDateFormat("M");
            String monthName = monthFormatter.format(date.getTime());
            // Quoting turns the name into literal text that SimpleDateFormat copies as is, and
            // replace substitutes every occurrence. For example "d. MMMM" in March becomes "d.
            // '<march resource>'".
            dateStringFormat = dateStringFormat.replace(longMonthFormat, "'" + getMonthNameFromNumber(monthName, context) + "'");

        } else if (dateStringFormat.contains(monthFormat)) {
            SimpleDateFormat monthFormatter = new SimpleDateFormat("M");
            String monthName = monthFormatter.format(date.getTime());
            dateStringFormat = dateStringFormat.replace(monthFormat, "'" + getShortMonthNameFromNumber(monthName, context) + "'");
        }

        if (dateStringFormat.contains(dayFormat)) {
            SimpleDateFormat dayFormatter = new SimpleDateFormat(dayFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            dayFormatter.setCalendar(calendar);
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the switch cases in
            // the day lookups whatever the first day of the week is.
            String dayName = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            dateStringFormat = dateStringFormat.replace(dayFormat, "'" + getDayNameFromNumber(dayName, context) + "'");

        } else if (dateStringFormat.contains(shortDayFormat)) {
            SimpleDateFormat dayFormatter = new SimpleDateFormat(shortDayFormat);
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            dayFormatter.setCalendar(calendar);
            calendar.setTime(date);
            String dayName = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            dateStringFormat = dateStringFormat.replace(shortDayFormat, "'" + getShortDayNameFromNumber(dayName, context) + "'");
        }

        // The rewritten pattern still formats every other field, such as d or yyyy, in the default
        // locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStringFormat);
        return simpleDateFormat.format(date.getTime());
    }

    public static String getShortDayNameFromNumber(String dayNumber, Context context) {
        try {
            // Non-numeric input is caught and returned unchanged, and so is a number outside 1–7,
            // for example "8" stays "8".
            int day = Integer.parseInt(dayNumber);
            switch (day) {
                case 1:
                    dayNumber = context.getString(R.string.sunday);
                    break;
                case 2:
                    dayNumber = context.getString(R.string.monday);
                    break;
                case 3:
                    dayNumber = context.getString(R.string.tuesday);
                    break;
                case 4:
                    dayNumber = context.getString(R.string.wednesday);
                    break;
                case 5:
                    dayNumber = context.getString(R.string.thursday);
                    break;
                case 6:
                    dayNumber = context.getString(R.string.friday);
                    break;
                case 7:
                    dayNumber = context.getString(R.string.saturday);
                    break;
            }
        } catch (Exception ex) {

        }

        return dayNumber;
    }

    public static String getDayNameFromNumber(String dayNumber, Context context) {
        try {
            // Same mapping as the short form, but it reads the separate long-name resources.
            int day = Integer.parseInt(dayNumber);
            switch (day) {
                case 1:
                    dayNumber = context.getString(R.string.sunday_long);
                    break;
                case 2:
                    dayNumber = context.getString(R.string.monday_long);
                    break;
                case 3:
                    dayNumber = context.getString(R.string.tuesday_long);
                    break;
                case 4:
                    dayNumber = context.getString(R.string.wednesday_long);
                    break;
                case 5:
                    dayNumber = context.getString(R.string.thursday_long);
                    break;
                case 6:
                    dayNumber = context.getString(R.string.friday_long);
                    break;
                case 7:
                    dayNumber = context.getString(R.string.saturday_long);
                    break;
            }
        } catch (Exception ex) {

        }

        return dayNumber;
    }

    public static String getMonthNameFromNumber(String monthNumber, Context context) {
        try {
            // Months 1–12 map to resources; any other value or unparseable text is returned as
            // given.
            int month = Integer.parseInt(monthNumber);
            switch (month) {
                case 1:
                    monthNumber = context.getString(R.string.january);
                    break;
                case 2:
                    monthNumber = context.getString(R.string.february);
                    break;
                case 3:
                    monthNumber = context.getString(R.string.march);
                    break;
                case 4:
                    monthNumber = context.getString(R.string.april);
                    break;
                case 5:
                    monthNumber = context.getString(R.string.may);
                    break;
                case 6:
                    monthNumber = context.getString(R.string.june);
                    break;
                case 7:
                    monthNumber = context.getString(R.string.july);
                    break;
                case 8:
                    monthNumber = context.getString(R.string.august);
                    break;
                case 9:
                    monthNumber = context.getString(R.string.september);
                    break;
                case 10:
                    monthNumber = context.getString(R.string.october);
                    break;
                case 11:
                    monthNumber = context.getString(R.string.november);
                    break;
                case 12:
                    monthNumber = context.getString(R.string.december);
                    break;
            }
        } catch (Exception ex) {

        }

        return monthNumber;
    }

    public static String getShortMonthNameFromNumber(String monthNumber, Context context) {
        monthNumber = getMonthNameFromNumber(monthNumber, context);

        // Keeps the first three characters of the full name, for example "March" gives "Mar", and
        // returns shorter names whole.
        if (monthNumber.length() >= 3) {
            return monthNumber.substring(0, 3);
        } else {
            return monthNumber;
        }
    }
}
