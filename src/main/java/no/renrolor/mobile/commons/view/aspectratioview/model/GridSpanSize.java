/*
 * Immutable holder that returns exactly the slot width, slot height, match-parent flag and header
 * flag given to its constructor, with no checks. SizeGridViewContainer copies only the first
 * three, so the header flag set here does not reach it.
 */
package no.renrolor.mobile.commons.view.aspectratioview.model;

import no.renrolor.mobile.commons.view.aspectratioview.interfaces.GridSpanSizeInterface;

public class GridSpanSize implements GridSpanSizeInterface {

    private final int gridWith;
    private final int gridHeight;
    private final boolean shouldMatchParent;
    private final boolean isHeader;

    public GridSpanSize(int gridWidth, int gridHeight, boolean shouldMatchParent, boolean isHeader) {
        this.gridWith = gridWidth;
        this.gridHeight = gridHeight;
        this.shouldMatchParent = shouldMatchParent;
        this.isHeader = isHeader;
    }

    @Override
    public int getGridWidth() {
        return gridWith;
    }

    @Override
    public int getGridHeight() {
        return gridHeight;
    }

    @Override
    public boolean shouldMatchParent() {
        return shouldMatchParent;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
