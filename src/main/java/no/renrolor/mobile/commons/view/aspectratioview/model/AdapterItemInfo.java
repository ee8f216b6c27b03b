package no.renrolor.mobile.commons.view.aspectratioview.model;

/**
 * Class that will give you information of the view and some information about the layout of the view.
 */
public class AdapterItemInfo {

    /**
     * The width of the view as a pixelvalue.
     */
    public int width;
    /**
     * The height of the view as a pixelvalue.
     */
    public int heigth;
    /**
     * The with of this view as a small part of the grid.
     */
    public int widthSlot;
    /**
     * The height of this view as a small part of the grid.
     */
    public int heightSlot;

    /**
     * The full height or with (depending on orientation) for the full view.
     */
    public int totalScrollLength;

    /**
     * The scrollposition for the item, from the start of the view.
     */
    public int itemScrollLength;
}
