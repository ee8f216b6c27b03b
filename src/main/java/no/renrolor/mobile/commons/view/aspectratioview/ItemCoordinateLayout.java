/*
 * Places each child at absolute coordinates, with a fixed width and height taken from the child's
 * own LayoutParams. Children are measured exactly and laid out as soon as they are added or
 * updated, so onLayout does nothing and placement does not wait for a layout pass. While the
 * avoidRequestLayout flag is set, every requestLayout on this view is dropped, which lets callers
 * move or rebind children without a full layout of the hierarchy.
 */
package no.renrolor.mobile.commons.view.aspectratioview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclass of a ViewGroup needed mainly to override the requestLayout, so that it can be skipped when only the item
 * position in the recycler has changed.
 */
public class ItemCoordinateLayout extends ViewGroup {
    /** Layout parameter to keep track of position. */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /** Specifies position in x-coordinates (horizontal position) */
        public int x;
        /** Specifies position in y-coordinates (vertical position) */
        public int y;

        public LayoutParams(int width, int height, int x, int y) {
            super(width, height);
            this.x = x;
            this.y = y;
        }

        /**
         * Creates layout parameters from the supplied attribute set.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            // x and y are not read from the attributes, so they stay 0 until they are set.
            super(c, attrs);
        }

        /** Wraps a ViewGroup.LayoutParams. */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public ItemCoordinateLayout(Context context) {
        super(context);
        init();
    }

    public ItemCoordinateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemCoordinateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Enable and build the drawing cache
        setDrawingCacheEnabled(true);
        getDrawingCache();
    }

    @Override
    public void addView(@NonNull View child, ViewGroup.LayoutParams params) {
        // Params must be ItemCoordinateLayout.LayoutParams because setLayoutForChild casts them.
        // The child is measured and placed before super.addView attaches it, so it already has its
        // size and position when attached.
        child.setLayoutParams(params);
        meassureChild(child, params);
        setLayoutForChild(child, params);
        super.addView(child, params);
    }

    /**
     * Re-measures and re-places a child whose LayoutParams were changed in place, without calling
     * setLayoutParams, which would request a layout.
     */
    public void updateView(View itemView) {
        meassureChild(itemView, itemView.getLayoutParams());
        setLayoutForChild(itemView, itemView.getLayoutParams());
    }

    @Override
    public void updateViewLayout(@NonNull View child, ViewGroup.LayoutParams params) {
        // This places the child directly here rather than leaving that to a later layout pass.
        child.setLayoutParams(params);
        meassureChild(child, params);
        setLayoutForChild(child, params);
    }

    private void setLayoutForChild(View child, ViewGroup.LayoutParams params) {
        ItemCoordinateLayout.LayoutParams layoutParams = (ItemCoordinateLayout.LayoutParams) params;
        // Example: x 100, y 40, width 200 and height 50 give the bounds left 100, top 40, right
        // 300 and bottom 90.
        int childLeft = layoutParams.x;
        int childTop = layoutParams.y;
        int childRight = layoutParams.x + layoutParams.width;
        int childBottom = layoutParams.y + layoutParams.height;

        child.layout(childLeft, childTop, childRight, childBottom);
    }

    private void meassureChild(View child, ViewGroup.LayoutParams params) {
        // Both sizes are taken as exact pixel values, so children need concrete width and height
        // rather than MATCH_PARENT or WRAP_CONTENT.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ItemCoordinateLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemCoordinateLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Only this class's LayoutParams are accepted as valid. Params the framework converts
        // through generateLayoutParams(ViewGroup.LayoutParams) start at x and y 0.
        return params instanceof ItemCoordinateLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new ItemCoordinateLayout.LayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    private boolean avoidRequestLayout;

    @Override
    public void requestLayout() {
        // Because children pass their layout requests up through their parent, requests from
        // children are dropped here too while the flag is set.
        if (!avoidRequestLayout) {
            super.requestLayout();
        }
    }

    public void setAvoidRequestLayout(boolean avoidRequestLayout) {
        this.avoidRequestLayout = avoidRequestLayout;
    }
}
