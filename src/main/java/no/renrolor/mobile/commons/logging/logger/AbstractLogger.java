package no.renrolor.mobile.commons.logging.logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.Queue;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.logging.event.Event;

/**
 * Either queues events or passes them straight to log(), chosen by a boolean resource.
 */
public abstract class AbstractLogger<T extends Event> {


    private Queue<T> eventQueue = new LinkedList<T>();

    private final boolean showLogInUi;
    private final Context context;
    private boolean enableLogQueue;

    public AbstractLogger(Context context) {
        this.context = context;
        enableLogQueue = context.getResources().getBoolean(R.bool.enable_log_queue);
        showLogInUi = context.getResources().getBoolean(R.bool.show_logging_in_ui);
    }

    /**
     * The log message is built even when the toast setting is off.
     */
    public void doLog(T event) {
        if (enableLogQueue) {
            debugLog("LogTo: Queue\n" + event.getLogMessage());
            this.logToQueue(event);
        } else {
            debugLog("LogTo: Log\n" + event.getLogMessage());
            this.log(event);        }
    }

    /**
     * Sends queued events in arrival order. Afterwards queueing stays off for the life of this
     * logger; nothing here turns it back on.
     */
    public void emptyQueueAndLogForReal() {
        while (!eventQueue.isEmpty()) {
            T event = eventQueue.remove();
            log(event);
        }

        // We do not need to continue storing the logs into a queue
        // so we turn off queue, and let all new log events get logged to
        // whatever device they need to go to, will immediately
        enableLogQueue = false;
    }

    private void logToQueue(T event) {
        this.eventQueue.add(event);
    }

    private void debugLog(final String logMessage) {
        Log.d(this.getClass().getName(), logMessage);

        if (showLogInUi) {
            // A toast needs a thread with a Looper. Off the UI thread, a new thread hands the
            // toast to the main looper and then ends.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) { // If not on UI-thread
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, logMessage, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, logMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /* **********************************************************
    * ******************* ABSTRACT METHODS ********************
    * ******************************************************* */
    abstract void log(T event);
}
