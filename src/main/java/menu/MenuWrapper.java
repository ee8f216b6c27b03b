/*
 * Maps platform menu objects to wrappers, caching one MenuItemWrapper per SupportMenuItem and one
 * SubMenuWrapper per SupportSubMenu, so repeated lookups return the same wrapper. Both caches are
 * created on first use, and objects that are not support types pass through unchanged. The remove
 * methods prune only the item cache, by group id or by item id, while clearCaches empties both.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.m1_2;

import supportmenu.SupportMenuItem;
import supportmenu.SupportSubMenu;

abstract class MenuWrapper {

    final Context context;

    /**
     * Stays null until the first SupportMenuItem is wrapped, so every method checks for null
     * before using it.
     */
    private m1_2<SupportMenuItem, MenuItem> menuItemCache;

    private m1_2<SupportSubMenu, SubMenu> subMenuCache;

    MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Example: wrapping the same SupportMenuItem twice returns the identical wrapper, while a
     * plain MenuItem comes back as given.
     */
    final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new m1_2<>();
            }
            MenuItem wrappedItem = menuItemCache.get(supportMenuItem);
            if (wrappedItem == null) {
                wrappedItem = new MenuItemWrapper(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, wrappedItem);
            }
            return wrappedItem;
        }
        return menuItem;
    }

    final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new m1_2<>();
            }
            SubMenu wrappedMenu = subMenuCache.get(supportSubMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, wrappedMenu);
            }
            return wrappedMenu;
        }
        return subMenu;
    }

    final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    final void removeItemsByGroupId(int groupId) {
        if (menuItemCache != null) {
            // After h is called on a match, the index is stepped back by one, so the same position
            // is tested again on the next pass.
            for (int index = 0; index < menuItemCache.size(); index++) {
                int id = menuItemCache.f(index).getGroupId();
                if (id == groupId) {
                    menuItemCache.h(index);
                    index--;
                }
            }
        }
    }

    final void removeItemById(int menuId) {
        if (menuItemCache != null) {
            for (int index = 0; index < menuItemCache.size(); index++) {
                // Stops at the first entry whose getItemId equals menuId, so h is called at most
                // once.
                if (menuItemCache.f(index).getItemId() == menuId) {
                    menuItemCache.h(index);
                    break;
                }
            }
        }
    }
}
