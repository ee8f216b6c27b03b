// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served): ExceptionParser, which describes a crash.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable t);
}
