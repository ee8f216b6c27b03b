/*
 * Tracks which view holder belongs to which adapter position, in two sparse maps: holders on
 * screen and holders set aside for reuse. recycleView moves a holder from the drawn map to the
 * recycled map, hides it and queues its position. getARecycledView then hands holders out
 * oldest-first, while getExactRecycledView looks one up by position. resetCache drops both maps,
 * after which the other methods have no maps to work on.
 */
package no.renrolor.mobile.commons.view.aspectratioview.recycler;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

import no.renrolor.mobile.commons.view.aspectratioview.AspectRatioViewAdapter;

/**
 * Keeps track of the drawn and the recycled view holders by adapter position.
 * Recycled view holders are handed out again in the order they were recycled.
 */
public class ViewRecycler {

    private SparseArray<AspectRatioViewAdapter.ViewHolder> drawnViewMap;
    private SparseArray<AspectRatioViewAdapter.ViewHolder> recycledViewMap;

    /**
     * Positions in the order they were recycled; getARecycledView polls the head, so the first
     * holder recycled is the first reused.
     */
    private final Queue<Integer> ids;

    private final boolean loggingOn = false;

    public ViewRecycler() {
        drawnViewMap = new SparseArray<AspectRatioViewAdapter.ViewHolder>();
        recycledViewMap = new SparseArray<AspectRatioViewAdapter.ViewHolder>();
        ids = new LinkedList<Integer>();
    }

    /**
     * SparseArray keeps one value per key, so this replaces any holder already stored at that
     * position.
     */
    public void addView(final int adapterPosition, final AspectRatioViewAdapter.ViewHolder viewHolder) {
        drawnViewMap.put(adapterPosition, viewHolder);

    }

    public AspectRatioViewAdapter.ViewHolder getExactRecycledView(final int adapterPosition, final boolean removeItemFromStack) {
        AspectRatioViewAdapter.ViewHolder recycleViewHolder = recycledViewMap.get(adapterPosition);
        // if the adapterId is not found in the map, the recycleViewHolder will be null.
        if (removeItemFromStack && (recycleViewHolder != null)) {
            ids.remove(adapterPosition);
            recycledViewMap.remove(adapterPosition);
        }
        return recycleViewHolder;
    }

    public AspectRatioViewAdapter.ViewHolder getARecycledView(final int adapterPosition) {
        AspectRatioViewAdapter.ViewHolder retViewHolder = null;
        if (recycledViewMap.size() < 1) {
            retViewHolder = null;
        } else {
            // Hand out the holder that was recycled first
            Integer fifo = ids.poll();
            // If the polled position has no holder left in the map, null is returned even when
            // other holders are still recycled.
            retViewHolder = recycledViewMap.get(fifo);
            if (retViewHolder != null) {
                recycledViewMap.remove(fifo);
            }
        }
        return retViewHolder;
    }

    public void recycleView(int adapterPosition) {
        // The position must be drawn: with no holder stored there, the call on the next line
        // throws a NullPointerException. GONE takes the view out of layout as well as out of sight
        // until it is reused.
        AspectRatioViewAdapter.ViewHolder viewHolderToReuse = drawnViewMap.get(adapterPosition);
        viewHolderToReuse.itemView.setVisibility(View.GONE);
        drawnViewMap.remove(adapterPosition);
        ids.add(adapterPosition);
        recycledViewMap.put(adapterPosition, viewHolderToReuse);
    }

    public boolean isViewDrawn(final int viewPart) {
        return (drawnViewMap.get(viewPart) != null);
    }

    public AspectRatioViewAdapter.ViewHolder getDrawnView(final int viewPart) {
        return drawnViewMap.get(viewPart);
    }

    /**
     * Returns the field itself, so changes made by the caller alter what the recycler sees as
     * drawn.
     */
    public SparseArray<AspectRatioViewAdapter.ViewHolder> getDrawnViewMap() {
        return drawnViewMap;
    }

    public void resetCache() {
        if (drawnViewMap != null) {
            drawnViewMap.clear();
            drawnViewMap = null;
        }
        if (recycledViewMap != null) {
            recycledViewMap.clear();
            recycledViewMap = null;
        }
    }
}
