package no.renrolor.yr.util;

/**
 * The old app's logger: debug, error and method-trace lines through android.util.Log under one tag.
 */
public class Log {

	public static final String TAG = "Yr";

	/** Debug and trace lines are written only when this is on. */
	public static final boolean IS_LOG_ENABLED = true;

	public static void d(String message) {
		if (IS_LOG_ENABLED) android.util.Log.d(TAG, String.valueOf(message));
	}

	public static void e(String message) {
		android.util.Log.e(TAG, String.valueOf(message));
	}

	public static void e(Throwable throwable) {
		android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
	}

	/** Method trace: class, method and the method's parameters. */
	public static void m(String className, String methodName, String... params) {
		if (IS_LOG_ENABLED) {
			android.util.Log.d(TAG, className + "." + methodName + "(" + android.text.TextUtils.join(", ", params) + ")");
		}
	}
}
