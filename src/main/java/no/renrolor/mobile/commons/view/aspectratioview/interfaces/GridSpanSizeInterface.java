package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

/**
 * Interface that can be used to get the number of small grid slots to use in the original grid system for any item in the gallery.
 * <p>Example: One item will be in a 4x4 grid slot, the next will be placed in a 8x8 grid slot and the third will be placed in a 2x2 grid slot. The next one will be placed
 * where free slots are available.</p>
 */
public interface GridSpanSizeInterface {

    /**
     * @return The number of small gallery minigrids to be used in the horizontal gallery. To use in a vertical gallery, use <code>getGridHeight</code>
     */
    int getGridWidth();

    /**
     * @return The number of small gallery minigrids to be used in the vertical gallery. To use in a horizontal gallery, use <code>getGridWidth</code>
     */
    int getGridHeight();

    /**
     * <p>
     * If the value for this method returns <i>true</i> the layout will fill the whole view that are attached to the list.
     * </p>
     * <p>
     * If the layout does not fill the whole listview both this value should return <i>true</i> and the <code>getGridWidth()/getGridHeight()</code> should return a value to fill the view.
     * </p>
     *
     * @return If the view should fill the view
     */
    boolean shouldMatchParent();

    /**
     * Reports whether this item is a header. SizeGridViewContainer reads only the grid width, the
     * grid height and shouldMatchParent from this interface, so this flag does not affect slot
     * sizing or view recycling there.
     */
    boolean isHeader();
}
