/*
 * Wraps AlarmManager to schedule and cancel a one-shot AUTO_UPDATE broadcast. startAlarm and
 * stopAlarm both build the same PendingIntent, with the same request code and action. So a cancel
 * matches the pending alarm, and a new start replaces it rather than adding a second.
 */
package no.renrolor.yr.view.widget;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

/**
 * Schedules a broadcast that asks the widget to update 8 minutes from now.
 */
public class WidgetAlarm {
    private Context context;
    public static final String AUTO_UPDATE = "no.renrolor.yr.view.widget.ALARM_UPDATE";
    private static final int ALARM_ID = 123456;

    public WidgetAlarm(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calender = Calendar.getInstance();
        // Only seconds are zeroed and milliseconds are kept. Lenient Calendar carries minute
        // overflow into the hour, so at 10:57:40 the target is 11:05:00 plus the current
        // milliseconds, a wait between 7 and 8 minutes.
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MINUTE, calender.get(Calendar.MINUTE) + 8);

        // From KitKat on, plain set may be deferred or batched, so setExact is used there. RTC
        // does not wake a sleeping device; the alarm fires when it next wakes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC,
                    calender.getTimeInMillis(),
                    getPendingIntent());
        } else {
            alarmManager.set(AlarmManager.RTC,
                    calender.getTimeInMillis(),
                    getPendingIntent());
        }
    }

    public void stopAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent());
    }

    private PendingIntent getPendingIntent() {
        // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent instead of creating a new
        // one.
        return PendingIntent.getBroadcast(context, ALARM_ID, new Intent(AUTO_UPDATE), PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
