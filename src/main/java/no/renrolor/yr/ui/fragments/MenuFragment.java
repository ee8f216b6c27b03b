/*
 * Shows the saved weather places as a drag-sortable menu list and keeps the hosting activity told
 * which row is chosen and how many rows are marked for editing. The rows live in mWeatherList,
 * which the list adapter is built on, and each background task's progress callback edits that list
 * on the UI thread, then refreshes the adapter. onCreate starts the list load when there is no
 * restored list or the cache has expired, and asks for location fixes when no cached location
 * exists; a fix then fills row 0 with the current-position place. Edit mode turns on dragging and
 * marking; cancelling or deleting sends any dragged order to a reorganize task, and marked rows
 * leave the list only when the delete task reports success. State travels through init and
 * getCurrentState, and a non-empty list given to init before onCreate lets onCreate skip the
 * reload.
 */
package no.renrolor.yr.ui.fragments;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.bc.GpsConnector;
import no.renrolor.yr.bl.GpsManager;
import no.renrolor.yr.bl.async.DeletePlaceTask;
import no.renrolor.yr.bl.async.ReorganizePlaceTask;
import no.renrolor.yr.bl.async.WeatherItemAddTask;
import no.renrolor.yr.bl.async.WeatherItemCurrentPlaceTask;
import no.renrolor.yr.bl.async.WeatherItemListTask;
import no.renrolor.yr.bl.async.WeatherItemReloadTask;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.ui.adapters.WeatherMenuListViewAdapter;
import no.renrolor.yr.util.Log;
import no.renrolor.yr.util.UiErrorHandler;

public class MenuFragment extends SherlockFragment implements LocationListener{

    /**
     * Implemented by the hosting activity; onAttach casts the activity to it and to the editing
     * listener.
     */
    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(WeatherItem item, int position);
    }

    public interface OnMenuItemSelectedForEditingListener {
        /**
         * Receives the size of itemIdForEditing, that is the count of rows marked for editing, not
         * a row id.
         */
        void onMenuItemSelectedForEditing(int items);
    }

    /**
     * Built in onCreateView over mWeatherList, so it is null before the view exists; isInEditMode
     * checks for that, getCurrentState does not.
     */
    private WeatherMenuListViewAdapter mAdapter;
    private DragSortListView mListView;
    private LinearLayout mListViewFooter;
    /**
     * Display order of the menu; row 0 is the slot that AddCurrentPlaceTask overwrites with the
     * current-position place.
     */
    private ArrayList<WeatherItem> mWeatherList = new ArrayList<WeatherItem>();
    /**
     * An AsyncTask instance can be executed only once, so each task field is replaced by a new
     * instance before every execute call.
     */
    public LoadWeatherItemListTask mLoadWeatherItemListTask = new LoadWeatherItemListTask();
    private AddWeatherItemTask mAddWeatherItemTask = new AddWeatherItemTask();
    private DeleteTask mDeleteTask = new DeleteTask();
    private ReorganizeItemsTask mReorganizeItemsTask = new ReorganizeItemsTask();
    public AddCurrentPlaceTask mAddCurrentPlaceTask = new AddCurrentPlaceTask();
    private OnMenuItemSelectedListener mMenuItemSelectedListener;
    private OnMenuItemSelectedForEditingListener mOnMenuItemSelectedForEditingListener;
    private ReloadWeatherItemTask mReloadWeatherItemTask = new ReloadWeatherItemTask();
    /**
     * Row index to select while the list reloads; only LoadWeatherItemListTask reads it, matching
     * it against row positions.
     */
    private int selectedItemPos;
    /**
     * Row indices of rows marked for editing, kept beside the isSelectedForEditing flags on the
     * items and rebuilt from those flags after a drag.
     */
    private ArrayList<Integer> itemIdForEditing = new ArrayList<Integer>();
    /**
     * Set by the drop listener and cleared once a reorganize task is started, so the order is only
     * sent when it has changed.
     */
    private boolean isUserDragged;
    private View mViewLayoutHolder;
    /**
     * Restored by init and read in onCreateView, where it re-enters edit mode on the new adapter.
     */
    private boolean isInEditModeRestore;

    /**
     * Expects the Bundle built by getCurrentState; every key read here is one that method writes.
     */
    public void init(Bundle prevState){
        selectedItemPos = prevState.getInt("selectedItemIndex");
        itemIdForEditing = prevState.getIntegerArrayList("itemIdForEditing");
        isInEditModeRestore = prevState.getBoolean("isInEditMode");
        // An empty list stored here makes onCreate load the list again, because it checks for size
        // 0.
        mWeatherList = (ArrayList<WeatherItem>) prevState.getSerializable("mWeatherList");
    }

    /**
     * Needs onCreateView to have run, since mAdapter is read without a null check.
     */
    public Bundle getCurrentState(){
        Bundle bundle = new Bundle();
        bundle.putInt("selectedItemIndex", getSelectedItem());
        bundle.putIntegerArrayList("itemIdForEditing", itemIdForEditing);
        bundle.putBoolean("isInEditMode", mAdapter.isInEditMode);

        //pass an empty list if we want to retrieve state before all items have been loaded
        if(mLoadWeatherItemListTask != null && mLoadWeatherItemListTask.getStatus().equals(AsyncTask.Status.RUNNING)){
            // An empty list makes the restored fragment's onCreate start a fresh load instead of
            // keeping a half-filled list.
            bundle.putSerializable("mWeatherList", new ArrayList<WeatherItem>());
        }else{
            bundle.putSerializable("mWeatherList", mWeatherList);
        }

        return bundle;
    }

    public boolean isInEditMode(){
        return mAdapter == null ? false : mAdapter.isInEditMode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both casts share one try, so the thrown message names only
            // OnMenuItemSelectedListener even when the editing cast fails.
            mMenuItemSelectedListener = (OnMenuItemSelectedListener) activity;
            mOnMenuItemSelectedForEditingListener = (OnMenuItemSelectedForEditingListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMenuItemSelectedListener");
        }
    }

    @Override
    public void onStop() {
        // Only the list-load and add tasks are cancelled here; reload, delete, reorganize and
        // current-place tasks keep running.
        if(mLoadWeatherItemListTask.getStatus().equals(AsyncTask.Status.RUNNING)){
            mLoadWeatherItemListTask.cancel(true);
        }
        if(mAddWeatherItemTask.getStatus().equals(AsyncTask.Status.RUNNING)){
            mAddWeatherItemTask.cancel(true);
        }
        super.onStop();
    }

    /**
     * Returns 0 both when row 0 is selected and when no row is selected, and also on an empty
     * list.
     */
    private int getSelectedItem(){
        for(int i=0;i<mWeatherList.size();i++){
            if(mWeatherList.get(i).isSelected){
                return i;
            }
        }
        return 0;
    }

    private void deselectItems(){
        for(int i=0;i<mWeatherList.size();i++){
            mWeatherList.get(i).isSelected = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.m("MenuFragment", "onCreate");
        super.onCreate(savedInstanceState);

        // Skips the load when init restored rows and the cache is still valid; otherwise the list
        // is rebuilt from scratch.
        if (mWeatherList.size()==0 ||  MainActivity.isCacheExpired()) {
            mWeatherList.clear();
            Location loc = GpsManager.getInstance().getCachedLocation();
            mLoadWeatherItemListTask = new LoadWeatherItemListTask();
            mLoadWeatherItemListTask.execute(loc);
            // With no cached location the load runs without one, and the first fix from
            // startRequestLocationUpdates adds the current place later.
            if(loc == null){
                startRequestLocationUpdates();
            }
        }
    }

    /**
     * Registers this fragment with each enabled provider except the passive one, asking for
     * updates at a 100 ms minimum interval with no distance limit.
     */
    public void startRequestLocationUpdates(){
        for(String provider : GpsConnector.getInstance().locMgr.getAllProviders()){
            if(!provider.equals(LocationManager.PASSIVE_PROVIDER) && GpsConnector.getInstance().locMgr.isProviderEnabled(provider)){
                GpsConnector.getInstance().locMgr.requestLocationUpdates(provider, 100, 0, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed on the first fix, so one fix is used per request even when several
        // providers were registered.
        stopLocationServices();
        Log.d("Got new location:" + location.toString());
        // The condition reduces to the task not running: a new AddCurrentPlaceTask starts unless
        // the previous one is still running.
        if(!mAddCurrentPlaceTask.getStatus().equals(AsyncTask.Status.RUNNING) ||
                mAddCurrentPlaceTask.getStatus().equals(AsyncTask.Status.FINISHED)){
            mAddCurrentPlaceTask = new AddCurrentPlaceTask();
            mAddCurrentPlaceTask.execute(location);
        }
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    public void stopLocationServices(){
        GpsConnector.getInstance().locMgr.removeUpdates(this);
    }

    @Override
    public void onPause() {
        Log.m("MainActivity", "onPause");
        // Location listening is tied to the visible fragment; a pending GPS reload is dropped when
        // the fragment pauses.
        stopLocationServices();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.m("MenuFragment", "onResume");

        if(isInEditMode()){
            // Re-reports the marked-row count to the activity after a pause, since the count is
            // only pushed on changes.
            mOnMenuItemSelectedForEditingListener.onMenuItemSelectedForEditing(itemIdForEditing.size());
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the list view is found inside this holder view, which is
        // returned as the fragment's view.
        mViewLayoutHolder = inflater.inflate(
                R.layout.menulistview, null);
        mListViewFooter = (LinearLayout) mViewLayoutHolder.findViewById(R.id.included_menu_footer);
        mListView = (DragSortListView) mViewLayoutHolder.findViewById(R.id.menu_listView1);
        // Dragging stays off until edit() turns it on.
        mListView.setDragEnabled(false);
        mListView.setCacheColorHint(0x00000000);
        mAdapter = new WeatherMenuListViewAdapter(getSherlockActivity(), mWeatherList);
        // Runs after mAdapter and mListView exist, because edit() uses both.
        if(isInEditModeRestore){
            edit();
        }
        mListView.setAdapter(mAdapter);
        mListView.setBackgroundResource(R.drawable.cities_background_empty);
        mListView.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                Log.m("MenuFragment", "drop", String.valueOf(from), String.valueOf(to));
                if(mAdapter.isInEditMode){
                    // A drop is applied only when neither the source nor the target row is the GPS
                    // row, so that row cannot be moved or displaced.
                    if(!mAdapter.getItem(from).place.isGpsLocation && !mAdapter.getItem(to).place.isGpsLocation){
                        WeatherItem item = mAdapter.getItem(from);
                        mAdapter.remove(item);
                        mAdapter.insert(item, to);
                        isUserDragged = true;
                        // The new order is sent straight away, and checkIfItemsNeedReorganizing
                        // then reads it from mWeatherList.
                        checkIfItemsNeedReorganizing();
                    }
                }
            }

        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int selectedItem, long arg3) {
                Log.m("MenuFragment", "OnItemClickListener");
                mListView.smoothScrollToPosition(selectedItem);
                WeatherItem item =  mWeatherList.get(selectedItem);

                switch (item.state) {
                    case interrupted:
                        // Marked in progress before the task starts so the row shows loading at
                        // once; a repeated click falls into the default branch.
                        item.state = WeatherItemLoadState.downloadinprogress;
                        mAdapter.notifyDataSetChanged();
                        mReloadWeatherItemTask = new ReloadWeatherItemTask();
                        if(item.place.isGpsLocation){
                            // A GPS row is reloaded by asking for a new fix; onLocationChanged
                            // then runs AddCurrentPlaceTask, which replaces row 0.
                            startRequestLocationUpdates();
                        }else{
                            mReloadWeatherItemTask.execute(item.place);
                        }
                        Log.d("Trying to reload failed item");
                        break;
                    case ready:
                        if(mAdapter.isInEditMode){
                            // The GPS row cannot be marked for editing, matching the rule that it
                            // cannot be dragged or deleted.
                            if(!mWeatherList.get(selectedItem).place.isGpsLocation){
                                updateSelectedForEditingItem(selectedItem);
                            }
                        }else{
                            if(item.state == WeatherItemLoadState.ready){
                                updateSelectedItem(selectedItem);
                            }
                        }
                        break;
                    default:
                        Log.d("Item click with bad item state:"+item.state);
                        break;
                }
            }
        });
        Log.d("set up menu fragment done");
        return mViewLayoutHolder;
    }

    private void updateSelectedItem(int selectedItem) {
        // The listener is told before the flags change, so it sees the newly picked item while the
        // old selection flag is still set.
        mMenuItemSelectedListener.onMenuItemSelected(
                mWeatherList.get(selectedItem),
                selectedItem);
        deselectItems();
        mWeatherList.get(selectedItem).isSelected = true;
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectedForEditingItem(int selectedItem) {
        if(mWeatherList.get(selectedItem).isSelectedForEditing){
            // The Integer cast picks remove(Object); with [3] in the list, remove(3) as an int
            // would remove index 3 instead of the value 3.
            if(!itemIdForEditing.remove((Integer)selectedItem)){
                Log.e("failed to remove item from itemIdForEditing:"+selectedItem);
            }
            mWeatherList.get(selectedItem).isSelectedForEditing = false;
        }else{
            itemIdForEditing.add(selectedItem);
            mWeatherList.get(selectedItem).isSelectedForEditing = true;
        }
        mAdapter.notifyDataSetChanged();
        // The activity gets the new count after every toggle, for example 2 after marking a second
        // row.
        mOnMenuItemSelectedForEditingListener.onMenuItemSelectedForEditing(itemIdForEditing.size());
    }

    /**
     * Places are matched by name, so adding a name already in the list never creates a second row.
     */
    public void addMenuItem(Place item){
        String cityName = item.name;
        for(int i=0;i<mWeatherList.size();i++){
            if(cityName.equals(mWeatherList.get(i).place.name)){
                switch (mWeatherList.get(i).state) {
                    case interrupted:
                        mReloadWeatherItemTask = new ReloadWeatherItemTask();
                        // A row whose earlier download failed is fetched again in place instead of
                        // being added twice.
                        mReloadWeatherItemTask.execute(mWeatherList.get(i).place);
                        Log.d("Trying to reload failed item");
                        break;
                    case ready:
                        // Clears the old selection first; getSelectedItem returns 0 when nothing
                        // is selected, so row 0 is cleared in that case.
                        mWeatherList.get(getSelectedItem()).isSelected = false;
                        mWeatherList.get(i).isSelected = true;
                        mMenuItemSelectedListener.onMenuItemSelected(mWeatherList.get(i), i);
                        mListView.smoothScrollToPosition(i);
                        break;
                    default:
                        Log.e("addMenuItem encountered an invalid menuitem state"+mWeatherList.get(i).state);
                        break;
                }
                // Leaving here keeps the add task from starting for a name that already has a row.
                return;
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }
        // The task reports downloadinprogress first, which appends a row, then ready, which
        // replaces that row by name.
        mAddWeatherItemTask = new AddWeatherItemTask();
        mAddWeatherItemTask.execute(item);
    }

    private void updateFooter(){
        if(getSherlockActivity()==null || getSherlockActivity().getWindowManager()==null){
            return;
        }
        // Hides the footer when the list leaves less than 50 pixels: a 800 pixel display with a
        // 770 pixel list gives 30, so the footer is gone.
        Display display = getSherlockActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int menuHeight = mListView.getHeight();
        if(height - menuHeight < 50){
            mListViewFooter.setVisibility(View.GONE);
        }else{
            mListViewFooter.setVisibility(View.VISIBLE);
        }
    }

    public void edit(){
        Log.m("MenuFragment", "edit");
        mAdapter.isInEditMode = true;
        mListView.setDragEnabled(true);
        // Pushes the current marked-row count so the activity can show it as soon as edit mode
        // starts.
        mOnMenuItemSelectedForEditingListener.onMenuItemSelectedForEditing(itemIdForEditing.size());
        mAdapter.notifyDataSetChanged();
    }

    public void cancelEdit(){
        Log.m("MenuFragment", "cancelEdit");
        mAdapter.isInEditMode = false;
        // Leaving edit mode sends any dragged order before dragging is switched off.
        checkIfItemsNeedReorganizing();
        mListView.setDragEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    public void delete(){
        // Marked rows stay in mWeatherList here; DeleteTask.onProgressUpdate removes them only
        // after the delete succeeds.
        mAdapter.isInEditMode = false;
        List<String> cityNames = new ArrayList<String>();
        for(int i=0;i<mWeatherList.size();i++){
            if(mWeatherList.get(i).isSelectedForEditing){
                cityNames.add(mWeatherList.get(i).place.name);
                Log.d("selected for deletion:"+mWeatherList.get(i).place.name);
                // The Integer cast removes the value i, not the element at index i.
                if(itemIdForEditing.remove((Integer)i)){
                    Log.d("Removed id from itemIdForEditing: "+itemIdForEditing);
                }
            }
        }
        mDeleteTask = new DeleteTask();
        // Places are identified by name for deletion, the same key used for matching rows
        // everywhere else.
        mDeleteTask.execute(cityNames);
        checkIfItemsNeedReorganizing();
        mListView.setDragEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the full order of non-GPS places, in display order, to the reorganize task, but only
     * after a drop has changed it.
     */
    private void checkIfItemsNeedReorganizing() {
        if(isUserDragged){
            List<Place> placeList = new ArrayList<Place>();
            for(int i=0;i<mWeatherList.size();i++){
                Place place = mWeatherList.get(i).place;
                if(!place.isGpsLocation){
                    placeList.add(place);
                }
            }
            // When every row is a GPS row nothing is sent and isUserDragged stays set for the next
            // call.
            if(placeList.size()>0){
                mReorganizeItemsTask = new ReorganizeItemsTask();
                mReorganizeItemsTask.execute(placeList);
                isUserDragged = false;
                // Stored indices refer to the order before the drag; rebuilding from the flags on
                // the items gives their current positions, so a marked row dropped from 2 to 4
                // becomes 4.
                itemIdForEditing.clear();
                for(int i=0;i<mWeatherList.size();i++){
                    if(mWeatherList.get(i).isSelectedForEditing){
                        itemIdForEditing.add(i);
                    }
                }
            }
        }
    }

    /**
     * Receives weather for the current position and keeps it in row 0, so the list must already
     * have a row there.
     */
    class AddCurrentPlaceTask extends WeatherItemCurrentPlaceTask
    {
        @Override
        protected void onProgressUpdate(WeatherItem... values) {
            if(values != null && values.length==1){
                WeatherItem item = values[0];
                Log.d("AddCurrentPlaceTask.onProgressUpdate() got weatheritem:" + item.state);

                switch (item.state) {
                    case ready:
                        // getSelectedItem returns 0 both for a selected row 0 and for no
                        // selection, so either case makes this place the selected one.
                        if(getSelectedItem() == 0){ // If no item was selected select this one..
                            deselectItems();
                            // The GPS flag is only set on this path; a ready item arriving while
                            // another row is selected is stored as it came from the task.
                            item.place.isGpsLocation = true;
                            item.isSelected = true;
                            mMenuItemSelectedListener.onMenuItemSelected(item, 0);
                        }

                        // List.set needs an existing row 0; on an empty list it throws
                        // IndexOutOfBoundsException.
                        mWeatherList.set(0, item);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case downloadinprogress:
                        // The in-progress item also replaces row 0, so the row shows loading while
                        // its forecast downloads.
                        mWeatherList.set(0, item);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }else{
                Log.e("AddCurrentPlaceTask.onProgressUpdate() called with !=1 items!!");
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("AddCurrentPlaceTask", "onPostExecute");
            // Shared handling: on error marks unfinished rows interrupted, then updates the
            // footer.
            asyncOnPostExecute(result, isCancelled());
            super.onPostExecute(result);
        }
    }

    /**
     * Adds a new place: the in-progress report appends a row, and the ready report replaces it by
     * name and selects it.
     */
    private class AddWeatherItemTask extends WeatherItemAddTask {

        @Override
        protected void onProgressUpdate(WeatherItem... values) {
            if(values != null && values.length==1){
                WeatherItem item = values[0];

                switch (item.state) {
                    case ready:
                        // Select this item and deselect all others
                        deselectItems();
                        item.isSelected = true;

                        // set list item to downloaded and call update ui
                        for(int i=0;i<mWeatherList.size();i++){
                            // Stops at the first row with the same name, so only that row is
                            // replaced and reported.
                            if(mWeatherList.get(i).place.name.equals(item.place.name)){
                                mWeatherList.set(i, item);
                                mMenuItemSelectedListener.onMenuItemSelected(item, i);
                                mListView.smoothScrollToPosition(i);
                                break;
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                        break;
                    case downloadinprogress:
                        // add new place to list and call update ui
                        mWeatherList.add(item);
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        Log.e("AddWeatherItemTask.onProgressUpdate() called with invalid item state");
                }
            }else{
                Log.e("AddWeatherItemTask.onProgressUpdate() called with !=1 items!!");
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("AddWeatherItemTask", "onPostExecute");
            asyncOnPostExecute(result, isCancelled());
            super.onPostExecute(result);
        }
    }

    /**
     * Refreshes a place that already has a row; the item is matched by name and nothing is
     * appended.
     */
    private class ReloadWeatherItemTask extends WeatherItemReloadTask {

        @Override
        protected void onProgressUpdate(WeatherItem... values) {
            if(values != null && values.length==1){
                WeatherItem item = values[0];

                switch (item.state) {
                    case ready:
                        // Select this item and deselect all others
                        deselectItems();
                        item.isSelected = true;

                        // set list item to downloaded and call update ui
                        for(int i=0;i<mWeatherList.size();i++){
                            if(mWeatherList.get(i).place.name.equals(item.place.name)){
                                mWeatherList.set(i, item);
                                mMenuItemSelectedListener.onMenuItemSelected(item, i);
                                mListView.smoothScrollToPosition(i);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case downloadinprogress:
                        // if item already exist replace it
                        for(int i=0;i<mWeatherList.size();i++){
                            if(mWeatherList.get(i).place.name.equals(item.place.name) ){
                                mWeatherList.set(i, item);
                                mListView.smoothScrollToPosition(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        Log.e("ReloadWeatherItemTask.onProgressUpdate() called with invalid item state");
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }else{
                Log.e("ReloadWeatherItemTask.onProgressUpdate() called with 0 items!!");
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("WeatherItemAddTask", "onPostExecute");
            asyncOnPostExecute(result, isCancelled());
            super.onPostExecute(result);
        }
    }

    /**
     * Shared end step of every task; when isCancelled is true, or there is no error, only the
     * footer is updated.
     */
    private void asyncOnPostExecute(Exception result, boolean isCancelled){
        if (result != null && !isCancelled) {
            UiErrorHandler.getInstance().ShowToast(result);
            for(int i=0;i<mWeatherList.size();i++){
                // Every row not yet ready is marked interrupted, so a click on it in onItemClick
                // starts a reload.
                if(mWeatherList.get(i).state != WeatherItemLoadState.ready){
                    mWeatherList.get(i).state = WeatherItemLoadState.interrupted;
                    // Scrolls to each such row in turn, so the list ends at the last one.
                    mListView.smoothScrollToPosition(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs on success too, since finished loads change the list height that updateFooter
        // measures.
        updateFooter();
    }

    /**
     * Saves the new place order; only its completion is handled here, through the shared error
     * step.
     */
    private class ReorganizeItemsTask extends ReorganizePlaceTask {

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("onPostExecute", "onPostExecute");
            asyncOnPostExecute(result, isCancelled());
            super.onPostExecute(result);
        }
    }

    /**
     * Deletes the marked places by name and removes their rows when the task reports success.
     */
    private class DeleteTask extends DeletePlaceTask {

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("DeleteTask", "onPostExecute");
            asyncOnPostExecute(result, isCancelled());
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
            // Rows are removed only on a single true value; a false or missing value leaves every
            // row in place.
            if(values != null && values.length==1 && values[0]){
                Log.d("Delete completed without error");
                // Removing through the iterator keeps the loop from throwing
                // ConcurrentModificationException while rows are taken out.
                Iterator<WeatherItem> itr = mWeatherList.iterator();
                boolean selectedRemoved = false;
                while(itr.hasNext()){
                    WeatherItem item = itr.next();
                    if(item.isSelectedForEditing){
                        Log.d("removing from ui:"+item.place.name);
                        // Selection moves to row 0 after all flagged rows are removed, and the
                        // listener is told.
                        if(item.isSelected){
                            selectedRemoved = true;
                        }
                        itr.remove();
                    }
                }
                // When the list becomes empty, nothing is selected and the listener is not called.
                if(selectedRemoved && mWeatherList.size() > 0){
                    deselectItems();
                    mWeatherList.get(0).isSelected = true;
                    mListView.smoothScrollToPosition(0);
                    mMenuItemSelectedListener.onMenuItemSelected(mWeatherList.get(0), 0);
                }
                mAdapter.notifyDataSetChanged();
            }

            super.onProgressUpdate(values);
        }
    }

    /**
     * Loads the saved list, putting back the selection and edit marks that init restored.
     */
    class LoadWeatherItemListTask extends WeatherItemListTask {

        @Override
        protected void onPostExecute(Exception result) {
            Log.m("WeatherListTask", "onPostExecute");
            asyncOnPostExecute(result, isCancelled());
            // After a successful load with rows, the listener gets the selected row, or row 0 when
            // none is flagged.
            if (result == null && mWeatherList.size() > 0) {
                // notify the listener of the selected item
                mMenuItemSelectedListener.onMenuItemSelected(mWeatherList.get(getSelectedItem()), getSelectedItem());
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(WeatherItem... values) {
            if(values != null && values.length==1){
                WeatherItem item = values[0];

                switch (item.state) {
                    case ready:
                        // add or replace item at position in weather list
                        // if position is = selectedItem, select this item
                        // call update ui
                        boolean itemFound = false;
                        // Every row with this name is replaced; when none matches, the item is
                        // appended after the loop.
                        for(int i=0;i<mWeatherList.size();i++){
                            if(mWeatherList.get(i).place.name.equals(item.place.name) ){

                                // Edit marks are put back by position, so they land on the same
                                // rows only if the list order matches the saved one.
                                if(itemIdForEditing.contains(i)){
                                    item.isSelectedForEditing = true;
                                }

                                // With selectedItemPos 2, the item that replaces the third row is
                                // selected, reported and scrolled to.
                                if(i == selectedItemPos){
                                    deselectItems();
                                    item.isSelected = true;
                                    mMenuItemSelectedListener.onMenuItemSelected(item, i);
                                    mListView.smoothScrollToPosition(i);
                                }
                                mWeatherList.set(i, item);
                                itemFound = true;
                            }
                        }
                        if(!itemFound) mWeatherList.add(item);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case downloadinprogress:
                        // add new place to list and call update ui
                        mWeatherList.add(item);
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        Log.e("LoadWeatherItemListTask.onProgressUpdate() called with invalid item state");
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }else{
                Log.e("LoadWeatherItemListTask.onProgressUpdate() called with !=1 items!!");
            }
            super.onProgressUpdate(values);
        }
    }
}
