/*
 * Gives a scroll view light scrollbar thumbs by reaching into the platform's private scrollbar
 * objects with reflection. Any failure along the way is caught and logged as a warning, and the
 * view keeps its default thumbs.
 */
package no.renrolor.mobile.commons.view.aspectratioview.scrollview;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import no.renrolor.mobile.commons.R;

public class ScrollBarColorUtil {
    // Replaces the scrollbar thumb drawables through reflection on the view's private scroll cache
    public static void setScrollbarColor(View scrollView) {
        try {
            Field scrollCacheField = View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            // If the view has no scroll cache yet this is null, and the getClass call below
            // throws; that too ends in the catch.
            Object scrollabilityCache = scrollCacheField.get(scrollView);
            Field scrollBarField = scrollabilityCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(scrollabilityCache);
            Method verticalThumb = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            Method horizontalThumb = scrollBar.getClass().getDeclaredMethod("setHorizontalThumbDrawable", Drawable.class);
            horizontalThumb.setAccessible(true);
            verticalThumb.setAccessible(true);
            // Both thumbs get the same drawable, so the horizontal and vertical scrollbars look
            // alike.
            horizontalThumb.invoke(scrollBar, scrollView.getResources().getDrawable(R.drawable.scrollbar_light));
            verticalThumb.invoke(scrollBar, scrollView.getResources().getDrawable(R.drawable.scrollbar_light));
        } catch (Exception e) {
            Log.w(scrollView.getClass().getName(), "Could not set scrollbarCollor", e);
        }
    }
}
