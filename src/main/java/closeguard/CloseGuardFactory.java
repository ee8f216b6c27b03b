/*
 * Builds a new android.util.CloseGuard on each call to create.
 */
package closeguard;

import android.util.CloseGuard;

public final class CloseGuardFactory {

    public static CloseGuard create() {
        return new CloseGuard();
    }
}
