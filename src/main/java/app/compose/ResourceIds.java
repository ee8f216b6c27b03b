/*
 * Exposes a single theme resource id as a static constant.
 */
package app.compose;

public final class ResourceIds {

    public static final int THEME_RES_ID;

    static {
        THEME_RES_ID = 2131951865;
    }
}
