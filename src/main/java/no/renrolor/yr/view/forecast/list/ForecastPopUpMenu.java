/*
 * Builds and shows a popup menu anchored to a view for one ForecastPlace, offering a card-size
 * toggle and a delete item. Both icons are tinted grey by setGrayColorToIcon, and forceShowIcons
 * reaches into the PopupMenu's private helper so the icons are drawn at all. A click on the delete
 * item goes to OnMenuSelected.onDelete, and any other click goes to onSetAsFavorite, which here
 * acts as the size toggle.
 */
package no.renrolor.yr.view.forecast.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;

public class ForecastPopUpMenu {

    public interface OnMenuSelected{
        void onSetAsFavorite(ForecastPlace forecastPlace);
        void onDelete(ForecastPlace forecastPlace);
    }

    /**
     * Show menu with a card size toggle and a delete item, both with grayed icons.
     */
    public static void showMenu(Activity context, ForecastPlace forecastPlace, View view, OnMenuSelected onMenuSelected) {

        PopupMenu popupMenu = new PopupMenu(context, view);

        forceShowIcons(popupMenu);
        // Label and icon follow the place's current size: a big card offers menu_small_card with
        // ic_crop_7_5, and a small card offers menu_big_card with ic_crop_din.
        MenuItem menuFavorite = popupMenu.getMenu().add(0, 1, 1, forecastPlace.getBigCard() ? R.string.menu_small_card : R.string.menu_big_card);
        menuFavorite.setIcon(setGrayColorToIcon(context, forecastPlace.getBigCard() ? R.drawable.ic_crop_7_5_black_18px : R.drawable.ic_crop_din_black_18px));

        // This item has the same group, id and order as the size item, so the listener below tells
        // the two apart by object identity, not by getItemId().
        MenuItem menuDelete = popupMenu.getMenu().add(0, 1, 1, R.string.action_menu_delete);
        menuDelete.setIcon(setGrayColorToIcon(context, R.drawable.ic_delete_black_18px));

        popupMenu.setOnMenuItemClickListener(clickedItem -> {
            if(clickedItem == menuDelete){
                onMenuSelected.onDelete(forecastPlace);
            }else{
                onMenuSelected.onSetAsFavorite(forecastPlace);
            }
            // Returning false reports the click to PopupMenu as not consumed.
            return false;
        });

        popupMenu.show();
    }

    /**
     * Utility for adding overlay color to a contexted icon;
     */
    public static Drawable setGrayColorToIcon(Context context, int rId) {

        Drawable menuIconDrawable = context.getResources().getDrawable(rId);

        menuIconDrawable.setColorFilter(context.getResources().getColor(R.color.transparent_50_grey), PorterDuff.Mode.MULTIPLY);
        return menuIconDrawable;
    }

    /**
     * reflectionFunction to enable popupmenu icons
     */
    public static void forceShowIcons(PopupMenu popupMenu) {
        try {
            Field mPopup = Class.forName(popupMenu.getClass().getName()).getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popupMenu);
            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
