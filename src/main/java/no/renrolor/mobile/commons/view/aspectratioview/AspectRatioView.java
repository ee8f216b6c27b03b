/*
 * Arranges adapter items as tiles of varying slot sizes on a boolean slot grid, shows them inside
 * one generated horizontal or portrait scroll view, and draws and recycles tile views as the
 * scroll offset changes. A build starts from onSizeChanged, reattachment or the adapter observer
 * and runs through calculateAndDrawFirstItemViews: isReadyToCreateView gates it, a fresh scroll
 * view replaces the children, resetValuesForNewItemViews derives slot sizes and an empty grid,
 * createItem places each item in adapter order, initGalleryCoordinateLayout sizes the content, and
 * drawTheFirstItemViews posts the first draw. Placement shares entireGridOfSlots, the start slots
 * and gridList, so these steps must run in that order. The scroll listeners skip drawing while
 * gridList is null or a background calculation runs. Every draw returns scroll state, which is
 * saved with the instance state and later used to return to the first item that was showing.
 */
package no.renrolor.mobile.commons.view.aspectratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.FlingListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.GridSpanSizeInterface;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.LoopListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OnScrollChangedListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OnTaskCanceled;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OrientatedScrollView;
import no.renrolor.mobile.commons.view.aspectratioview.model.GridItemData;
import no.renrolor.mobile.commons.view.aspectratioview.model.KeepScrollStateData;
import no.renrolor.mobile.commons.view.aspectratioview.model.SizeGridViewContainer;
import no.renrolor.mobile.commons.view.aspectratioview.recycler.CreateAndRecycleViewsUtil;
import no.renrolor.mobile.commons.view.aspectratioview.scrollview.HorizontalScroll;
import no.renrolor.mobile.commons.view.aspectratioview.scrollview.PortraitScroll;

public class AspectRatioView extends FrameLayout {

    /**
     * Bundle key for keepScrollStateData in onSaveInstanceState; the parent's own state is stored
     * next to it under "instanceState".
     */
    private final String KEEP_SCROLL_STATE_ID = "KEEP_SCROLL_STATE_ID";
    private AspectRatioViewAdapter<AspectRatioViewAdapter.ViewHolder> baseAdapter;
    /**
     * Measured size minus padding, except that padding is not subtracted along the scrolling side
     * when clipToPadding is false; see setViewSizes.
     */
    private int viewWidth, viewHeight;
    /**
     * Number of smallest tiles that fill the fixed, non-scrolling side; defaults to 2 from XML,
     * and XML values below 1 are rejected.
     */
    private int smallGridsToShowInHeightOrWidth;
    private boolean isHorizontalGridOrientation;
    /**
     * Distinct tile sizes that fit across the fixed side; rebuilt by createUniqueSizeGridContainer
     * and sorted before any item is placed.
     */
    private List<SizeGridViewContainer> sizeGridViewContainerList;
    private OrientatedScrollView orientatedScrollView;
    /**
     * Integer part of the fixed side length minus slotSizeInPixel times the slot count;
     * pixelsToFillScreen adds it to tiles that end at the far edge.
     */
    private int extraPixels;
    /**
     * Fixed side length divided by its slot count, e.g. viewHeight 1000 with 4 height slots gives
     * 250 pixels per slot.
     */
    private float slotSizeInPixel;
    /**
     * Placed items with pixel positions, added in adapter order; null before the first build and
     * after clearViews, which stops the scroll listeners from drawing.
     */
    private List<GridItemData> gridList;
    /**
     * Far edge, in pixels along the scrolling axis, of the furthest placed tile; it becomes the
     * length of itemCoordinateLayout.
     */
    private int galleryViewScrollLength = 0;
    private OnScrollChangedListener onScrollChangedListener;
    private ItemCoordinateLayout itemCoordinateLayout;
    /**
     * Identity hash codes of the adapter items at the last build, one per position, compared by
     * hasBaseAdapterContentChanged.
     */
    private int[] oldDataHashId;
    /**
     * Largest tenth of the scroll length reached so far, from computeTenthScrollLength; reset to 1
     * each time addScrollView runs.
     */
    private int maxScrolledLengthInTenth;
    /**
     * Step sizes in slots that the free-space search advances by, a common divisor of the smallest
     * size and every non-header item size.
     */
    private int heightSlotToTraverse;
    private int widthSlotToTraverse;
    /**
     * Size built from the smallest width and height slots, not matching the parent; the fallback
     * size for items with no fitting size.
     */
    private SizeGridViewContainer smallestSizeGridDummy;
    /**
     * Slot along the scrolling axis where the next item's free-space search starts, so earlier
     * full rows or columns are not searched again.
     */
    private int startNextFromSlotX;
    private int startNextFromSlotY;
    /**
     * Occupancy grid indexed [ySlot][xSlot]; true marks a slot taken by a tile or blocked by a
     * header.
     */
    private boolean[][] entireGridOfSlots;
    /**
     * Returned by every draw; its first showing item position restores the scroll offset after a
     * rebuild or state restore, and refreshScroll clears it.
     */
    private KeepScrollStateData keepScrollStateData;
    private boolean useAnimationWhenScrolling;
    /**
     * Padding captured when clipToPadding is false; applied as margins on itemCoordinateLayout and
     * added to its length instead of padding this view.
     */
    private int leftPaddingOffset = 0, topPaddingOffset = 0, rightPaddingOffset = 0, bottomPaddingOffset = 0;
    private FlingListener flingListener;
    /**
     * Slot counts of the whole grid; -1 until resetValuesForNewItemViews computes them.
     */
    private int maxSlotsToShowInHeight = -1, maxSlotsToShowInWidth = -1;
    private boolean hideScrollbar;
    private boolean animateInTiles;
    /**
     * Selects the CalculateViewsInThread path in calculateAndDrawFirstItemViews instead of
     * calculating on the calling thread.
     */
    private boolean calculateViewItemsInThread = false;
    private boolean clipToPadding;
    private GridAnimationUtil gridAnimationUtil;
    private CreateAndRecycleViewsUtil createAndRecycleViewsUtil;
    private RecyclerView.AdapterDataObserver dataSetObserver;
    private OnScrolledToListener onScrolledToListener;
    private boolean notifyOnScrollToRestoredPosition;
    private GridAnimationUtil.AnimationType animationType;
    private CalculateViewsInThread calculationThread;

    /**
     * When false, the outside scroll listener is detached while drawTheFirstItemViews scrolls to
     * the restored position; init sets it to true.
     */
    public void notifyOnScrollToRestoredPosition(boolean notifyOnScrollToRestoredPosition) {
        this.notifyOnScrollToRestoredPosition = notifyOnScrollToRestoredPosition;
    }

    /**
     * Only grows while scrolling, through the scroll listeners; a new scroll view sets it back to
     * 1.
     */
    public int getMaxScrolledLengthInTenth() {
        return maxScrolledLengthInTenth;
    }

    public void hideScrollbar() {
        // The flag is kept so addScrollView applies the same choice to scroll views that are
        // created later.
        hideScrollbar = true;
        if (orientatedScrollView != null) {
            orientatedScrollView.hideScrollbar();
        }
    }

    public void showScrollbar() {
        hideScrollbar = false;
        if (orientatedScrollView != null) {
            orientatedScrollView.showScrollbar();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState carries the scroll state; other state
        // objects go straight to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Read back by drawTheFirstItemViews and the scroll listeners to start at the item
            // that was showing before.
            keepScrollStateData = bundle.getParcelable(KEEP_SCROLL_STATE_ID);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEEP_SCROLL_STATE_ID, keepScrollStateData);
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        return bundle;
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init passes the orientation and animation
        // flags into the helper constructors.
        setXmlAttributes(context, attrs);
        init();

    }

    public AspectRatioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setXmlAttributes(context, attrs);
        init();
    }


    private void setXmlAttributes(Context context, AttributeSet attrs) {
        // The orientation default comes from the isPortrait boolean resource, so it can differ per
        // resource configuration before the attribute is read.
        isHorizontalGridOrientation = !getResources().getBoolean(R.bool.isPortrait);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AspectRatioView,
                0, 0);

        try {
            // Ordinal 0 keeps the resource default; only 1 and 2 override it.
            int ordinal = a.getInt(R.styleable.AspectRatioView_orientation, 0);
            switch (ordinal) {
                case 1: // Portrait
                    isHorizontalGridOrientation = false;
                    break;
                case 2: // Horizontal Gallery orientation.
                    isHorizontalGridOrientation = true;
                    break;
            }
            // Defaults to true, so with touch exploration on the grid scrolls vertically even if
            // XML asked for horizontal.
            boolean forceOritentationVerticalForAccessibility = a.getBoolean(R.styleable.AspectRatioView_forceOritentationVerticalForAccessibility, true);
            if (forceOritentationVerticalForAccessibility && isTouchExplorationEnabled()) {
                isHorizontalGridOrientation = false;
            }
            clipToPadding = a.getBoolean(R.styleable.AspectRatioView_clipToPadding, true);
            smallGridsToShowInHeightOrWidth = a.getInteger(R.styleable.AspectRatioView_smallGridToShowInHeightOrWidth, 2);
            useAnimationWhenScrolling = a.getBoolean(R.styleable.AspectRatioView_animationWhenScrolling, false);
            int animation = a.getInt(R.styleable.AspectRatioView_animationType, 0);
            animationType = GridAnimationUtil.AnimationType.valueOf(animation);
            animateInTiles = a.getBoolean(R.styleable.AspectRatioView_animateInTiles, false);
            // No scroll view exists during construction, so the XML value is kept here.
            animateInTiles = isViewAtBeginning(animateInTiles);
            // Padding is moved into the offsets before any size is measured, so setViewSizes sees
            // padding of 0 when clipping is off.
            removePaddingIfClipToPaddingFalse(clipToPadding);

        } finally {
            // Recycled in finally so the TypedArray is returned even when an attribute read
            // throws.
            a.recycle();
        }
        // A count below 1 would leave no slots on the fixed side and no slot size to divide by.
        if (smallGridsToShowInHeightOrWidth < 1) {
            throw new IllegalStateException("smallGridsToShowInHeightOrWidth not defined");
        }
    }

    private boolean isTouchExplorationEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager.isTouchExplorationEnabled();
    }

    private boolean isViewAtBeginning(boolean animateInTiles) {
        // Tile animation is kept only while there is no scroll view or it is at offset 0; scrolled
        // views get false.
        return orientatedScrollView == null || orientatedScrollView.getScrollPosition() == 0 ? animateInTiles : false;
    }

    private void init() {
        // Both helpers take the orientation and animation flags at construction, so a change to
        // those flags needs init to run again.
        createAndRecycleViewsUtil = new CreateAndRecycleViewsUtil(getContext(), isHorizontalGridOrientation, useAnimationWhenScrolling);
        gridAnimationUtil = new GridAnimationUtil(isHorizontalGridOrientation, animateInTiles, useAnimationWhenScrolling, animationType);
        setLayoutParams(getMatchParentLayoutParams());
        notifyOnScrollToRestoredPosition = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(getClass().getName(), "onDetachedFromWindow");
        // Clearing empties itemCoordinateLayout, which makes isViewBeenDetached true and lets the
        // next attach rebuild everything.
        clearViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(getClass().getName(), "onAttachedToWindow");
        // If this view has been detached, and then attached again, but the adapter has the same content
        if (isViewBeenDetached()) {
            Log.d(AspectRatioView.class.getName(), "reattatchView");
            // Views are cleared first so isReadyToCreateView does not report the grid as already
            // drawn.
            clearViews();
            calculateAndDrawFirstItemViews();
        }
    }

    private void clearViews() {
        // Removes tile views, resets each size's view cache, and nulls gridList so scroll
        // listeners stop drawing until the next build.
        resetChildrenViews();
        if (sizeGridViewContainerList != null) {
            for (SizeGridViewContainer sizeGrid : sizeGridViewContainerList) {
                if (sizeGrid.getViewRecycle() != null) {
                    sizeGrid.getViewRecycle().resetCache();
                }
            }
        }
        gridList = null;
        sizeGridViewContainerList = null;
    }

    private void initHorizontalGalleryScrollView(final Context context) {
        // Creates the horizontal scroll host; its listener draws and recycles tiles for the left
        // offset.
        final HorizontalScroll horizontalScroll = new HorizontalScroll(context);
        horizontalScroll.setId(R.id.horisontalScrollViewGallery);
        horizontalScroll.setOnScrollChangedListener(new OnScrollChangedListener() {

            @Override
            public void scrollChanged(int l, int t) {
                // While a background calculation is filling gridList, scroll events are ignored.
                if (!isCalculatingTaskRunning()) {
                    scrollHorizontal(l);
                }
            }

            private void scrollHorizontal(int l) {
                int maxScrollRange = horizontalScroll.getScrollRange();
                // Uses the right edge of the visible area: width 1000 at offset 500 with range
                // 3000 gives round(1500 / 3000 * 10) = 5.
                int scrollTenth = AspectRatioView.computeTenthScrollLength(horizontalScroll.getWidth() + l, maxScrollRange);
                if (maxScrolledLengthInTenth < scrollTenth) {
                    maxScrolledLengthInTenth = scrollTenth;
                }
                if (gridList != null) {
                    int scrollPosition = l;
                    if (scrollPosition == 0 && keepScrollStateData != null) { // Avoid start loading the bottom items
                        scrollPosition = getScrollPositionStored(keepScrollStateData.getCurrentFirstShowingPosition());
                    }
                    // Each draw replaces the saved scroll state with the one the helper returns.
                    keepScrollStateData = createAndRecycleViewsUtil.drawAndRecycleGridViews(baseAdapter, itemCoordinateLayout, gridList, scrollPosition, false, onScrolledToListener);
                    // Animation uses the real offset l, not the substituted restore offset.
                    gridAnimationUtil.loadAnimation(gridList, l, false);
                }
            }
        });

        // Unlike the portrait listener, this one does not forward scroll changes to
        // onScrollChangedListener.
        addView(horizontalScroll, getMatchParentLayoutParams());
        orientatedScrollView = horizontalScroll;
    }

    public static int computeTenthScrollLength(int scrollPosition, int totalScrollLength) {
        // Scales the position to tenths of the total and rounds, e.g. 1500 of 3000 gives 5; a zero
        // total also ends at 1 through the lower bound, and the result is not capped at 10 here.
        int tenthScrollLength = (int) Math.round((double) scrollPosition / (double) totalScrollLength * 10d);
        return Math.max(1, tenthScrollLength);
    }


    private void initPortraitGalleryScrollView(final Context context) {
        // Creates the vertical scroll host; its listener uses the top offset t to draw and recycle
        // tiles.
        final PortraitScroll portraitGalleryView = new PortraitScroll(context);
        portraitGalleryView.setId(R.id.portraitScrollViewGallery);
        portraitGalleryView.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void scrollChanged(int l, int t) {
                if (!isCalculatingTaskRunning()) {
                    scrollPortrait(l, t);
                }
            }

            private void scrollPortrait(int l, int t) {
                int maxScrollRange = portraitGalleryView.getScrollRange();
                // Uses the bottom edge of the visible area, height plus top offset.
                int scrollTenth = AspectRatioView.computeTenthScrollLength(portraitGalleryView.getHeight() + t, maxScrollRange);
                if (maxScrolledLengthInTenth < scrollTenth) {
                    maxScrolledLengthInTenth = scrollTenth;
                }
                if (gridList != null) {
                    int scrollPosition = t;
                    if (scrollPosition == 0 && keepScrollStateData != null) { // Avoid start loading the bottom items
                        scrollPosition = getScrollPositionStored(keepScrollStateData.getCurrentFirstShowingPosition());
                    }
                    // A zero top offset with stored state is replaced by the stored item's y
                    // before drawing.
                    keepScrollStateData = createAndRecycleViewsUtil.drawAndRecycleGridViews(baseAdapter, itemCoordinateLayout, gridList, scrollPosition, false, onScrolledToListener);
                    gridAnimationUtil.loadAnimation(gridList, t, false);

                    if (onScrollChangedListener != null) {
                        // Forwarded only after gridList exists, so the outside listener is not
                        // called before the grid is built.
                        onScrollChangedListener.scrollChanged(l, t);
                    }
                }
            }
        });

        addView(portraitGalleryView, getMatchParentLayoutParams());
        orientatedScrollView = portraitGalleryView;
    }

    private ViewGroup.LayoutParams getMatchParentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Sizes are recomputed before the parent is told, and setViewSizes may start a full build.
        setViewSizes(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void setViewSizes(int w, int h) {
        // MeasureSpec.getSize keeps only the size bits, so a plain pixel size passes through
        // unchanged.
        int newViewWidth = MeasureSpec.getSize(w) - ((!clipToPadding && isHorizontalGridOrientation) ? 0 : getPaddingLeft() + getPaddingRight());
        int newViewHeight = MeasureSpec.getSize(h) - ((!clipToPadding && !isHorizontalGridOrientation) ? 0 : getPaddingTop() + getPaddingBottom());
        boolean sizeChanged = (newViewWidth != viewWidth || newViewHeight != viewHeight);
        // Removing drawn tiles on a new size clears the already-drawn state that
        // isReadyToCreateView checks, so the grid is recalculated; at the same size an existing
        // grid is left alone.
        if (sizeChanged) {
            resetChildrenViews();
        }
        viewWidth = newViewWidth;
        viewHeight = newViewHeight;
        Log.d(getClass().getName(), "View size set  viewWidth " + viewWidth + " viewHeight " + viewHeight + " sizeChanged " + sizeChanged);
        calculateAndDrawFirstItemViews();
    }

    /**
     * Setting an adapter draws nothing by itself; the first build waits for onSizeChanged,
     * reattachment or the adapter's onChanged.
     */
    public void setAdapter(AspectRatioViewAdapter<? extends AspectRatioViewAdapter.ViewHolder> adapter) {
        if (baseAdapter != null) {
            // The previous adapter's observer is removed so it no longer triggers rebuilds of this
            // view.
            baseAdapter.unregisterAdapterDataObserver(dataSetObserver);
        }
        this.baseAdapter = (AspectRatioViewAdapter<AspectRatioViewAdapter.ViewHolder>) adapter;

        dataSetObserver = new RecyclerView.AdapterDataObserver() {
            // Only the whole-set onChanged callback is handled; the range callbacks keep
            // AdapterDataObserver's empty defaults.
            @Override
            public void onChanged() {
                super.onChanged();
                // If the view content has changes, or the view been detached and is soon to be reattached
                if (hasBaseAdapterContentChanged() || isViewBeenDetached()) {
                    Log.d(AspectRatioView.class.getName(), "creating new gallery view");
                    clearViews();
                    calculateAndDrawFirstItemViews();
                } else {
                    refreshDrawnViews();
                }
            }
        };
        baseAdapter.registerAdapterDataObserver(dataSetObserver);
    }

    private boolean isViewBeenDetached() {
        // True when no content layout exists or it has no children, as after clearViews or before
        // the first draw.
        return itemCoordinateLayout == null || itemCoordinateLayout.getChildCount() == 0;
    }

    public void refreshDrawnViews() {
        Log.d(AspectRatioView.class.getName(), "updating gallery view");
        if (baseAdapter != null) {
            // Rebinds the tile views that already exist through the recycling helper, without
            // recalculating the layout.
            createAndRecycleViewsUtil.refreshDrawnViews(baseAdapter, itemCoordinateLayout, sizeGridViewContainerList);
        }
    }

    public void pauseDrawnViews() {
        Log.d(AspectRatioView.class.getName(), "updating gallery view");
        if (baseAdapter != null) {
            // Hands the drawn views to the recycling helper's pause step; it does nothing before
            // an adapter is set.
            createAndRecycleViewsUtil.pauseDrawnViews(baseAdapter, sizeGridViewContainerList);
        }
    }

    private boolean hasBaseAdapterContentChanged() {
        // Count mismatch or no stored hashes, as after forceCreateNewGrid, counts as a change.
        if (oldDataHashId == null || baseAdapter.getItemCount() != oldDataHashId.length) {
            return true;
        }
        for (int position = 0; position < baseAdapter.getItemCount(); position++) {
            // Compares object identity, not equality: an equal but new item object at a position
            // counts as changed, while the same object mutated in place does not.
            int hashId = System.identityHashCode(baseAdapter.getItem(position));
            if (hashId != oldDataHashId[position]) {
                return true;
            }
        }
        return false;
    }

    private void resetChildrenViews() {
        // Removes only tile views; the scroll view and content layout stay in place.
        if (itemCoordinateLayout != null) {
            Log.d(getClass().getName(), "resetChildrenViews");
            itemCoordinateLayout.removeAllViews();
        }
    }

    private void calculateAndDrawFirstItemViews() {
        // Nothing runs unless an adapter with items is set, the fixed side has a size, and no
        // tiles are already drawn.
        if (isReadyToCreateView()) {
            // The previous scroll view is removed so each build gets a fresh scroll view at offset
            // 0.
            removeAllViews();
            addScrollView();
            if (calculateViewItemsInThread) {
                if (isCalculatingTaskRunning()) {
                    // The running task checks isCancelled between items and stops placing them;
                    // its onPostExecute is then not called.
                    calculationThread.cancel(true);
                }
                calculationThread = new CalculateViewsInThread();
                calculationThread.execute();
            } else {
                // Order matters: sizes and the empty grid first, then placement, then the content
                // layout sized from the placed tiles, then drawing.
                resetValuesForNewItemViews();
                createAndCalculateAllItemViews(null);
                initGalleryCoordinateLayout();
                drawTheFirstItemViews();
            }
        }
    }

    private boolean isCalculatingTaskRunning() {
        // True only in threaded mode while the task is running.
        return calculateViewItemsInThread && (calculationThread != null && calculationThread.getStatus() == AsyncTask.Status.RUNNING);
    }

    private void addScrollView() {
        if (!isHorizontalGridOrientation) {
            initPortraitGalleryScrollView(getContext());
        } else {
            initHorizontalGalleryScrollView(getContext());
        }
        // Starts the reached tenth again at 1 for the new scroll view.
        maxScrolledLengthInTenth = computeTenthScrollLength(0, orientatedScrollView.getScrollRange());
        // The stored fling listener and scrollbar choice are applied here because each build
        // creates a new scroll view.
        orientatedScrollView.setFlingListener(flingListener);
        if (hideScrollbar) {
            orientatedScrollView.hideScrollbar();
        } else {
            orientatedScrollView.showScrollbar();
        }
    }

    private void createAndCalculateAllItemViews(OnTaskCanceled onTaskCanceled) {
        boolean isHeader = false;
        // A null onTaskCanceled runs to the last item; otherwise the loop stops once the task is
        // cancelled.
        for (int position = 0; position < baseAdapter.getItemCount() && (onTaskCanceled == null || !onTaskCanceled.shouldCancel()); position++) {
            SizeGridViewContainer sizeGrid = smallestSizeGridDummy;
            if (baseAdapter.getGridSpanSize(position) != null) {
                GridSpanSizeInterface gridInterface = baseAdapter.getGridSpanSize(position);
                // The requested size is matched to the largest fitting size; an item without a
                // span size keeps the smallest size.
                sizeGrid = getPossibleSize(gridInterface);
                isHeader = gridInterface.isHeader();
            }
            createItem(sizeGrid, position, isHeader);
        }
    }

    protected void initGalleryCoordinateLayout() {
        // A new content layout is made for each build, sized along the scrolling axis by the
        // placed tiles.
        itemCoordinateLayout = new ItemCoordinateLayout(getContext());
        if (isHorizontalGridOrientation) {
            // When this view matches its parent along the scrolling axis, content shorter than the
            // viewport is stretched to it: tiles ending at 700 in a 1080 wide view give 1080.
            if (galleryViewScrollLength < viewWidth && isScrollInMatchParent()) {
                galleryViewScrollLength = viewWidth;
            }
            if (!clipToPadding) {
                int padding = leftPaddingOffset + rightPaddingOffset;
                // With clipping off, the padding offsets add to the content length, e.g. 1080 plus
                // 16 left and 16 right gives 1112.
                galleryViewScrollLength += padding;
            }
            itemCoordinateLayout.setLayoutParams(new FrameLayout.LayoutParams(galleryViewScrollLength, viewHeight));
            itemCoordinateLayout.setMinimumWidth(galleryViewScrollLength);
        } else {
            if (galleryViewScrollLength < viewHeight && isScrollInMatchParent()) {
                galleryViewScrollLength = viewHeight;
            }
            if (!clipToPadding) {
                int padding = topPaddingOffset + bottomPaddingOffset;
                galleryViewScrollLength += padding;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, galleryViewScrollLength);
            itemCoordinateLayout.setLayoutParams(layoutParams);
            itemCoordinateLayout.setMinimumHeight(galleryViewScrollLength);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemCoordinateLayout.getLayoutParams();
        // Margins stand in for padding only when clipping is off; with clipping on, the padding of
        // this view applies instead.
        if (clipToPadding) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(leftPaddingOffset, topPaddingOffset, rightPaddingOffset, bottomPaddingOffset);
        }

        // The content layout is given to the scroll view as its child.
        orientatedScrollView.addTheOneView(itemCoordinateLayout);
    }

    protected void drawTheFirstItemViews() {
        // The new scroll view starts at 0; the restore happens later in the posted runnable.
        orientatedScrollView.resetScrollPosition();
        Log.d(getClass().getName(), "drawTheFirstItemViews = " + (baseAdapter != null ? baseAdapter.getItemCount() : "null"));
        // Wait till view for ScrollView is added.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (gridList != null) {
                    int lastScrollPosition = 0;
                    if (keepScrollStateData != null) {
                        // Stored state is turned into a pixel offset from the tile of the first
                        // showing item.
                        lastScrollPosition = getScrollPositionStored(keepScrollStateData.getCurrentFirstShowingPosition());
                        scrollToRestoredPosition(lastScrollPosition);
                    }
                    // If the scroll already reached the target offset, drawing runs at once;
                    // otherwise a one-time global layout listener sets the offset again after
                    // layout and drawing still runs now.
                    if ((orientatedScrollView.getScrollPosition() == lastScrollPosition)) {
                        drawFirstTime();
                    } else {
                        final int lastScrollPositionFinal = lastScrollPosition;
                        ViewTreeObserver vt = orientatedScrollView.getViewTreeObserver();
                        vt.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { // For some reason there is not matched the width or height at first (bug)
                            @Override
                            public void onGlobalLayout() {
                                orientatedScrollView.setScrollPosition(lastScrollPositionFinal);
                                // removeOnGlobalLayoutListener only exists from API 16, so older
                                // releases use the deprecated removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT < 16) {
                                    orientatedScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    orientatedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                        drawFirstTime();
                    }
                }
            }

            private void scrollToRestoredPosition(int lastScrollPosition) {
                if (!notifyOnScrollToRestoredPosition) {
                    // The listener is nulled so the portrait scroll callback does not forward the
                    // restore scroll; finally puts it back even if scrolling throws.
                    OnScrollChangedListener originalOnScrollChangedListener = onScrollChangedListener;
                    onScrollChangedListener = null;
                    try {
                        orientatedScrollView.setScrollPosition(lastScrollPosition);
                    } finally {
                        onScrollChangedListener = originalOnScrollChangedListener;
                    }
                } else {
                    orientatedScrollView.setScrollPosition(lastScrollPosition);
                }
            }

            private void drawFirstTime() {
                boolean noKeepScrollState = keepScrollStateData == null;
                // Only when restoring, the animation helper gets gridList and the current offset
                // before the draw.
                if (!noKeepScrollState) {
                    gridAnimationUtil.setAnimatedBelowScrollPosition(gridList, orientatedScrollView.getScrollPosition());
                }
                // Passes true here where the scroll listeners pass false, and stores the returned
                // state.
                keepScrollStateData = createAndRecycleViewsUtil.drawAndRecycleGridViews(baseAdapter, itemCoordinateLayout, gridList, orientatedScrollView.getScrollPosition(), true, onScrolledToListener);
                // noKeepScrollState tells the animation helper whether this draw started without
                // stored state.
                gridAnimationUtil.loadAnimation(gridList, orientatedScrollView.getScrollPosition(), noKeepScrollState);
            }
        });
    }

    private int getScrollPositionStored(int itemPosition) {
        int scrollPosition;
        // Before a build, or for an index outside gridList, the offset is 0 and a warning is
        // logged.
        if (gridList == null || itemPosition >= gridList.size() || itemPosition < 0) {
            Log.w(getClass().getName(), "itemPosition not in list");
            scrollPosition = 0;
        } else {
            GridItemData gridDataShowing = gridList.get(itemPosition);
            // The offset is the tile's x in horizontal mode and its y in portrait mode.
            scrollPosition = isHorizontalGridOrientation ? gridDataShowing.getLayoutParams().x : gridDataShowing.getLayoutParams().y;
        }
        return scrollPosition;
    }

    private boolean isScrollInMatchParent() {
        // Reads this view's layout params along the scrolling axis; only MATCH_PARENT counts.
        boolean matchParent = true;
        if (isHorizontalGridOrientation) {
            if (getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
                matchParent = false;
            }
        } else {
            if (getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                matchParent = false;
            }
        }
        return matchParent;
    }

    private SizeGridViewContainer getPossibleSize(GridSpanSizeInterface gridInterface) {
        // The list is sorted before placement, so the first container whose checks accept the
        // requested width and height is returned.
        for (SizeGridViewContainer sizeGridViewContainer : sizeGridViewContainerList) {
            boolean fitHeight, fitWidth;
            // A match-parent item fits the fixed side by definition, so only the other side is
            // checked for it.
            fitHeight = sizeGridViewContainer.canShowLargeGridHeight(gridInterface.getGridHeight()) || (isHorizontalGridOrientation && gridInterface.shouldMatchParent());
            fitWidth = sizeGridViewContainer.canShowLargeGridWidth(gridInterface.getGridWidth()) || (!isHorizontalGridOrientation && gridInterface.shouldMatchParent());
            if (fitHeight && fitWidth) {
                return sizeGridViewContainer;
            }
        }
        // Requests no kept size accepts fall back to the smallest size.
        return smallestSizeGridDummy;
    }

    protected void resetValuesForNewItemViews() {
        // The identity hashes are stored here so the next onChanged can tell whether the items
        // changed.
        oldDataHashId = new int[baseAdapter.getItemCount()];
        startNextFromSlotX = 0;
        startNextFromSlotY = 0;
        for (int position = 0; position < baseAdapter.getItemCount(); position++) {
            int hashId = System.identityHashCode(baseAdapter.getItem(position));
            oldDataHashId[position] = hashId;
        }

        galleryViewScrollLength = 0;
        // Must run before the slot size, because it sets smallestSizeGridDummy and the size list
        // used below.
        int largestSlotForScrollableSide = createUniqueSizeGridContainer();
        maxSlotsToShowInHeight = 0;
        maxSlotsToShowInWidth = 0;
        if (isHorizontalGridOrientation) {
            // E.g. smallest height of 2 slots times 2 small tiles gives 4 height slots.
            maxSlotsToShowInHeight = smallestSizeGridDummy.getHeightSlot() * smallGridsToShowInHeightOrWidth;
            slotSizeInPixel = (float) viewHeight / (float) maxSlotsToShowInHeight;
        } else {
            maxSlotsToShowInWidth = smallestSizeGridDummy.getWidthSlot() * smallGridsToShowInHeightOrWidth;
            slotSizeInPixel = (float) viewWidth / (float) maxSlotsToShowInWidth;
        }
        // Needs the fixed-side slot count above, and must run before sorting and placement.
        setSizeGridWithMatchParent();
        Collections.sort(sizeGridViewContainerList, new LargestFirstComparator());

        // E.g. viewWidth 1200 with 3 small tiles gives extraArea 400 and animation start 1600;
        // with 1 small tile it is 1200 / 4 = 300 and 1500.
        int divideSlotSize = smallGridsToShowInHeightOrWidth == 1 ? 4 : smallGridsToShowInHeightOrWidth; // If only 1,  animation start at outside of the view
        int extraArea = isHorizontalGridOrientation ? (viewWidth / divideSlotSize) : (viewHeight / divideSlotSize);
        int startAnimationPosition = isHorizontalGridOrientation ? viewWidth + extraArea : viewHeight + extraArea;
        gridAnimationUtil.setViewSize(viewWidth, viewHeight, startAnimationPosition);
        createAndRecycleViewsUtil.setViewSize(viewWidth, viewHeight);

        // slotSizeInPixel is a float quotient, so the difference comes from float rounding and
        // truncates to 0 for ordinary view sizes.
        extraPixels = isHorizontalGridOrientation ? (int) (viewHeight - (slotSizeInPixel * maxSlotsToShowInHeight)) : (int) (viewWidth - (slotSizeInPixel * maxSlotsToShowInWidth));
        if (isHorizontalGridOrientation) {
            // Room along the scrolling axis for every item to start on a new row or column, e.g.
            // 10 items with largest width 4 slots give 40 columns.
            maxSlotsToShowInWidth = baseAdapter.getItemCount() * largestSlotForScrollableSide;
        } else {
            maxSlotsToShowInHeight = baseAdapter.getItemCount() * largestSlotForScrollableSide;
        }

        // Indexed [height][width]; every slot starts free.
        entireGridOfSlots = new boolean[maxSlotsToShowInHeight][maxSlotsToShowInWidth];
        gridList = new ArrayList<>();
    }

    /**
     * Returns -1 when o1 is smaller than o2 on the fixed side, as judged by the container's own
     * check, and 1 otherwise; it never returns 0.
     */
    public class LargestFirstComparator implements Comparator<SizeGridViewContainer> {
        @Override
        public int compare(SizeGridViewContainer o1, SizeGridViewContainer o2) {
            int result = -1;
            if (isHorizontalGridOrientation) {
                if (!o1.isHeightSmaller(o2)) {
                    result = 1;
                }
            } else {
                if (!o1.isWidthSmaller(o2)) {
                    result = 1;
                }
            }
            return result;
        }
    }

    private void setSizeGridWithMatchParent() {
        // Match-parent sizes are stretched to all fixed-side slots, e.g. heightSlot 4 when 4
        // height slots fit.
        for (SizeGridViewContainer sizeGrid : sizeGridViewContainerList) {

            if (sizeGrid.shouldMatchParent() && isHorizontalGridOrientation) {
                sizeGrid.setHeightSlot(maxSlotsToShowInHeight);
            } else if (sizeGrid.shouldMatchParent() && !isHorizontalGridOrientation) {
                sizeGrid.setWidthSlot(maxSlotsToShowInWidth);
            }
        }
    }

    private int createUniqueSizeGridContainer() {
        // Sizes are keyed by createGridSizeId, so items sharing a width, height and match flag
        // share one container.
        List<SizeGridViewContainer> allSizesGridList = new ArrayList<>();
        List<String> sizeIdList = new ArrayList<>();
        int smallestWidthSlot = 0, smallestHeightSlot = 0, largestWidthSlot = 0, largestHeightSlot = 0;
        for (int position = 0; position < baseAdapter.getItemCount(); position++) {
            // Any item without a span size stops the build with an exception.
            if (baseAdapter.getGridSpanSize(position) == null) { // For example; If an item is removed while this method is running
                throw new IllegalStateException("getItem() returns null");
            }

            GridSpanSizeInterface gridInterface = baseAdapter.getGridSpanSize(position);
            String gridSizeId = createGridSizeId(gridInterface);
            if (!sizeIdList.contains(gridSizeId)) {
                sizeIdList.add(gridSizeId);

                SizeGridViewContainer sizeGridValue = new SizeGridViewContainer(gridInterface);
                allSizesGridList.add(sizeGridValue);
                boolean isMatchParentWidth = !isHorizontalGridOrientation && sizeGridValue.shouldMatchParent();
                boolean isMatchParentHeight = isHorizontalGridOrientation && sizeGridValue.shouldMatchParent();

                // Find the smallest widthSlot and heightSlot.
                if (!isMatchParentWidth && (smallestWidthSlot == 0 || sizeGridValue.getWidthSlot() < smallestWidthSlot)) {
                    smallestWidthSlot = sizeGridValue.getWidthSlot();
                }

                if (!isMatchParentHeight && (smallestHeightSlot == 0 || sizeGridValue.getHeightSlot() < smallestHeightSlot)) {
                    smallestHeightSlot = sizeGridValue.getHeightSlot();
                }

                if (!isMatchParentHeight && (largestHeightSlot == 0 || sizeGridValue.getHeightSlot() > largestHeightSlot)) {
                    largestHeightSlot = sizeGridValue.getHeightSlot();
                }

                if (!isMatchParentWidth && (largestWidthSlot == 0 || sizeGridValue.getWidthSlot() > largestWidthSlot)) {
                    largestWidthSlot = sizeGridValue.getWidthSlot();
                }
            }
        }

        // Traverse through all eks 4x4 12x4 14x7 and find possible slot template size. e.g 7, 7, 1, 1
        widthSlotToTraverse = smallestWidthSlot;
        heightSlotToTraverse = smallestHeightSlot;
        for (int position = 0; position < baseAdapter.getItemCount(); position++) {
            if (baseAdapter.getGridSpanSize(position) != null) {
                GridSpanSizeInterface gridInterface = baseAdapter.getGridSpanSize(position);
                if (!gridInterface.isHeader()) {
                    // E.g. smallest width 4 and an item width 6 lower the step to 2; header items
                    // are not checked.
                    if ((gridInterface.getGridWidth() % widthSlotToTraverse != 0)) {
                        int newTraverse = calculateSizeThatCanBeDividedByTheGridSize(widthSlotToTraverse, gridInterface.getGridWidth());
                        if (newTraverse < widthSlotToTraverse) {
                            widthSlotToTraverse = newTraverse;
                        }
                    }

                    if (gridInterface.getGridHeight() % heightSlotToTraverse != 0) {
                        int newTraverse = calculateSizeThatCanBeDividedByTheGridSize(heightSlotToTraverse, gridInterface.getGridHeight());
                        if (newTraverse < heightSlotToTraverse) {
                            heightSlotToTraverse = newTraverse;
                        }
                    }
                }
            }
        }
        // The fallback size never matches the parent.
        smallestSizeGridDummy = new SizeGridViewContainer(smallestWidthSlot, smallestHeightSlot, false);

        // Filters out the grid sizes that couldn't be shown, e.g. 1x2 and 2x1, only show 1x1 and 2x2 in the view.
        int largestSlotForTheNoneScrollableSide = isHorizontalGridOrientation ? smallestHeightSlot * smallGridsToShowInHeightOrWidth : smallestWidthSlot * smallGridsToShowInHeightOrWidth;
        int largestSlotForScrollableSide = isHorizontalGridOrientation ? largestWidthSlot : largestHeightSlot;

        sizeGridViewContainerList = new ArrayList<>();
        for (SizeGridViewContainer sizeGrid : allSizesGridList) {
            if (isHorizontalGridOrientation && sizeGrid.getHeightSlot() <= largestSlotForTheNoneScrollableSide) {
                sizeGridViewContainerList.add(sizeGrid);
            }
            if (!isHorizontalGridOrientation && sizeGrid.getWidthSlot() <= largestSlotForTheNoneScrollableSide) {
                sizeGridViewContainerList.add(sizeGrid);
            }
        }
        Log.d(getClass().getName(), "largestSlotForScrollableSide: " + largestSlotForScrollableSide);
        // The largest scroll-side slot count is returned so resetValuesForNewItemViews can size
        // the grid along the scrolling axis.
        return largestSlotForScrollableSide;
    }


    /**
     * Returns the largest step, never above slotToTraverse, that divides both slotToTraverse and
     * gridSize, falling back to 1.
     */
    private int calculateSizeThatCanBeDividedByTheGridSize(int slotToTraverse, int gridSize) {
        int divisor = slotToTraverse;
        // Counts down from slotToTraverse: for (4, 6), 4 fails on 6, 3 fails on 4, and 2 divides
        // both.
        while (divisor > 1) {
            if (slotToTraverse % divisor == 0 && gridSize % divisor == 0) {
                return divisor;
            }
            divisor--;
        }
        return 1;
    }

    public void forceCreateNewGrid() {
        // With no stored hashes the next onChanged rebuilds the grid; nothing is rebuilt here.
        oldDataHashId = null;
    }

    private String createGridSizeId(GridSpanSizeInterface gridInterface) {
        // E.g. a 2 by 1 item not matching the parent gives "2:1,false".
        return gridInterface.getGridWidth() + ":" + gridInterface.getGridHeight() + "," + gridInterface.shouldMatchParent();
    }

    private boolean isReadyToCreateView() {
        // Some of these validations does not need to be executed when view has been attached again and has not needs to reinit the view.
        boolean ready = false;
        // Checks run in order and the first failing one is logged; only the fixed side needs a
        // size, and the scrolling side may still be 0.
        if (itemCoordinateLayout != null && itemCoordinateLayout.getChildCount() > 0) {
            Log.d(getClass().getName(), "isReadyToCreateView: already drawn");
        } else if (baseAdapter == null) {
            Log.d(getClass().getName(), "isReadyToCreateView: no adapter set");
        } else if (baseAdapter.getItemCount() == 0) {
            Log.d(getClass().getName(), "isReadyToCreateView: no items in adapter");
        } else if (viewWidth <= 0 && !isHorizontalGridOrientation) {
            // when orientation is vertical. viewWidth is not initialized yet.
            Log.d(getClass().getName(), "isReadyToCreateView: viewWidth 0");
        } else if (viewHeight <= 0 && isHorizontalGridOrientation) {  // when orientation horizontal. viewHeight is not initialized yet.
            Log.d(getClass().getName(), "isReadyToCreateView: viewHeight 0");
        } else {
            Log.d(getClass().getName(), "isReadyToCreateView: Yes!");
            ready = true;
        }
        return ready;
    }

    /**
     * Finds space to show the item at position position with the size of SizeGridViewContainer,
     * draw the view, and initialize onClickListener when finished calculating the gridSlot and
     * traversing it.
     */
    private void createItem(final SizeGridViewContainer sizeGrid, final int adapterPosition, final boolean isHeader) {
        // The scroll view drives the slot walk with the step sizes and start slots; returning true
        // from the callback ends the search for this item.
        orientatedScrollView.loopToFindAvailableSpace(new LoopListener() {
            /**
             * Helps to have a sudo scrollView, even that android gives an error Before the scrollview has been measured.
             * Start next traverse time from the position of the previous traverse
             * e.g always starting a new row after the last added item to the previous row
             * and only continue at row 2 when cant be added on the 1 row.
             */
            boolean nextPositionToTraverseFound = false;

            @Override
            public boolean onNewSlotPresent(int xSlot, int ySlot) { // Using slot values, because Scroll has not any fixed scroll length
                boolean foundAvailableSpace = false; // Continue to loop for more available space.
                // The first free slot becomes the search start for later items along the scrolling
                // axis, even if this item does not fit there.
                if (!nextPositionToTraverseFound) {
                    boolean freeSlot = !entireGridOfSlots[ySlot][xSlot];
                    if (freeSlot) {
                        if (isHorizontalGridOrientation) {
                            startNextFromSlotX = xSlot;
                        } else {
                            startNextFromSlotY = ySlot;
                        }
                        nextPositionToTraverseFound = true; // Further traversing is allowed, even if the new traverse is at the same position.
                    }
                }
                boolean sizeNotTaken;
                if (!sizeGrid.isEqual(smallestSizeGridDummy)) {
                    int endSlotH = (sizeGrid.getHeightSlot() + ySlot) - 1;
                    int endSlotW = (sizeGrid.getWidthSlot() + xSlot) - 1;
                    // isOusideScrollLength is true when both end slots lie inside the grid; only
                    // then are the slots read.
                    boolean isOusideScrollLength = !(endSlotH >= maxSlotsToShowInHeight || endSlotW >= maxSlotsToShowInWidth);
                    // Checks the four corner slots only; e.g. a 2 by 2 tile at x 3, y 1 checks
                    // [1][3], [1][4], [2][3] and [2][4].
                    sizeNotTaken = isOusideScrollLength && !entireGridOfSlots[ySlot][xSlot] && !entireGridOfSlots[ySlot][endSlotW] && !entireGridOfSlots[endSlotH][xSlot] && !entireGridOfSlots[endSlotH][endSlotW];
                } else {
                    // For the smallest size only the origin slot is tested.
                    sizeNotTaken = !entireGridOfSlots[ySlot][xSlot]; // return false if taken
                }
                if (sizeNotTaken) {
                    // Placement marks the slots and records the tile in gridList in the same step.
                    calculateGrid(adapterPosition, ySlot, xSlot, sizeGrid, isHeader);
                    foundAvailableSpace = true; // Break the loop, new available space found.
                }
                return foundAvailableSpace;
            }
        }, maxSlotsToShowInWidth, maxSlotsToShowInHeight, widthSlotToTraverse, heightSlotToTraverse, startNextFromSlotX, startNextFromSlotY);
    }


    private void occupySlots(int ySlot, int xSlot, SizeGridViewContainer grid, boolean isHeader) {
        // Marks the tile's whole rectangle as taken.
        int maxHeight = ySlot + grid.getHeightSlot();
        int maxWidth = xSlot + grid.getWidthSlot();
        for (int h = ySlot; h < maxHeight; h++) {
            for (int w = xSlot; w < maxWidth; w++) {
                entireGridOfSlots[h][w] = true;
            }
        }
        if (isHeader) {
            // A header also blocks everything before it on the scrolling axis: all rows of earlier
            // columns in horizontal mode, all columns of earlier rows in portrait mode, so later
            // items cannot go before it.
            int maxHeightH = isHorizontalGridOrientation ? maxSlotsToShowInHeight : ySlot;
            int maxWidthH = !isHorizontalGridOrientation ? maxSlotsToShowInWidth : xSlot;
            for (int h = 0; h < maxHeightH; h++) {
                for (int w = 0; w < maxWidthH; w++) {
                    entireGridOfSlots[h][w] = true;
                }
            }
        }
    }

    private void calculateGrid(int adapterPosition, int heightSlot, int widthSlot, SizeGridViewContainer sizeGrid, boolean isHeader) {
        occupySlots(heightSlot, widthSlot, sizeGrid, isHeader);

        // Slot indices become pixels by rounding, e.g. widthSlot 3 at 250 pixels per slot gives x
        // 750.
        int x = Math.round(widthSlot * slotSizeInPixel);
        int y = Math.round(heightSlot * slotSizeInPixel);
        int widthSize = sizeGrid.getWidthSize(slotSizeInPixel);
        int heightSize = sizeGrid.getHeigthSize(slotSizeInPixel);

        // Add extraPixels, so items fill the view.
        if (isHorizontalGridOrientation) {
            heightSize = pixelsToFillScreen(y, heightSize, viewHeight);
        } else {
            widthSize = pixelsToFillScreen(x, widthSize, viewWidth);
        }

        GridItemData gridData = new GridItemData(adapterPosition, widthSize, heightSize, x, y, sizeGrid);
        gridList.add(gridData);
        // The tile's far edge along the scrolling axis extends the content length if it is the
        // furthest so far.
        int endPosition = isHorizontalGridOrientation ? x + widthSize : y + heightSize;
        if (galleryViewScrollLength < endPosition) {
            galleryViewScrollLength = endPosition;
        }
    }

    private int pixelsToFillScreen(int position, int length, int screenLength) {
        // Adds extraPixels only when the tile then ends exactly at the screen edge.
        return position + length + extraPixels == screenLength ? length + extraPixels : length;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // The listener goes to the current recycling helper, which setIsHorizontalGridOrientation
        // replaces.
        createAndRecycleViewsUtil.setItemClickListener(itemClickListener);
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener, int topPaddingOffset) {
        this.onScrollChangedListener = onScrollChangedListener;
        // The offset is only used by the next build, and only while clipToPadding is false.
        this.topPaddingOffset = topPaddingOffset;
    }

    public void refreshScroll() {
        Log.d(getClass().getName(), "refreshScroll");
        // Without stored state, the next build starts at offset 0 and the scroll listeners use the
        // real offset.
        keepScrollStateData = null;
    }

    public KeepScrollStateData getKeepScrollStateData() {
        return keepScrollStateData;
    }

    public void setSmallGridsToShowInHeightOrWidth(int smallGridsToShowInHeightOrWidth) {
        // Used by the next build; unlike the XML value it is not checked here.
        this.smallGridsToShowInHeightOrWidth = smallGridsToShowInHeightOrWidth;
    }

    public void setOnScrolledToListener(OnScrolledToListener onScrolledToListener) {
        this.onScrolledToListener = onScrolledToListener;
    }

    public void scrollToPosition(int itemPosition) {
        // Before a build or for an invalid index this scrolls to 0.
        int scrollToPosition = getScrollPositionStored(itemPosition);
        if (orientatedScrollView != null) {
            orientatedScrollView.setScrollPosition(scrollToPosition);
        }
    }

    /**
     * Overide the default behavior of shouldDelayChildPressedState.
     * Otherwise AspectRatioView will block down MOTION_EVENTS and PRESSED states for its childs.
     * Default is true.
     *
     * @return false.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public void setAnimationType(GridAnimationUtil.AnimationType animationType) {
        // Changes the live animation helper; the animationType field that init uses stays as read
        // from XML.
        gridAnimationUtil.setAnimationType(animationType);
    }

    public void setAnimateInTiles(boolean animateInTiles) {
        // The value is forced to false when the view is already scrolled.
        gridAnimationUtil.setAnimateInTiles(isViewAtBeginning(animateInTiles));
    }


    public int getScrollPosition() {
        return orientatedScrollView != null ? orientatedScrollView.getScrollPosition() : 0;
    }

    public int getTotalScrollLength() {
        // Uses the laid-out size of the content layout, so it is 0 before layout.
        return itemCoordinateLayout != null ? (isHorizontalGridOrientation ? itemCoordinateLayout.getWidth() : itemCoordinateLayout.getHeight()) : 0;
    }

    public void setFlingListener(FlingListener flingListener) {
        // Stored so scroll views created by later builds receive it too.
        this.flingListener = flingListener;
        if (orientatedScrollView != null) {
            orientatedScrollView.setFlingListener(flingListener);
        }
    }

    public void setTopPaddingOffset(int topPaddingOffset) {
        this.topPaddingOffset = topPaddingOffset;
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        // With clipping off, padding is moved into the offsets and this view's padding is set to
        // 0.
        super.setClipToPadding(clipToPadding);
        removePaddingIfClipToPaddingFalse(clipToPadding);
    }

    /*
        If clipToPadding is false than aspectRationView should have a padding of 0
        The padding should be rendered by the ScrollViews and childens
    */
    private void removePaddingIfClipToPaddingFalse(boolean clipToPadding) {
        if (!clipToPadding) {
            // Padding is saved before setPadding clears it, so the content layout can use it as
            // margins.
            topPaddingOffset = getPaddingTop();
            bottomPaddingOffset = getPaddingBottom();
            leftPaddingOffset = getPaddingLeft();
            rightPaddingOffset = getPaddingRight();
            setPadding(0, 0, 0, 0);
        }
    }

    public void setIsHorizontalGridOrientation(boolean isHorizontalGridOrientation) {
        // The helpers are recreated with the new orientation; the layout itself changes on the
        // next build.
        this.isHorizontalGridOrientation = isHorizontalGridOrientation;
        init();
    }

    private class CalculateViewsInThread extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Placement runs off the UI thread; scroll events are ignored meanwhile through
            // isCalculatingTaskRunning.
            resetValuesForNewItemViews();
            createAndCalculateAllItemViews(new OnTaskCanceled() {
                @Override
                public boolean shouldCancel() {
                    return isCancelled();
                }
            });
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the work finishes, building the content layout and
            // drawing, then clears the task reference.
            initGalleryCoordinateLayout();
            drawTheFirstItemViews();
            calculationThread = null;
        }
    }

    /**
     * Passed to the recycling helper through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Passed with every draw to the recycling helper.
     */
    public interface OnScrolledToListener {
        void onItemScrolledTo(int itemPosition);
    }

}
