/*
 * Drives the search field in the action bar. Expanding the search menu item hides the other items,
 * focuses an AutoCompleteTextView and starts a SearchHintTask on each text change, and the places
 * it publishes fill the dropdown. Picking a place or collapsing the field reports to
 * OnSearchItemSelectedListener with the Place or null. State lives in one shared instance plus
 * static fields. itemSelected links the click, text-change and collapse handlers so that text set
 * by code does not start a lookup, and mListener must be set before a selection or collapse
 * happens.
 */
package no.renrolor.yr.ui.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.util.Log;
import no.renrolor.yr.util.UiErrorHandler;

public class SearchHelper {
    private static SearchHelper instance;

    /* Search */
    private AutoCompleteTextView mAbSearch;
    /**
     * Kept so a new expansion removes the previous watcher from the view instead of adding a
     * second one.
     */
    private TextWatcher mSearchTextWatcher;
    public SearchHintTask mSearchHintTask = new SearchHintTask();
    private ArrayAdapter<Place> mSearchHintAdapter;
    /**
     * Mirrors the list shown in the dropdown so a clicked index can be mapped back to its Place.
     */
    private List<Place> mSearcHhintItems = new ArrayList<Place>();
    private Context context;
    /**
     * Static, so the last text that started a lookup survives across InitSearch calls; it is put
     * back into the field on expansion and cleared on selection or collapse.
     */
    private static String searchText = "";
    public OnSearchItemSelectedListener mListener;
    /**
     * True after a dropdown click or during collapse; while true, text changes dismiss the
     * dropdown instead of starting a lookup.
     */
    boolean itemSelected = false;
    public static boolean isInSearchMode;

    public static SearchHelper getInstance() {
        if (instance == null) {
            instance = new SearchHelper();
        }
        return instance;
    }

    public void InitSearch(final Menu menu, MenuInflater supportMenuInflater, final ActionBar actionBar) {
       context = actionBar.getThemedContext();

        supportMenuInflater.inflate(R.menu.search_menuitem, menu);

        final MenuItem menuItem = menu.findItem(R.id.menuSearch);
        menuItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem menuItem) {
                        Log.d("Expanding search view");
                        isInSearchMode = true;

                        actionBar.setIcon(R.drawable.logoarrow);
                        //Step 1. Disable/hide all actionbar menuitems, except Search
                        for (int i=0;i<menu.size();i++) {
                            MenuItem item =menu.getItem(i);
                            if (item.getItemId()!= R.id.menuSearch){
                                item.setVisible(false);
                            }
                        }
                        //Step 2, get handles to the AutoCompleteTextView and add onselect event
                        itemSelected = false;

                        mAbSearch = (AutoCompleteTextView) menuItem.getActionView().findViewById(R.id.ab_Search);

                        mAbSearch.requestFocus();
                        showKeyboard(mAbSearch);

                        if (mSearchTextWatcher != null) {
                            mAbSearch.removeTextChangedListener(mSearchTextWatcher);
                        }
                        mSearchTextWatcher = new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String text = s.toString();
                                Log.m("mAbSearch", "onTextChanged", text);
                                
                                // Only the newest text gets results: a still-running lookup is
                                // cancelled, and its cancelled checks stop it from touching the
                                // dropdown.
                                if (mSearchHintTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                    mSearchHintTask.cancel(true);
                                }

                                // Each lookup needs a fresh task because an AsyncTask runs only
                                // once; blank text, or text changed after a selection, just closes
                                // the dropdown.
                                if(!itemSelected && text.trim().length() > 0) {
                                    mSearchHintTask = new SearchHintTask();
                                    mSearchHintTask.execute(text);
                                    searchText = text;
                                }
                                else {
                                    mAbSearch.dismissDropDown();    //Dont show dropdown when no search text
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        };
                        mAbSearch.addTextChangedListener(mSearchTextWatcher);

                        mAbSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                                Log.d("User selected an item from the search dropdown list");
                                // Set first because AutoCompleteTextView writes the chosen item's
                                // text into the field, which fires the watcher; the flag keeps
                                // that from starting a lookup.
                                itemSelected=true;
                                if (mSearchHintTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                                    mSearchHintTask.cancel(true);
                                }

                                // Collapsing runs onMenuItemActionCollapse, which sees
                                // itemSelected true and so does not also report null.
                                menuItem.collapseActionView();

                                if (index != -1)
                                    mListener.onSearchItemSelected(mSearcHhintItems.get(index));
                                else
                                    Log.d("Search hint item bug. IOB occours here.");
                                searchText = "";
                                
                            }
                        });

                        //reattach saved text
                        if (mAbSearch != null && !TextUtils.isEmpty(searchText)) {
                            // itemSelected is false at this point, so the watcher starts a new
                            // lookup for the restored text.
                            mAbSearch.setText(searchText); //Will trigger TextWatcher active
                            mAbSearch.setSelection(searchText.length()); //move cursor to the end

                            if(mAbSearch.isActivated())
                                mAbSearch.showDropDown();
                        }

                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Reads the flag before setting it true, so the watcher ignores the
                        // setText("") below; null is reported only when the user closed search
                        // without picking a place.
                        boolean selected = itemSelected;
                        itemSelected=true;
                        mAbSearch.setText("");
                        searchText = "";
                        hideKeyboard(mAbSearch);
                        if (!selected)
                            mListener.onSearchItemSelected(null);
                        actionBar.setIcon(R.drawable.actionbar_logo);

                        isInSearchMode = false;

                        return true;
                    }
                });
    }
    
    public void showKeyboard(View view) {
    	InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	// Forces the soft keyboard open for the search field that was just focused.
    	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
    	imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    	
    }
    
    public void hideKeyboard(View view) {
    	InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    /*
    used by the TextWatcher on the search AutoCompleteTextView
     */
    public class SearchHintTask extends no.renrolor.yr.bl.async.SearchHintTask {

        @Override
        protected void onPostExecute(Exception result) {
            if(result != null) { UiErrorHandler.getInstance().ShowToast(result);}
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(List<Place>... values) {
            Log.m("SearchHintTask", "onPostExecute");
            List<Place> result = values[0];
            if (isCancelledOrDyeing(result)) {

                if (isCancelledOrDyeing(result)) {
                    mSearcHhintItems.clear();
                }
                if (isCancelledOrDyeing(result)) {
                    mSearcHhintItems.addAll(result);
                }
                if (isCancelledOrDyeing(result)) {
                    mSearchHintAdapter = new AutoCompleteAdapter<Place>(context, android.R.layout.simple_dropdown_item_1line, result);
                }
                if (isCancelledOrDyeing(result)) {
                    mAbSearch.setAdapter(mSearchHintAdapter);
                }
                if (isCancelledOrDyeing(result)) {
                    mAbSearch.showDropDown();
                }
            }

            super.onProgressUpdate(values);
        }

        /**
         * True while results may still be applied: not cancelled, a non-null list, and both the
         * search view and context set.
         */
        private boolean isCancelledOrDyeing(List<Place> result) {
            return !isCancelled() && result != null && mAbSearch != null && context != null;
        }
    }

    /*
        holder for the AutoCompleteTextViews dropdown
     */
    public class AutoCompleteAdapter<Place> extends ArrayAdapter {

        private List<Place> mData;

        /**
         * Passes no items to ArrayAdapter; getCount and getItem read placeList directly, and
         * getView draws each row from it.
         */
        public AutoCompleteAdapter(Context context, int textViewResourceId, List<Place> placeList) {
            super(context, textViewResourceId);
            this.mData = placeList;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Place getItem(int index) {
            return mData.get(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; otherwise it inflates actionbar_search_item
            // without attaching it, since the list attaches it.
            if (convertView == null){
                convertView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.actionbar_search_item, parent, false);
            }
            // Return a view containing title and description only.
            TextView titleView = (TextView) convertView.findViewById(R.id.search_item_title);
            TextView descriptionView = (TextView) convertView.findViewById(R.id.search_item_description);
            // Cast to the concrete Place to read its name and type fields for the two text views.
            no.renrolor.yr.bo.Place place = (no.renrolor.yr.bo.Place) this.getItem(position);
            titleView.setText(place.name);
            descriptionView.setText(place.type);
            return convertView;
        }
    }

    /**
     * Receives the chosen Place, or null when search was closed with nothing picked.
     */
    public interface  OnSearchItemSelectedListener {
        void onSearchItemSelected(Place place);
    }
}
