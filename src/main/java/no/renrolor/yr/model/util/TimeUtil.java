/*
 * Parses timestamps of the form yyyy-MM-dd'T'HH:mm:ss into Joda DateTime values.
 */
package no.renrolor.yr.model.util;

import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class TimeUtil {

    private static final String ISO_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * The pattern has no zone, so the text is read in the device's default time zone. A
     * ParseException is printed and yields null. A formatter is created per call, so no formatter
     * state is shared between threads.
     */
    @Nullable
    public static DateTime toDateTime(String date) {
        DateTime dateTime = null;
        try {
            Date created = new SimpleDateFormat(ISO_TIMESTAMP).parse(date);
            dateTime = new DateTime(created);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }
}
