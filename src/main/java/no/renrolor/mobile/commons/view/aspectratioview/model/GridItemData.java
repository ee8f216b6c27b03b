/*
 * Pairs one adapter position with its pixel layout params and with the size container whose
 * recycler holds views of that size. CreateAndRecycleViewsUtil reads all three when it decides
 * what to draw and recycle. The layout params are built once in the constructor and never
 * replaced, while the position and the animated flag can change.
 */
package no.renrolor.mobile.commons.view.aspectratioview.model;

import no.renrolor.mobile.commons.view.aspectratioview.ItemCoordinateLayout;

/**
 * Object to keep track of the size of a gridslot and the available viewholder to be recycled when the views should be repainted on the screen.
 */
public class GridItemData {

    private final ItemCoordinateLayout.LayoutParams layoutParams;

    private final SizeGridViewContainer sizeGridViewContainer;
    private int adapterPosition;
    /**
     * Starts false; while it is false and scroll animation is on, a newly drawn view for this slot
     * is added invisible.
     */
    private boolean isAnimated;

    public GridItemData(int adapterPosition, int widthInPixels, int heightInPixels, int x, int y, SizeGridViewContainer sizeGrid) {
        this.adapterPosition = adapterPosition;
        layoutParams = new ItemCoordinateLayout.LayoutParams(widthInPixels, heightInPixels, x, y);
        this.sizeGridViewContainer = sizeGrid;
        this.isAnimated = false;

    }

    public ItemCoordinateLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public SizeGridViewContainer getSizeGridViewContainer() {
        return sizeGridViewContainer;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public void setIsAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

}
