/*
 * Keeps an in-memory list of forecast places and shows each one as a card in a RecyclerView, with
 * a reorder mode, swipe-to-delete, a highlighted selection and cards for failure states. Callers
 * fill the list through setData, insertPlace, undoDelete and the location-place methods. Each
 * change is followed by a RecyclerView notify call so the bound rows match the list. The
 * item-touch helper calls onItemMove and onItemDismiss during drags and swipes. indexSelected
 * tracks the highlighted row and shifts when rows swap or a location place is added at the front.
 * User actions leave through listener interfaces; only onMovedListener is null-checked before use.
 */
package no.renrolor.yr.view.forecast.list;

import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.view.forecast.list.recyclergesture.ItemTouchHelperAdapter;
import no.renrolor.yr.view.forecast.list.recyclergesture.ItemTouchHelperViewHolder;
import no.renrolor.yr.view.forecast.list.recyclergesture.OnStartDragListener;

import timber.log.Timber;

public class ForecastListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Backing list of the adapter. getForecastPlaceList returns this same instance, so callers see
     * every change made here.
     */
    private final ArrayList<ForecastPlace> forecastPlaceList;
    /**
     * May be null; in that case initTouchListener skips the handle visibility, the order mode, the
     * drag touch handling and the long-press setup.
     */
    private final OnStartDragListener dragStartListener;
    /**
     * Adapter position of the highlighted row, used only on tablets when binding; it starts at the
     * first row.
     */
    private int indexSelected = 0;
    private OnMenuButtonClicked onMenuButtonClicked;
    private OnRefreshDataClickedListener onRefreshDataClickedListener;
    private OnDeleteSwipe onDeleteSwipe;
    /**
     * True in change-order mode, where the drag handle shows and row clicks are removed.
     */
    private boolean reorder;
    private OnChangeOrderClickedListener onChangeOrderClickedListener;
    private OnMovedListener onMovedListener;
    private ForecastPlaceClickedListener onClickListener;

    public ForecastListAdapter(OnStartDragListener dragStartListener) {
        forecastPlaceList = new ArrayList<>();
        this.dragStartListener = dragStartListener;
    }

    /**
     * Rebinds every row because the handle visibility and the click listener are only set at bind
     * time.
     */
    public void setReorderView(final boolean inChangeOrderMode) {
        reorder = inChangeOrderMode;
        notifyDataSetChanged();
    }

    /**
     * Uses the list's current sequence as the new order; undoDelete calls it after each re-insert.
     */
    public void updateOrder() {
        ForecastPlaceUtil.setNewOrder(forecastPlaceList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // The root of item_forecast must be a ForecastListItemView, or this cast throws
        // ClassCastException.
        ForecastListItemView itemView = (ForecastListItemView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast, viewGroup, false);
        return new ForecastListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder creates only this holder type, so every holder from this adapter
        // passes the check.
        if (viewHolder instanceof ForecastListItemViewHolder) {
            bindViewHolderItem((ForecastListItemViewHolder) viewHolder, position);
        }
    }

    private void bindViewHolderItem(@NonNull final ForecastListItemViewHolder viewHolder, final int position) {
        final ForecastPlace forecastPlace = forecastPlaceList.get(position);

        // Listeners are reattached on every bind because a recycled holder still carries the
        // listeners of the place it showed before.
        initTouchListener(viewHolder);

        boolean isBigCard = forecastPlace.getBigCard();

        viewHolder.forecastListItemView.bindTo(forecastPlace, onMenuButtonClicked, isBigCard);

        setClickListener(viewHolder, forecastPlace);
        Timber.d("DATA_HANDLING STATUS: Title: " + forecastPlace.getName() + " Status: " + forecastPlace.getStatus());
        // Statuses without a case here keep the card exactly as bindTo drew it.
        switch (forecastPlace.getStatus()) {
            case LOADING_WEATHER_DATA:
                viewHolder.forecastListItemView.startLoading();
                break;
            case WEATHER_LOCATION_FAILED:
                // The retry lambda captures the place bound now. onRefreshDataClickedListener is
                // read only when the action runs, so it must be set by then.
                viewHolder.forecastListItemView.failedToGetWeatherData(() -> onRefreshDataClickedListener.refresh(forecastPlace), R.string.failed_to_get_location, R.drawable.ic_cached_black_24px);
                break;
            case WEATHER_DATA_FAILED:
                viewHolder.forecastListItemView.failedToGetWeatherData(() -> onRefreshDataClickedListener.refresh(forecastPlace), R.string.failed_to_get_weather, R.drawable.ic_cached_black_24px);
                break;
            case LOCATION_SERVICE_DISABLED:
                // A disabled location service gets an action that activates the service and a
                // settings icon, instead of a retry.
                viewHolder.forecastListItemView.failedToGetWeatherData(() -> onRefreshDataClickedListener.activateLocationService(forecastPlace), R.string.failed_to_get_location_disabled, R.drawable.ic_settings_black_24px);
                break;
        }
        // The highlight depends on the isTablet resource; when it is false, every row is drawn
        // unselected.
        final boolean isTablet = viewHolder.itemView.getContext().getResources().getBoolean(R.bool.isTablet);
        if (isTablet && position == indexSelected) {
            viewHolder.forecastListItemView.setViewSelected(true);
        } else {
            viewHolder.forecastListItemView.setViewSelected(false);
        }
    }

    /**
     * In reorder mode the click listener is cleared, so tapping a row does not open its details.
     */
    private void setClickListener(@NonNull final ForecastListItemViewHolder viewHolder, @NonNull final ForecastPlace forecastPlace) {
        if (reorder) {
            viewHolder.itemView.setOnClickListener(null);
        } else {

            viewHolder.itemView.setOnClickListener((v) -> {
                if (forecastPlaceList.size() > 0) {
                    final int i = indexSelected;
                    // The new selection comes from the place's stored order, not its adapter
                    // position, so the two must agree. Example: old selection 2, click on a place
                    // with order 4; rows 2 and 4 are rebound, which turns the old highlight off
                    // and the new one on.
                    indexSelected = forecastPlace.getOrder();
                    notifyItemChanged(i);
                    notifyItemChanged(indexSelected);
                    onClickListener.goToForecastDetail(forecastPlace);
                }
            });
        }
    }

    private void initTouchListener(@NonNull final ForecastListItemViewHolder viewHolder) {
        if (dragStartListener != null) {

            viewHolder.imageButtonMove.setVisibility(reorder ? View.VISIBLE : View.INVISIBLE);
            viewHolder.forecastListItemView.setOrderMode(reorder);

            // Tints the handle with status_bar_default using MULTIPLY blending.
            viewHolder.imageButtonMove.setColorFilter(viewHolder.imageButtonMove.getResources().getColor(R.color.status_bar_default), PorterDuff.Mode.MULTIPLY);

            // Start a drag whenever the handle view is touched
            viewHolder.imageButtonMove.setOnTouchListener((v, event) -> {
                // The drag starts on the press itself, with no long press needed. Returning false
                // leaves the event for the button's own handling.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(viewHolder);
                }
                return false;
            });

            // A long press on any row asks the owner to enter change-order mode. Returning true
            // consumes the event.
            viewHolder.itemView.setOnLongClickListener((v) -> {
                onChangeOrderClickedListener.onLongPressClicked();
                return true;
            });
        }
    }

    /**
     * The row is found with indexOf, which uses ForecastPlace.equals. If the place is absent, -1
     * is passed on.
     */
    public void updateView(final ForecastPlace forecastPlace) {
        final int indexToUpdate = forecastPlaceList.indexOf(forecastPlace);
        notifyItemChanged(indexToUpdate);
    }

    /**
     * Re-inserts at the place's stored order when that index is still inside the list, otherwise
     * appends. Example: order 5 in a list of 3 lands at index 3.
     */
    public void undoDelete(final ForecastPlace forecastPlaceToUnDeleted) {
        // An order equal to the size takes the else branch, which appends at that same index.
        if (forecastPlaceToUnDeleted.getOrder() < forecastPlaceList.size()) {
            forecastPlaceList.add(forecastPlaceToUnDeleted.getOrder(), forecastPlaceToUnDeleted);
            notifyItemInserted(forecastPlaceToUnDeleted.getOrder());
        } else {
            final int lastNewIndex = forecastPlaceList.size();
            forecastPlaceList.add(forecastPlaceToUnDeleted);
            notifyItemInserted(lastNewIndex);

        }
        updateOrder();
    }

    public void setOnMenuButtonClicked(final OnMenuButtonClicked onMenuButtonClicked) {
        this.onMenuButtonClicked = onMenuButtonClicked;
    }

    @Override
    public int getItemCount() {
        return forecastPlaceList.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect it. indexSelected is not reset.
     */
    public void setData(final List<ForecastPlace> newForecastPlaceList) {
        forecastPlaceList.clear();
        forecastPlaceList.addAll(newForecastPlaceList);
        notifyDataSetChanged();
    }

    public void insertPlace(final ForecastPlace forecastPlace) {

        // A current-location place is refused when the list already has one; any other place is
        // appended.
        final boolean isLocationAlreadyAdded = ForecastPlaceUtil.isCurrentLocation(forecastPlace) && ForecastPlaceUtil.hasCurrentLocationHistory(forecastPlaceList);

        if (!isLocationAlreadyAdded) {
            forecastPlaceList.add(forecastPlace);
            notifyDataSetChanged();
        } else {
            Timber.d("LOCATION CARD LOGIC: trying to insert location card but it is already added. ");
        }

    }

    public ForecastPlace getCurrentLocationHistory() {
        final ForecastPlace currentPositionHistory = ForecastPlaceUtil.getCurrentLocationHistory(forecastPlaceList);
        return currentPositionHistory;
    }

    public void setOnRefreshDataClickedListener(final OnRefreshDataClickedListener onRefreshDataClickedListener) {
        this.onRefreshDataClickedListener = onRefreshDataClickedListener;
    }

    public void setOnDeleteSwipe(final OnDeleteSwipe onDeleteSwipe) {
        this.onDeleteSwipe = onDeleteSwipe;
    }

    public void setOnClickListener(final ForecastPlaceClickedListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnChangeOrderClickedListener(OnChangeOrderClickedListener onChangeOrderClickedListener) {
        this.onChangeOrderClickedListener = onChangeOrderClickedListener;
    }

    /**
     * Only the row at the new index is rebound here.
     */
    public void setIndexSelected(int indexSelected) {
        this.indexSelected = indexSelected;
        notifyItemChanged(indexSelected);
    }

    /**
     * Rebinds the previously selected row so its highlight goes off, then resets the selection to
     * the first row without rebinding it.
     */
    public void removeIndexSelected() {
        final int indexToBeRemoved = this.indexSelected;
        this.indexSelected = 0;
        notifyItemChanged(indexToBeRemoved);
    }

    public void setOnMovedListener(final OnMovedListener onMovedListener) {
        this.onMovedListener = onMovedListener;
    }

    /**
     * Returns the live list; changes made through it skip the notify calls.
     */
    public ArrayList<ForecastPlace> getForecastPlaceList() {
        return forecastPlaceList;
    }

    /**
     * Called when a row is swiped away. The place is removed before onDeleteSwipe, which must be
     * set, is told about it.
     */
    @Override
    public void onItemDismiss(int position) {
        final ForecastPlace forecastPlaceToDelete = forecastPlaceList.get(position);
        delete(forecastPlaceToDelete);
        onDeleteSwipe.onDeleteSwipe(forecastPlaceToDelete);
    }

    /**
     * The index is read before removal so the notification names the row that disappeared.
     */
    public void delete(final ForecastPlace forecastPlace) {
        final int indexToDelete = forecastPlaceList.indexOf(forecastPlace);
        forecastPlaceList.remove(forecastPlace);
        notifyItemRemoved(indexToDelete);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(forecastPlaceList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        // The swap moves the selected place whether it is the dragged row or the one it swaps with.
        if (fromPosition == indexSelected) {
            // Example: with the selection at 2, a move from 2 to 3 makes it 3, and a move from 3
            // to 2 also makes it 3.
            indexSelected = toPosition;
        } else if (toPosition == indexSelected) {
            indexSelected = fromPosition;
        }

        // The only optional listener in this adapter; a null listener is skipped.
        if(onMovedListener != null) {
            onMovedListener.onItemMoved();
        }

        // Returning true reports the move as accepted.
        return true;
    }

    public void removeCurrentLocationPlace() {
        // A negative result means nothing was removed, and then the whole list is rebound.
        // indexSelected is left unchanged either way.
        int indexToDelete = ForecastPlaceUtil.removeCurrentLocationHistory(forecastPlaceList);
        if(indexToDelete >= 0) {
            notifyItemRemoved(indexToDelete);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Adds only when no current-location place is present. The insert is notified at row 0, so the
     * selection moves up by one to stay on the same place.
     */
    public void addLocationPlace(final ForecastPlace currentLocationHistory) {
        if(!ForecastPlaceUtil.hasCurrentLocationHistory(forecastPlaceList)) {
            ForecastPlaceUtil.addLocationPlace(forecastPlaceList, currentLocationHistory);
            indexSelected++;
            notifyItemInserted(0);
        }

    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public ForecastPlace getIndexForecastSelected() {
        // Falls back to the first place when the index is out of range, and returns null for an
        // empty list. Example: selection 5 with 3 places returns the first place.
        return indexSelected < forecastPlaceList.size() ? forecastPlaceList.get(indexSelected) : !forecastPlaceList.isEmpty() ? forecastPlaceList.get(0) : null;
    }

    /**
     * onLongPressRelease is called from onItemClear below when the user lets go of a dragged row.
     */
    public interface OnChangeOrderClickedListener {
        void onLongPressClicked();

        void onLongPressRelease();
    }

    public interface OnRefreshDataClickedListener {
        void refresh(final ForecastPlace forecastPlace);

        void activateLocationService(final ForecastPlace forecastPlace);
    }

    public interface OnDeleteSwipe {
        void onDeleteSwipe(final ForecastPlace forecastPlaceToDelete);
    }

    public interface OnMenuButtonClicked {
        void onMenuButtonClicked(final ForecastPlace forecastPlace, final View imageView);
    }

    public interface ForecastPlaceClickedListener {
        void goToForecastDetail(final ForecastPlace forecastPlace);
    }

    public interface OnMovedListener {
        void onItemMoved();
    }

    /**
     * The item view itself is the ForecastListItemView; imageButtonMove is the drag handle that
     * initTouchListener configures.
     */
    public class ForecastListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ForecastListItemView forecastListItemView;

        private final ImageButton imageButtonMove;

        public ForecastListItemViewHolder(final View itemView) {
            super(itemView);
            forecastListItemView = (ForecastListItemView) itemView;
            imageButtonMove = (ImageButton) itemView.findViewById(R.id.imageButtonMove);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {
            // Forwards the end of a drag to onChangeOrderClickedListener without a null check, so
            // that listener must be set before any drag.
            onChangeOrderClickedListener.onLongPressRelease();
        }
    }
}
