// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served): ExceptionReporter, an uncaught-exception handler that sends a fatal exception hit, then hands on.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.previous = originalHandler;
        this.parser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    public ExceptionParser getExceptionParser() {
        return parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "exception");
        hit.put("&exd", parser.getDescription(thread == null ? null : thread.getName(), throwable));
        hit.put("&exf", "1");
        tracker.send(hit);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
