/*
 * Static helpers for parsing date strings in several ISO-like patterns, formatting Dates as ISO,
 * Norwegian-style and clock strings, and turning durations or elapsed time into readable text
 * built from Android string resources. The parsers catch ParseException and return null instead of
 * throwing. Every call creates its own SimpleDateFormat, so callers share no formatter state.
 * Joda-Time computes the day differences and periods behind the relative texts.
 */
package no.renrolor.mobile.commons.date;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.renrolor.mobile.commons.R;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DateUtil {

    /**
     * Holds 3,600,000, which is the number of milliseconds in one hour;
     * getTimeStampFromMilliSeconds compares millisecond counts against it.
     */
    public static final int ONE_HOUR_IN_SECONDS = 3600 * 1000;
    public static final int MINUTE = 60;
    public static final int LAST_HOUR_IN_A_DAY = 23;
    public static final int LAST_MINUTE_IN_AN_HOUR = 59;
    public static final int SECONDS = 60;
    public static final int MILLISECONDS = 1000;


    private final static String isoTimeStamp = "yyyy-MM-dd HH:mm:ss.S";
    private final static String timeStampWithHour = "HH:mm:ss";
    private final static String isoDate = "yyyy-MM-dd";
    /**
     * The date-only pattern yyyy-MM-dd is 10 characters long, so any input shorter than 11
     * characters is parsed as a date with no time.
     */
    public static final int ONLY_DATE_LENGTH = 11;
    private static String isoTimeStampInSeconds = "yyyy-MM-dd HH:mm:ss";
    private static String isoTimeStampWithTInSeconds = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Returns null when the text does not match the pattern with a literal T.
     * SimpleDateFormat.parse reads from the start of the string and ignores any trailing text.
     */
    public static Date convertIsoStringWithTToDate(String input) {
        Date date = null;
        try {
            date = new SimpleDateFormat(isoTimeStampWithTInSeconds, Locale.getDefault()).parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date convertIsoStringToDate(String input) {
        Date date = null;
        try {
            date = new SimpleDateFormat(isoDate, Locale.getDefault()).parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date convertIsoStringToDateTime(String input) {
        Date date = null;

        try {
            // A null input throws NullPointerException here, and that exception is not caught. An
            // input of 11 characters or more must include the fractional ".S" part; for example, a
            // time given with seconds but no fraction fails to parse and yields null.
            boolean onlyDate = input.length() < ONLY_DATE_LENGTH;

            date = onlyDate ? convertIsoStringToDate(input) :
                    new SimpleDateFormat(isoTimeStamp, Locale.getDefault()).parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Produces "today HH:mm", "tomorrow HH:mm", or a day-of-month and month name (prefixed by the
     * weekday when isShortDay) followed by HH:mm. The days array is indexed by Joda's
     * getDayOfWeek, which runs from 1 (Monday) to 7, so it needs at least eight entries and index
     * 0 is never read. The months array is indexed 0 to 11.
     */
    public static String getReadableDateTime(Context context, Date dateTime, boolean isShortDay) {

        String[] months = context.getResources().getStringArray(R.array.months);
        String[] days = context.getResources().getStringArray(R.array.days_norwegian_order_with_array_adjustment);

        DateTime nowDate = new DateTime();
        DateTime otherDate = new DateTime(dateTime);

        String dayString = days[otherDate.getDayOfWeek()];

        // Both instants are truncated to the start of their day in the default zone. A later time
        // on the same calendar day therefore gives 0, and any past day gives a negative value,
        // which falls through to the date branches.
        int dayDiff = Days.daysBetween(nowDate.withTimeAtStartOfDay(), otherDate.withTimeAtStartOfDay()).getDays();

        StringBuilder readableDateTimeBuilder = new StringBuilder();


        if (dayDiff == 0) { // today
            readableDateTimeBuilder.append(context.getString(R.string.today)).append(" ");
        } else if (dayDiff == 1) { // tomorrow
            readableDateTimeBuilder.append(context.getString(R.string.tomorrow)).append(" ");
        } else if (isShortDay) { //short day representation
            readableDateTimeBuilder.append(dayString).append(" ").append(otherDate.getDayOfMonth()).append(". ")
                    .append(months[otherDate.getMonthOfYear() - 1]).append(" ");
        } else {
            readableDateTimeBuilder.append(otherDate.getDayOfMonth()).append(". ")
                    .append(months[otherDate.getMonthOfYear() - 1]).append(" ");
        }
        String leadingZeroForHour = "";
        // An hour of 7 becomes "07" and 14 stays "14". Both strings already have two characters,
        // so the %2s width below adds no padding.
        if (otherDate.getHourOfDay() <= 9) {
            leadingZeroForHour = "0";
        }
        String leadingZeroForMinutes = "";
        if (otherDate.getMinuteOfHour() <= 9) {
            leadingZeroForMinutes = "0";
        }

        String correctHour = String.format(Locale.getDefault(), "%2s", leadingZeroForHour + otherDate.getHourOfDay());
        String correctMinute = String.format(Locale.getDefault(), "%2s", leadingZeroForMinutes + otherDate.getMinuteOfHour());

        readableDateTimeBuilder
                .append(correctHour).append(":")
                .append(correctMinute);

        return readableDateTimeBuilder.toString();
    }

    public static Calendar getNorwegianTime() {
        return new GregorianCalendar(getTimeZoneForNorway());
    }

    public static TimeZone getTimeZoneForNorway() {
        return TimeZone.getTimeZone("Europe/Oslo");
    }

    /**
     * @param date a java date object
     * @return returns a formatted nor string representation
     */
    public static String getFormattedNorwegianDateTime(Date date) {
        String norwegianDateTime = "dd.MM.yyyy HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(norwegianDateTime, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Unlike the other formatters, this one uses a fixed German locale and the caller's time zone.
     * The date-time variants use the default locale and default zone.
     */
    public static String getFormattedNorwegianTime(Date date, TimeZone timeZone) {
        String norwegianTime = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(norwegianTime, Locale.GERMANY);
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public static String getFormattedNorwegianTimestampWithHour(Date date, TimeZone timeZone){
        SimpleDateFormat sdf = new SimpleDateFormat(timeStampWithHour, Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    /**
     * @param dateTimeInMillis milliseconds
     * @return returns a formatted nor string 'dd.MM.yyyy HH:mm'
     */
    public static String getFormattedNorwegianDateTime(long dateTimeInMillis) {
        return getFormattedNorwegianDateTime(new Date(dateTimeInMillis));
    }

    /**
     * @param date a java date object
     * @return returns a formatted nor string  'dd.MM.yyyy'
     */
    public static String getFormattedNorwegianDate(Date date) {
        String norwegianDate = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(norwegianDate, Locale.getDefault());
        return sdf.format(date);
    }

    public static String getFormattedIsoDateTime() {
        return getFormattedIsoDateTime(new Date());
    }

    public static String getFormattedIsoDate() {
        return getFormattedIsoDate(new Date());
    }

    public static String getFormattedIsoDateWithTTime(Date date){
        return new SimpleDateFormat(isoTimeStampWithTInSeconds, Locale.getDefault()).format(date);
    }

    public static String getFormattedIsoDateTime(Date date) {
        return new SimpleDateFormat(isoTimeStamp, Locale.getDefault()).format(date);
    }

    public static String getFormattedIsoDate(Date date) {
        return new SimpleDateFormat(isoDate, Locale.getDefault()).format(date);
    }

    public static String getFormattedIsoDate(Date date, Locale locale) {
        return new SimpleDateFormat(isoDate, locale).format(date);
    }

    public static boolean isSameDay(Date date1, Date date2)
    {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Both calendars use the default time zone, so two instants count as the same day only if
        // era, year and day-of-year match in that zone.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2)
    {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Get time stamp from seconds
     *
     * @param seconds the second integer value to convert
     * @return the resulting timestamp
     */
    public static String getTimeStampFromSeconds(int seconds, boolean useHourFormat) {
        // Negative input gives "00:00" even when useHourFormat is set. The multiplication is done
        // in int, so values above 2,147,483 seconds wrap around before being widened to long.
        if (seconds < 0) {
            return "00:00";
        }
        return getTimeStampFromMilliSeconds(seconds * 1000, useHourFormat);
    }

    /**
     * Get time stamp from milliseconds
     *
     * @param milliSeconds the millisecond integer value to convert
     * @return the resulting timestamp
     */
    public static String getTimeStampFromMilliSeconds(long milliSeconds, boolean useHourFormat) {

        SimpleDateFormat hhmmss = new SimpleDateFormat(timeStampWithHour, Locale.getDefault());
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        String timeStamp;

        // Formatting in UTC makes the epoch offset print as a plain duration: 125,000 ms gives
        // "02:05" and 3,725,000 ms gives "01:02:05". HH is hour-of-day, so 25 hours (90,000,000
        // ms) prints as "01:00:00".
        if (milliSeconds >= ONE_HOUR_IN_SECONDS || useHourFormat) {
            hhmmss.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeStamp = hhmmss.format(new Date((milliSeconds)));
        } else {
            timeStampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeStamp = timeStampFormat.format(new Date((milliSeconds)));
        }

        return timeStamp;
    }

    /**
     * Formats a duration as hours and minutes, such as "1 hour, 5 minutes" or "40 minutes".
     *
     * @param context localized strings
     * @param diff    milliseconds since some time
     * @return the readable hours and minutes
     */
    public static String getReadableTimeStampFromMilliSeconds(Context context, long diff) {
        // Leftover seconds are dropped. For example, 3,900,000 ms is 3,900 s, which gives 1 hour
        // and 5 minutes and produces the singular hour text. 7,200,000 ms gives 2 hours with "0"
        // and the plural minutes text.
        int timeInSeconds = (int) (diff / 1000);

        int hours = timeInSeconds / 3600;
        int remainder = timeInSeconds % 3600;
        int minutes = remainder / 60;

        return hours == 1 ?
                hours + " " + context.getString(R.string.hour) + ", " + getReadableMinutes(context, minutes) :
                hours > 0 ?
                        hours + " " + context.getString(R.string.hours) + ", " + getReadableMinutes(context, minutes) :
                        getReadableMinutes(context, minutes);

    }

    private static String getReadableMinutes(Context context, int minutes) {
        return minutes + " " + context.getString(minutes == 1 ? R.string.minute : R.string.minutes);
    }

    /**
     * Gets a nice string of time since the supplied date.
     *
     * @param context     the context of the caller.
     * @param date        the since date.
     * @param roundUpYear if the time diff is more than 6 months - then return the next year as text
     * @return the nice string of time from date.
     */
    public static String howLongSinceDateSimple(Context context, Date date, boolean roundUpYear) {
        // Prints only the largest non-zero unit, from years down to minutes, with the number and
        // localized word padded by spaces, such as "3 weeks ". Differences under one minute, or
        // dates in the future where every field is zero or negative, leave pf null and return "0".
        String period = "0";

        DateTime now = DateTime.now();
        DateTime since = new DateTime(date);

        Period diffDates = new Period(since, now);

        PeriodFormatter pf = null;

        if (diffDates.getYears() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendYears()
                    .appendSuffix(getSpacing(context, R.string.year), getSpacing(context, R.string.year))
                    .toFormatter();
            // Only the years field is printed, so rounding changes the output only through the
            // year count: 1 year 7 months prints as 2 years, while 1 year 6 months stays 1.
            if (roundUpYear) {
                diffDates = roundUp(diffDates);
            }
        } else if (diffDates.getMonths() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendMonths()
                    .appendSuffix(getSpacing(context, R.string.month), getSpacing(context, R.string.months))
                    .toFormatter();
        } else if (diffDates.getWeeks() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendWeeks()
                    .appendSuffix(getSpacing(context, R.string.week), getSpacing(context, R.string.weeks))
                    .toFormatter();
        } else if (diffDates.getDays() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix(getSpacing(context, R.string.day), getSpacing(context, R.string.days))
                    .toFormatter();
        } else if (diffDates.getHours() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendSuffix(getSpacing(context, R.string.hour), getSpacing(context, R.string.hours))
                    .toFormatter();
        } else if (diffDates.getMinutes() > 0) {
            pf = new PeriodFormatterBuilder()
                    .appendMinutes()
                    .appendSuffix(getSpacing(context, R.string.minute), getSpacing(context, R.string.minutes))
                    .toFormatter();
        }

        if (pf != null) {
            period = pf.print(diffDates);
        }

        return period;
    }

    private static Period roundUp(Period period) {
        // Anything more than 6 months counts as a full year
        return period.getMonths() > 6 ? period.plusYears(1) : period;
    }

    private static String getSpacing(Context context, int id) {
        // The id is resolved to text and wrapped in one space on each side, which separates the
        // suffix from the number before it and from any text that follows.
        return String.format(" %s ", context.getString(id));
    }

    /**
     * Strips every '-' and reads the first run of digits as epoch milliseconds. For example,
     * "ab123cd456" gives 123 ms, so any minus sign is lost. Null input returns null. Input with no
     * digits, or a digit run too large for a long, returns the epoch (0 ms); the overflow case is
     * logged.
     */
    public static Date parsePSDate(String psFormattedDate) {
        if (psFormattedDate == null) {
            return null;
        }
        String psDate = psFormattedDate.replace("-", "");
        long millis = 0;

        try {
            Pattern p = Pattern.compile("([0-9])+");
            Matcher m = p.matcher(psDate);
            if (m.find()) {
                millis = Long.parseLong(m.group());
            }
        } catch (Exception e) {
            Log.d("DateUtil", "Could not parse PsApiDate", e);
        }

        return new Date(millis);
    }

    /**
     * Months are numbered 1 to 12 and only zero is rejected explicitly. Because February always
     * allows 29 days, February 29 passes for every year.
     */
    public static boolean isDayWithinMonth(final int month, final int day) {
        return !(month == 0 || day == 0) && day <= daysInMonth(month);
    }

    /**
     * Any month other than 2, 4, 6, 9 or 11, including out-of-range values such as 13, gets 31
     * days.
     */
    public static int daysInMonth(final int month) {
        return (month == 4 || month == 6 || month == 9 || month == 11) ?
                30 : (month == 2) ?
                29 : 31;
    }

    public static boolean isLeapYear(final int year) {
        // GregorianCalendar.isLeapYear applies Julian rules before the calendar's default cutover
        // and Gregorian rules after it.
        GregorianCalendar cal = new GregorianCalendar();
        return cal.isLeapYear(year);
    }
}
