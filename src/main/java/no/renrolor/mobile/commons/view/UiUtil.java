/*
 * Reads sizes from the resources' DisplayMetrics, the window's visible frame, the theme and the
 * platform's dimension resources, and hides the soft keyboard. All results are in pixels. The
 * system-bar lookups return 0 when the platform defines no such dimension. getStatusBarHeight
 * falls back to that lookup when the window frame reports no top offset.
 */
package no.renrolor.mobile.commons.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, system bar heights and the soft keyboard, in pixels.
 */
public class UiUtil {

    public static void closeKeyboard(View view) {
        // A null view is ignored, since hiding the keyboard needs the view's window token.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The longer side of the screen, so the value is the same in portrait and landscape. */
    public static int getScreenWidthNoOrientation(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1080x1920 in portrait and 1920x1080 in landscape both give 1920.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isDeviceMdpiAndLower(Context context) {
        // True at 160 dpi (DENSITY_MEDIUM) and below, e.g. 120 dpi.
        return context.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM;
    }

    /** Height of the status bar as drawn in the activity's window, else the system dimension. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // A top of 0 means the visible frame starts at the screen edge, so the resource value is
        // used instead.
        return frame.top > 0 ? frame.top : getStatusBarHeightInPixels(activity);
    }

    public static int getStatusBarHeightInPixels(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    public static int getActionBarHeightInPixels(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = a.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled once the size is read. The size is 0 when the theme has no
        // actionBarSize.
        a.recycle();
        return height;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, and 0 is then returned as the height.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
