/*
 * Holds the data for one ListMenu row: an icon resource id, text, enabled, header and small-text
 * flags, and an optional selection callback. ListMenu reads these values when it builds each row,
 * and calls triggerOnItemSelectedListener when an enabled non-header row is tapped.
 */
package no.renrolor.mobile.commons.view.listmenu;

/**
 * Instances of this class enable the developer to add
 * an onclick-listener, and text to the menu item.
 */
public class ListMenuItem {

    public ListMenuItem(){}

    /**
     * With the no-argument constructor idIcon stays 0, which means the row shows no icon.
     */
    public ListMenuItem(int idIcon){
        this.idIcon = idIcon;
    }

    // Instance variables

    private int idIcon;
    private String text;
    private OnMenuItemSelectedListener onMenuItemSelectedListener;
    /**
     * Defaults give an enabled, normal, medium-text row.
     */
    private boolean enabled = true;
    private boolean showAsHeader = false;
    private boolean smallText = false;

    public int getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener onMenuItemSelectedListener) {
        this.onMenuItemSelectedListener = onMenuItemSelectedListener;
    }

    /**
     * With no listener set, a tap on the row only dismisses the menu.
     */
    public void triggerOnItemSelectedListener()
    {
        if (onMenuItemSelectedListener != null)
        {
            onMenuItemSelectedListener.menuItemSelected();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isShowAsHeader() {
        return showAsHeader;
    }

    public void setShowAsHeader(boolean showAsHeader) {
        this.showAsHeader = showAsHeader;
    }

    public boolean isSmallText() {
        return smallText;
    }

    public void setSmallText(boolean smallText) {
        this.smallText = smallText;
    }

    /**
     * Used to add onclick listener to the item.
     */
    public interface OnMenuItemSelectedListener
    {
        /**
         * Called before the menu starts its dismiss animation.
         */
        void menuItemSelected();
    }
}
