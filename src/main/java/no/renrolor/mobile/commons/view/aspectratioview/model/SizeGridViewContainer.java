/*
 * Describes one grid size in slots, plus a match-parent flag, and owns the ViewRecycler where view
 * holders of that size are kept and reused. Both constructors go through init, so every container
 * starts with its own new recycler. The setters change only the slot counts and leave the
 * recycler's holders as they are. Pixel sizes are worked out on demand from a slot size.
 */
package no.renrolor.mobile.commons.view.aspectratioview.model;

import no.renrolor.mobile.commons.view.aspectratioview.interfaces.GridSpanSizeInterface;
import no.renrolor.mobile.commons.view.aspectratioview.recycler.ViewRecycler;

/**
 * Class to keep information about how large a grid is and which recyclable viewholders that can be recycled or resused.
 */
public class SizeGridViewContainer {

    private int heightSlot;
    private int widthSlot;

    private boolean shouldMatchParent;
    private ViewRecycler viewRecycle;

    public SizeGridViewContainer(GridSpanSizeInterface gridSize) {
        init(gridSize.getGridWidth(), gridSize.getGridHeight(), gridSize.shouldMatchParent());
    }

    public SizeGridViewContainer(int widthSlot, int heightSlot, boolean shouldMatchParent) {
        init(widthSlot, heightSlot, shouldMatchParent);
    }

    private void init(int widthSlot, int heightSlot, boolean shouldMatchParent) {
        this.shouldMatchParent = shouldMatchParent;
        this.widthSlot = widthSlot;
        this.heightSlot = heightSlot;
        viewRecycle = new ViewRecycler();
    }

    public int getWidthSlot() {
        return widthSlot;
    }

    public void setWidthSlot(int widthSlot) {
        this.widthSlot = widthSlot;
    }

    public int getHeightSlot() {
        return heightSlot;
    }

    public void setHeightSlot(int heightSlot) {
        this.heightSlot = heightSlot;
    }

    /**
     * Rounds to the nearest pixel: 3 slots at 120.5 px give 361.5, which is returned as 362.
     */
    public int getWidthSize(float slotSize) {
        return Math.round(widthSlot * slotSize);
    }

    public int getHeigthSize(float slotSize) {
        return Math.round(heightSlot * slotSize);
    }

    public boolean shouldMatchParent() {
        return shouldMatchParent;
    }

    public void setShouldMatchParent(boolean shouldMatchParent) {
        this.shouldMatchParent = shouldMatchParent;
    }

    /**
     * True when the given slot count is at least this container's width in slots, for example 4
     * against 2.
     */
    public boolean canShowLargeGridWidth(int gridSize) {
        return gridSize >= widthSlot;
    }

    public boolean canShowLargeGridHeight(int gridSize) {
        return gridSize >= heightSlot;
    }

    /**
     * True when the argument is no taller than this container; isHeightLarger returns the exact
     * opposite.
     */
    public boolean isHeightSmaller(SizeGridViewContainer sizeGridValue) {
        return sizeGridValue.getHeightSlot() <= heightSlot;
    }

    public boolean isWidthSmaller(SizeGridViewContainer sizeGridValue) {
        return sizeGridValue.getWidthSlot() <= widthSlot;
    }

    public boolean isWidthLarger(SizeGridViewContainer sizeGridValue) {
        return sizeGridValue.getWidthSlot() > widthSlot;
    }

    public boolean isHeightLarger(SizeGridViewContainer sizeGridValue) {
        return sizeGridValue.getHeightSlot() > heightSlot;
    }

    public ViewRecycler getViewRecycle() {
        return viewRecycle;
    }

    /**
     * Compares the slot counts only; the match-parent flag and the recycler are ignored.
     */
    public boolean isEqual(SizeGridViewContainer gridToCompare) {
        return gridToCompare.heightSlot == heightSlot && gridToCompare.widthSlot == widthSlot;
    }
}
