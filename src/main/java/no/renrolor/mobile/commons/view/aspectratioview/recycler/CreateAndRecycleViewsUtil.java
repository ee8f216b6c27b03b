/*
 * For each laid-out grid slot, decides from the scroll position whether its view belongs on
 * screen. It then recycles, rebinds or creates view holders through the ViewRecycler of that
 * slot's size container. setViewSize must run first to fix the draw window;
 * drawAndRecycleGridViews is then called for each scroll position and returns the first visible
 * item for state saving and scroll callbacks. Click handling, item info for binding, and bulk
 * update or pause of drawn views share the orientation flag and the listener held here.
 */
package no.renrolor.mobile.commons.view.aspectratioview.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.view.aspectratioview.AspectRatioView;
import no.renrolor.mobile.commons.view.aspectratioview.AspectRatioViewAdapter;
import no.renrolor.mobile.commons.view.aspectratioview.ItemCoordinateLayout;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.PauseBaseAdapterInterface;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.UpdateBaseAdapterInterface;
import no.renrolor.mobile.commons.view.aspectratioview.model.AdapterItemInfo;
import no.renrolor.mobile.commons.view.aspectratioview.model.GridItemData;
import no.renrolor.mobile.commons.view.aspectratioview.model.KeepScrollStateData;
import no.renrolor.mobile.commons.view.aspectratioview.model.SizeGridViewContainer;

public class CreateAndRecycleViewsUtil {

    public static final boolean tweakAddAndRemoveViewsToCancelVolleyRequest = false;
    private static final int MILLISECONDS_BETWEEN_ITEM_CLICK = 500;
    /**
     * Multiplier on the viewport length that sets how far the draw window reaches on each side of
     * the screen middle: 0.8 when the isTablet resource is true, otherwise 1.5.
     */
    public final float tweakDrawArea;
    private final boolean isHorizontalGridOrientation;
    private final boolean useAnimationWhenScrolling;
    private AspectRatioView.OnItemClickListener itemClickListener;
    /**
     * Half-length of the draw window in pixels along the scroll axis; it stays 0 until setViewSize
     * is called.
     */
    private int startDrawingGridArea;
    private int middleOfScreen;
    /**
     * Time of the last accepted click, shared by all items, so one accepted click blocks clicks on
     * every item for the next 500 ms; 0 means no click has been accepted yet.
     */
    private long itemClickedMillis = 0;
    /**
     * Last position passed to the scrolled-to listener, so the same position is not reported twice
     * in a row; -1 before any report.
     */
    private int lastPositionShowing = -1;

    public CreateAndRecycleViewsUtil(Context context, boolean isHorizontalGridOrientation, boolean useAnimationWhenScrolling) {
        this.isHorizontalGridOrientation = isHorizontalGridOrientation;
        this.useAnimationWhenScrolling = useAnimationWhenScrolling;
        tweakDrawArea = context.getResources().getBoolean(R.bool.isTablet) ? 0.8f : 1.5f;
    }

    /**
     * Only the value on the scroll axis is used. Example, horizontal on a phone with
     * usableListWidth 1001: the draw area is 1001 * 1.5 = 1501 after truncation, and
     * middleOfScreen is 500, because the halving is integer division before rounding. Until this
     * is called both fields are 0, so only items that span the scroll position itself count as
     * drawable.
     */
    public void setViewSize(int usableListWidth, double usableViewHeight) {
        this.startDrawingGridArea = (int) (isHorizontalGridOrientation ? ((float) usableListWidth) * tweakDrawArea : usableViewHeight * tweakDrawArea);
        this.middleOfScreen = (int) Math.round(isHorizontalGridOrientation ? (double) (usableListWidth / 2) : (usableViewHeight / 2.0d));
    }

    /**
     * Returns null when the list, the adapter or the layout is null, or when no slot lies in the
     * draw window. Otherwise it returns the first slot, in list order, that is drawn and whose
     * middle is at or past the scroll position.
     */
    public KeepScrollStateData drawAndRecycleGridViews(AspectRatioViewAdapter<AspectRatioViewAdapter.ViewHolder> baseAdapter, ItemCoordinateLayout galleryCoordinatLayout, List<GridItemData> currentGridSlots, int scrollPosition, boolean firstLoad, AspectRatioView.OnScrolledToListener onScrolledToListener) {
        ViewRecycler viewRecycle;
        boolean removeView;
        boolean drawView;
        boolean alreadyDrawn;
        KeepScrollStateData keepScrollStateData = null;
        if (!(currentGridSlots == null || baseAdapter == null || galleryCoordinatLayout == null)) {
            // Layout requests are suppressed during the loop, except on the first load; after the
            // loop the flag is cleared and one requestLayout is issued.
            galleryCoordinatLayout.setAvoidRequestLayout(!firstLoad);
            // Example: scrollPosition 2000, middleOfScreen 500 and a draw area of 1500 give a
            // window from 1000 to 4000.
            int middleOfScreenPosition = scrollPosition + this.middleOfScreen;
            int startBelowDrawArea = middleOfScreenPosition + this.startDrawingGridArea;
            int startAboveDrawArea = middleOfScreenPosition - this.startDrawingGridArea;
            for (GridItemData gridData : currentGridSlots) {
                viewRecycle = gridData.getSizeGridViewContainer().getViewRecycle();
                int startPosition = getStartPositionOfItem(gridData);
                int endPosition = this.isHorizontalGridOrientation ? gridData.getLayoutParams().x + gridData.getLayoutParams().width : gridData.getLayoutParams().y + gridData.getLayoutParams().height;
                int viewMiddlePosition = ((int) (this.isHorizontalGridOrientation ? ((double) gridData.getLayoutParams().width) / 2.0d : ((double) gridData.getLayoutParams().height) / 2.0d)) + startPosition;
                // Both bounds are exclusive. With that window, an item from 700 to 1000 is
                // removed, while one starting at 3900 is drawn even though it extends past 4000.
                if (startPosition >= startBelowDrawArea || endPosition <= startAboveDrawArea) {
                    drawView = false;
                } else {
                    drawView = true;
                }
                if (!drawView) {
                    removeView = true;
                } else {
                    removeView = false;
                }
                if (viewRecycle.isViewDrawn(gridData.getAdapterPosition())) {
                    alreadyDrawn = true;
                } else {
                    alreadyDrawn = false;
                }
                // Only the first matching slot in list order is kept. An item whose middle lies
                // before scrollPosition is skipped, so an item that is more than half scrolled off
                // is not reported as first.
                if (drawView && keepScrollStateData == null && scrollPosition <= viewMiddlePosition) {
                    keepScrollStateData = new KeepScrollStateData(gridData.getAdapterPosition());
                }
                // Drawn views that are now outside the window go back to this size's recycler.
                // Drawn views inside the window, and undrawn ones outside it, need nothing.
                if (alreadyDrawn && removeView) {
                    viewRecycle.recycleView(gridData.getAdapterPosition());
                } else if (!alreadyDrawn && drawView) {
                    AspectRatioViewAdapter.ViewHolder currentViewHolder = recycleOrCreateNewView(baseAdapter, galleryCoordinatLayout, gridData, viewRecycle);
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE. When scroll animation is on,
                    // views of slots not yet marked animated are added invisible; all others are
                    // shown at once.
                    if (gridData.isAnimated() || !this.useAnimationWhenScrolling) {
                        currentViewHolder.itemView.setVisibility(0);
                    } else {
                        currentViewHolder.itemView.setVisibility(4);
                    }
                    // The click listener is set on every draw, because a reused holder would
                    // otherwise keep the position captured for its previous item.
                    if (baseAdapter.isEnabled(gridData.getAdapterPosition())) {
                        setClickable(gridData.getAdapterPosition(), currentViewHolder.itemView);
                    } else {
                        setNotClickable(currentViewHolder.itemView);
                    }
                    // Registering the holder as drawn for this position lets the next pass see it
                    // as alreadyDrawn and recycle it once it leaves the window.
                    viewRecycle.addView(gridData.getAdapterPosition(), currentViewHolder);
                }
            }
            galleryCoordinatLayout.setAvoidRequestLayout(false);
            galleryCoordinatLayout.requestLayout();
            // The listener fires only when the first visible position differs from the one last
            // reported.
            if (!(onScrolledToListener == null || keepScrollStateData == null || keepScrollStateData.getCurrentFirstShowingPosition() == this.lastPositionShowing)) {
                onScrolledToListener.onItemScrolledTo(keepScrollStateData.getCurrentFirstShowingPosition());
                this.lastPositionShowing = keepScrollStateData.getCurrentFirstShowingPosition();
            }
        }
        return keepScrollStateData;
    }

    /**
     * Tries three sources in order. First, the exact holder last used for this position, which
     * keeps its binding. Next, any recycled holder of this size container, which is moved to the
     * new slot's layout params. Last, a new holder from the adapter. In both binding branches,
     * adapterItemInfo is set before bindViewHolder so the bind step can read the slot's size.
     */
    private AspectRatioViewAdapter.ViewHolder recycleOrCreateNewView(RecyclerView.Adapter<AspectRatioViewAdapter.ViewHolder> baseAdapter, ItemCoordinateLayout galleryCoordinatLayout, GridItemData gridData, ViewRecycler viewRecycle) {
        boolean isRecycled;
        AspectRatioViewAdapter.ViewHolder currentViewHolder = viewRecycle.getExactRecycledView(gridData.getAdapterPosition(), true);
        if (currentViewHolder != null) {
            isRecycled = true;
        } else {
            isRecycled = false;
        }
        if (isRecycled) {
            // The exact view for this position is still bound, it only needs an update
            if (baseAdapter instanceof UpdateBaseAdapterInterface) {
                UpdateBaseAdapterInterface updateViewBaseAdapter = (UpdateBaseAdapterInterface) baseAdapter;
                updateViewBaseAdapter.updateView(currentViewHolder, gridData.getAdapterPosition());
            }
        } else {
            currentViewHolder = viewRecycle.getARecycledView(gridData.getAdapterPosition());
            if (currentViewHolder != null) {
                // Rebind a recycled view of the same grid size to the new position
                currentViewHolder.adapterItemInfo = getGridInfo(galleryCoordinatLayout, gridData);
                baseAdapter.bindViewHolder(currentViewHolder, gridData.getAdapterPosition());
                galleryCoordinatLayout.updateViewLayout(currentViewHolder.itemView, gridData.getLayoutParams());
            } else {
                // No recycled view available, create a new one
                currentViewHolder = baseAdapter.onCreateViewHolder(galleryCoordinatLayout, baseAdapter.getItemViewType(gridData.getAdapterPosition()));
                if (currentViewHolder == null) {
                    // The holder is used right after this point, so a null from onCreateViewHolder
                    // stops the draw here.
                    throw new IllegalStateException("AspectRatioView needs a viewholder");
                }
                currentViewHolder.adapterItemInfo = getGridInfo(galleryCoordinatLayout, gridData);
                baseAdapter.bindViewHolder(currentViewHolder, gridData.getAdapterPosition());
                galleryCoordinatLayout.addView(currentViewHolder.itemView, gridData.getLayoutParams());
            }
        }
        return currentViewHolder;
    }

    /**
     * The position is captured when the view is drawn. A click goes through only if a listener is
     * set and strictly more than 500 ms have passed since the last accepted click on any item.
     */
    private void setClickable(final int position, final View view) {
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CreateAndRecycleViewsUtil.this.itemClickListener != null && (CreateAndRecycleViewsUtil.this.itemClickedMillis == 0 || CreateAndRecycleViewsUtil.this.itemClickedMillis + 500 < System.currentTimeMillis())) {
                    CreateAndRecycleViewsUtil.this.itemClickedMillis = System.currentTimeMillis();
                    CreateAndRecycleViewsUtil.this.itemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    /**
     * Besides turning off clicks, this clears the background, since resource 0 means no
     * background.
     */
    private void setNotClickable(View itemView) {
        itemView.setClickable(false);
        itemView.setBackgroundResource(0);
        itemView.setOnClickListener(null);
    }

    /**
     * totalScrollLength is the layout's current width or height at bind time, and itemScrollLength
     * is the slot's start on the same axis. An adapter can use them to work out, for example, 1200
     * / 6000 = 20% through the content.
     */
    private AdapterItemInfo getGridInfo(ItemCoordinateLayout galleryCoordinatLayout, GridItemData gridData) {
        int scrollLength;
        AdapterItemInfo adapterItemInfo = new AdapterItemInfo();
        adapterItemInfo.width = gridData.getLayoutParams().width;
        adapterItemInfo.heigth = gridData.getLayoutParams().height;
        adapterItemInfo.widthSlot = gridData.getSizeGridViewContainer().getWidthSlot();
        adapterItemInfo.heightSlot = gridData.getSizeGridViewContainer().getHeightSlot();
        if (this.isHorizontalGridOrientation) {
            scrollLength = galleryCoordinatLayout.getWidth();
        } else {
            scrollLength = galleryCoordinatLayout.getHeight();
        }
        adapterItemInfo.totalScrollLength = scrollLength;
        adapterItemInfo.itemScrollLength = getStartPositionOfItem(gridData);
        return adapterItemInfo;
    }

    /**
     * x when horizontal, y when vertical: the start along the scroll axis, which the draw window
     * test also uses.
     */
    private int getStartPositionOfItem(GridItemData gridData) {
        return this.isHorizontalGridOrientation ? gridData.getLayoutParams().x : gridData.getLayoutParams().y;
    }

    public void setItemClickListener(AspectRatioView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * For every holder registered as drawn, calls updateView with its sparse array key as the
     * adapter position, then asks the layout to update that view. When the adapter lacks
     * UpdateBaseAdapterInterface, it only logs.
     */
    public void refreshDrawnViews(AspectRatioViewAdapter<AspectRatioViewAdapter.ViewHolder> baseAdapter, ItemCoordinateLayout galleryCoordinatLayout, List<SizeGridViewContainer> sizeGridViewContainerList) {
        if (!(baseAdapter instanceof UpdateBaseAdapterInterface)) {
            Log.d(getClass().getName(), "BaseAdapter does not implement UpdateBaseAdapterInterface. View not updated");
            return;
        }
        for (SizeGridViewContainer sizeGridViewContainer : sizeGridViewContainerList) {
            SparseArray<AspectRatioViewAdapter.ViewHolder> viewHolderArray = sizeGridViewContainer.getViewRecycle().getDrawnViewMap();
            for (int j = 0; j < viewHolderArray.size(); j++) {
                int key = viewHolderArray.keyAt(j);
                AspectRatioViewAdapter.ViewHolder itemView = viewHolderArray.get(key);
                ((UpdateBaseAdapterInterface) baseAdapter).updateView(itemView, key);
                galleryCoordinatLayout.updateView(itemView.itemView);
            }
        }
    }

    /**
     * Same walk as refreshDrawnViews, but it passes each drawn holder's item view and key to
     * pauseView and does no layout update. When the adapter lacks PauseBaseAdapterInterface, it
     * only logs.
     */
    public void pauseDrawnViews(AspectRatioViewAdapter<AspectRatioViewAdapter.ViewHolder> baseAdapter, List<SizeGridViewContainer> sizeGridViewContainerList) {
        if (!(baseAdapter instanceof PauseBaseAdapterInterface)) {
            Log.d(getClass().getName(), "BaseAdapter does not implement PauseBaseAdapterInterface. View not updated");
            return;
        }
        for (SizeGridViewContainer sizeGridViewContainer : sizeGridViewContainerList) {
            SparseArray<AspectRatioViewAdapter.ViewHolder> viewHolderArray = sizeGridViewContainer.getViewRecycle().getDrawnViewMap();
            for (int j = 0; j < viewHolderArray.size(); j++) {
                int key = viewHolderArray.keyAt(j);
                ((PauseBaseAdapterInterface) baseAdapter).pauseView(viewHolderArray.get(key).itemView, key);
            }
        }
    }
}
