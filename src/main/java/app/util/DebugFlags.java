/*
 * A global switch that enables debug logging in GlCoordinateConverter. It is false by default.
 */
package app.util;

public class DebugFlags {

    public static boolean DEBUG;
}
