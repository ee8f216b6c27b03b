/*
 * Hosts a left menu of weather items and a details pane, and switches the details pane between web
 * pages (overview, hour-by-hour, long-term) and a map for the selected item. The menu fragment
 * calls back into onMenuItemSelected with a WeatherItem, which is stored in selectedWeatherItem
 * and turned into a URL or map fragment according to mNavigationenum. The action bar drop-down
 * changes mNavigationenum, and the options menu is rebuilt through supportInvalidateOptionsMenu
 * whenever the view, menu visibility or edit mode changes. onCreate restores the saved view and
 * flags, onStart applies menu visibility, and onResume creates the fragment manager, menu fragment
 * and drop-down. The static timestamps give callers a ten-minute cache expiry check.
 */
package no.renrolor.yr.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Locale;

import no.renrolor.yr.R;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.bo.NavigationEnum;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.ui.PreferenceActivity;
import no.renrolor.yr.ui.util.MaplayerDialogHelper;
import no.renrolor.yr.ui.util.SearchHelper;
import no.renrolor.yr.util.Log;

public class MainActivity extends SherlockFragmentActivity implements MenuFragment.OnMenuItemSelectedListener, MenuFragment.OnMenuItemSelectedForEditingListener, ActionBar.OnNavigationListener {
	/**
	 * Each ID is also passed as the item's order in menu.add, so it fixes the item's position as
	 * well as identifying clicks in onOptionsItemSelected.
	 */
	private static final int MENU_ID_MAPLAYERS = 1;
	private static final int MENU_ID_HIDE_MENU = 2;
	private static final int MENU_ID_SHOW_MENU = 3;
	private static final int MENU_ID_SETTINGS = 8;
	/**
	 * Localized drop-down labels, refilled on every resume; onNavigationItemSelected finds the
	 * chosen view by comparing the picked label against them.
	 */
	private String mNavigationOverView;
	private String mNavigationHourByHour;
	private String mNavigationLongterm;
	private String mNavigationMap;
	private String mNavigationItems[];
	private FragmentManager mFragmentManager;
	/**
	 * True means the left menu is hidden, not shown; showLeftMenu and onCreateOptionsMenu both
	 * read it that way.
	 */
	private boolean mIsMenuInvisible = false;
	private LinearLayout fragmentHolder;

	/**
	 * Kept when restored state holds no known index, because onCreate's default case leaves it
	 * unchanged.
	 */
	private NavigationEnum mNavigationenum = NavigationEnum.overview; // Default view

	/**
	 * Null until the menu fragment reports a ready item; most navigation and map-layer actions do
	 * nothing until it is set.
	 */
	private WeatherItem selectedWeatherItem;
	MenuFragment menuFragment;
	private boolean isInEditMode;
	TextView tvItemsSelected;

	/**
	 * A value of 0 means the cache was never filled, which the expiry checks treat as expired.
	 */
	public static long cacheLastUpdatedDate;
	public static long cacheLocationLastUpdatedDate;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The menu fragment is rebuilt with its current state carried over, so the list survives
		// the configuration change.
		Log.m("MainActivity", "onConfigurationChanged");
		loadMenuFragment();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.m("MainActivity", "onSaveInstanceState");
		// Saved as the 1-based index that onCreate maps back through its cases 1 to 4.
		outState.putInt("navigation", mNavigationenum.index());
		if (mFragmentManager != null && menuFragment != null) {
			// If the key is never written, getBoolean returns false on restore, so the activity
			// comes back out of edit mode.
			outState.putBoolean("isInEditMode", isInEditMode);
		}
		outState.putBoolean("mIsMenuInvisible", mIsMenuInvisible);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.m("MainActivity", "OnCreate");
		if (savedInstanceState != null) {
			Log.d("Restoring instance state in onCreate");
			// getInt returns 0 when the key is missing, which falls to the default case and keeps
			// the overview view.
			switch (savedInstanceState.getInt("navigation")) {
			case 1:
				mNavigationenum = NavigationEnum.overview;
				break;
			case 2:
				mNavigationenum = NavigationEnum.hourbyhour;
				break;
			case 3:
				mNavigationenum = NavigationEnum.longterm;
				break;
			case 4:
				mNavigationenum = NavigationEnum.map;
				break;
			default:
				Log.d("No navigation state saved yet, nothing restored");
				break;
			}
			Log.d("Restored navigation item to:" + mNavigationenum);
			isInEditMode = savedInstanceState.getBoolean("isInEditMode");
			mIsMenuInvisible = savedInstanceState.getBoolean("mIsMenuInvisible");
		}

		setTheme(R.style.Theme_Styled);
		setContentView(R.layout.fragment_holder);

		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setIcon(R.drawable.actionbar_logo);
		actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));

	}

	/**
	 * Only "english", "Bokmål" and "Nynorsk" are handled: English keeps the system locale, the
	 * other two build a Norwegian locale and push it into the base context's resources so later
	 * getString calls use it.
	 */
	private void setLocale() {
		// Set the correct locale (language)

		try {
			Locale locale = null;
			String localeLanguage = PreferencesManager.getInstance().getLanguage();
			if (localeLanguage.equals("english")) {
				// Don't change
			} else {
				if (localeLanguage.equals("Bokm\u00e5l"))// Norwegian
				{
					locale = new Locale("nb", "norway", "nob");
				} else if (localeLanguage.equals("Nynorsk")) {
					locale = new Locale("nn", "norway", "no");
				}
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
			}
		} catch (PreferencesException e) {
			// If preferences can't be read, the locale is left as it was.
			Log.e(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setLocale();

		ActionBar actionbar = getSupportActionBar();

		// Create navigator drop down items
		mFragmentManager = getSupportFragmentManager();

		loadMenuFragment();

		// Labels are read after setLocale so the drop-down shows the chosen language.
		mNavigationOverView = getString(R.string.navigation_overview);
		mNavigationHourByHour = getString(R.string.navigation_hourbyhour);
		mNavigationLongterm = getString(R.string.navigation_longterm);
		mNavigationMap = getString(R.string.navigation_map);
		mNavigationItems = new String[] { mNavigationOverView, mNavigationHourByHour, mNavigationLongterm, mNavigationMap };
		Log.d("Navigation items:" + mNavigationItems.length);
		Context context = actionbar.getThemedContext();
		ArrayAdapter<String> list = new ArrayAdapter<String>(context, R.layout.sherlock_spinner_item, mNavigationItems);
		list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionbar.setListNavigationCallbacks(list, this);
		// index() is 1-based and drop-down positions are 0-based; for example map (4) selects
		// position 3.
		actionbar.setSelectedNavigationItem(mNavigationenum.index() - 1);

		fragmentHolder = (LinearLayout) findViewById(R.id.fragment_holder_linearlayout);
		Log.m("MainActivity", "onResume");

	}

	@Override
	protected void onStart() {
		super.onStart();
		// On the very first start onResume has not yet created menuFragment, so showLeftMenu only
		// logs; visibility is applied on later starts.
		showLeftMenu(mIsMenuInvisible);
	}

	@Override
	protected void onPause() {
		// Stops a search-hint task still running in the background when the activity leaves the
		// foreground.
		if (SearchHelper.getInstance().mSearchHintTask.getStatus().equals(AsyncTask.Status.RUNNING))
			SearchHelper.getInstance().mSearchHintTask.cancel(true);
		super.onPause();
	}

	private void loadMapFragment() {
		// Only a ready item has the map input needed; otherwise the current details fragment
		// stays.
		if (selectedWeatherItem.state == WeatherItemLoadState.ready) {
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			MapFragment map = new MapFragment();
			map.init(selectedWeatherItem.maplayerInput);
			fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

			fragmentTransaction.replace(R.id.fragment_details_container, map);
			// Allowing state loss lets the map load even if a callback arrives after
			// onSaveInstanceState, at the cost of that transaction not being restored.
			fragmentTransaction.commitAllowingStateLoss();
		} else {
			Log.e("selectedWeatherItem.state is not ready!! can't load map fragment");
		}
	}

	private void loadWebViewFragment(String url) {

		// Unlike loadMapFragment, an unready item is skipped without a log entry.
		if (selectedWeatherItem.state == WeatherItemLoadState.ready) {
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
			fragmentTransaction.replace(R.id.fragment_details_container, WebViewFragment.newInstance(url));
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	private void loadMenuFragment() {
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

		// The old fragment's state is read before it is replaced so the new instance can start
		// from it; on the first call there is no old fragment and the new one starts empty.
		Bundle currentMenuState = null;
		if (menuFragment != null)
			currentMenuState = menuFragment.getCurrentState();

		menuFragment = new MenuFragment();
		if (currentMenuState != null) {
			menuFragment.init(currentMenuState);
		}

		fragmentTransaction.replace(R.id.fragment_menu_container, menuFragment);
		fragmentTransaction.commitAllowingStateLoss();

	}

	@Override
	public void onMenuItemSelected(WeatherItem item, int menuItemIndex) {
		Log.d("got item click in activity:" + item);
		if (item.state == WeatherItemLoadState.ready) {
			// When the new item shares the previous item's projection, it inherits the map layer
			// type in use, so switching places keeps the chosen layer; with a different projection
			// the item keeps its own type.
			if ((selectedWeatherItem != null) && (selectedWeatherItem.maplayerInput.projection.equals(item.maplayerInput.projection)))
				item.maplayerInput.type = selectedWeatherItem.maplayerInput.type;

			selectedWeatherItem = item;
			switch (mNavigationenum) {
			case overview:
				loadWebViewFragment(UrlBuilder.getOverviewUrl(selectedWeatherItem.place.path));
				break;
			case hourbyhour:
				loadWebViewFragment(UrlBuilder.getHourByHourUrl(selectedWeatherItem.place.path));
				break;
			case longterm:
				loadWebViewFragment(UrlBuilder.getLongtermUrl(selectedWeatherItem.place.path));
				break;
			case map:
				// The map-layers item exists only in map view, so the options menu must be
				// rebuilt.
				supportInvalidateOptionsMenu(); // Must redraw options menu if map layers are available
				loadMapFragment();
				break;
			}
		} else
			Log.e("onMenuItemSelected called with unfinished item!");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		Log.m("MainActivity", "onCreateOptionsMenu");
		MenuInflater inflater = getSupportMenuInflater();

		// Settings is always present; the remaining items depend on the view and menu visibility.
		menu.add(0, MENU_ID_SETTINGS, MENU_ID_SETTINGS, R.string.actionbar_settings).setIcon(R.drawable.actionbar_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// Show map layers option only if in map view
		if (mNavigationenum.equals(NavigationEnum.map))
			menu.add(0, MENU_ID_MAPLAYERS, MENU_ID_MAPLAYERS, R.string.actionbar_map_layers).setIcon(R.drawable.actionbar_map_layers).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// Hidden menu: only the button that brings it back (MENU_ID_HIDE_MENU, which calls
		// showLeftMenu(false)). Visible menu: the edit action view plus MENU_ID_SHOW_MENU, which
		// calls showLeftMenu(true) and hides it.
		if (mIsMenuInvisible) { // show minimize button
			menu.add(0, MENU_ID_HIDE_MENU, MENU_ID_HIDE_MENU, R.string.actionbar_minimize).setIcon(R.drawable.actionbar_minimize).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		else { // show edit and maximize button
			   /*
			    * Create edit and maximize button
			    */
			inflater.inflate(R.menu.edit_menuitem, menu); // Used for
															// creating the
															// edit
															// button and
															// expanding the
															// action view
			MenuItem edit = menu.findItem(R.id.menuEdit);
			// Expanding the edit action view enters edit mode, and collapsing it leaves it; the
			// trash and done buttons both collapse it, so every exit runs onMenuItemActionCollapse
			// and cancelEdit.
			edit.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

				@Override
				public boolean onMenuItemActionExpand(final MenuItem item) {
					Log.m("MainActivity", "Edit onMenuItemActionExpand");
					isInEditMode = true;
					actionbarEditModeSwitcher(menu);

					View view = item.getActionView();

					ImageView trashCanIcon = (ImageView) view.findViewById(R.id.actionbar_edit_trashcan_imageview);
					trashCanIcon.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Items are deleted before collapsing, so cancelEdit runs after the
							// deletion.
							menuFragment.delete();
							item.collapseActionView();
						}
					});

					Button doneButton = (Button) view.findViewById(R.id.actionbar_edit_button1);
					doneButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							item.collapseActionView();
						}
					});

					Log.d("MainActivity.onMenuItemActionExpand() edit expanded, resetting selected item text");
					// The text view exists only while the action view is expanded; it is kept so
					// onMenuItemSelectedForEditing can update the selection count.
					tvItemsSelected = (TextView) view.findViewById(R.id.actionbar_edit_textView1);
					resetEditText();
					return true;
				}

				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					Log.m("MainActivity", "Edit onMenuItemActionCollapse");
					isInEditMode = false;
					actionbarEditModeSwitcher(menu);
					return true;
				}
			});

			menu.add(0, MENU_ID_SHOW_MENU, MENU_ID_SHOW_MENU, R.string.actionbar_expand).setIcon(R.drawable.actionbar_maximize).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		}

		SearchHelper.getInstance().InitSearch(menu, inflater, getSupportActionBar());
		SearchHelper.getInstance().mListener = new SearchHelper.OnSearchItemSelectedListener() {

			@Override
			public void onSearchItemSelected(Place place) {
				if (place != null) {
					Log.m("ActionBarSearchHelper", "onSearchItemSelected", new String[] { place.toString() });
					addCity(place);

				}
				// Every menu item is made visible again whether or not a place was chosen.
				for (int i = 0; i < menu.size(); i++) {
					MenuItem item = menu.getItem(i);
					item.setVisible(true);
				}
			}
		};

		return true;
	}

	/**
	 * Private method for switching between edit and non-edit mode in actionbar and other elements.
	 * 
	 * @param menu
	 */
	private void actionbarEditModeSwitcher(Menu menu) {

		Log.m("MainActivity", "actionbarEditModeSwitcher", new String[] { String.valueOf(isInEditMode) });
		/*
		 * Swap between actionbar and editbar
		 */
		ActionBar actionbar = getSupportActionBar();

		// Edit mode turns the action bar white, hides every item except the edit action view and
		// puts the menu fragment into edit mode; leaving it restores the normal background and
		// logo and shows all items again.
		if (isInEditMode) {
			actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.white));
			actionbar.setIcon(R.drawable.white);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (item.getItemId() != R.id.menuEdit)
					item.setVisible(false);
			}

			menuFragment.edit();

		} else {
			actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
			actionbar.setIcon(R.drawable.actionbar_logo);
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				item.setVisible(true);
			}

			menuFragment.cancelEdit();
		}

	}

	/***
	 * Shows or hides the left menu; true hides it.
	 * 
	 * @param visible
	 */
	private void showLeftMenu(boolean visible) {

		// menuFragment is created in onResume, so this check fails when called before it.
		if (menuFragment == null) {
			Log.e("MenuFragment getview null!!");
		} else {
			// The flag is only stored when a fragment exists, so the state stays unchanged
			// otherwise.
			mIsMenuInvisible = visible;
			if (visible) {
				// Hidden menu: weight sum 7; shown menu: weight sum 10. The child weights that
				// share this sum come from the layout.
				findViewById(R.id.fragment_menu_container).setVisibility(View.GONE);
				// Change layout weight to make space for menu (or restore it to
				// no weight)
				fragmentHolder.setWeightSum(7);
			} else {
				findViewById(R.id.fragment_menu_container).setVisibility(View.VISIBLE);
				// Change layout weight to make space for menu (or restore it to
				// no weight)
				fragmentHolder.setWeightSum(10);
			}

			// Rebuilds the options menu so the hide/show button matches the new state.
			supportInvalidateOptionsMenu();

		}
	}

	/**
	 * For handling options menu item clicks. Will show/hide menu, show maplayers and open settings.
	 * 
	 * @param item
	 * @return whether the click was handled
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The title cast assumes the menu item's title is a String.
		Log.m("MainActivity", "onOptionsItemSelected", new String[] { (String) item.getTitle(), String.valueOf(item.getItemId()) });

		switch (item.getItemId()) {
		case MENU_ID_HIDE_MENU:
			showLeftMenu(false);
			return true;
		case MENU_ID_SHOW_MENU:
			showLeftMenu(true);
			return true;
		case android.R.id.home:
			return true;
		case MENU_ID_MAPLAYERS:
			ShowMaplayerDialog();
			return true;
		case MENU_ID_SETTINGS:
			startActivity(new Intent(this, PreferenceActivity.class));
			return true;
		default:
			Log.d("Unknown menu item found!!");
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Shows the maplayer selection dialog
	 */
	private void ShowMaplayerDialog() {
		// Without a selected item there is no projection to list layers for.
		if (selectedWeatherItem == null)
			return;
		String listItems[] = MaplayerDialogHelper.getInstance().getListItems(getResources(), selectedWeatherItem.maplayerInput.projection);
		final Dialog d = new Dialog(getSherlock().getActionBar().getThemedContext(), android.R.style.Theme_Holo_Light_Dialog);

		d.setContentView(R.layout.maplayerlist);
		ListView list = (ListView) d.findViewById(R.id.maplayer_listview);
		d.setTitle(R.string.actionbar_map_layers);
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getSherlock().getActionBar().getThemedContext(), R.layout.sherlock_spinner_dropdown_item, listItems);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int layerIndex, long id) {
				d.cancel();
				// The tapped row position is mapped back to a layer type for the current
				// projection, and the map is reloaded with it.
				selectedWeatherItem.maplayerInput.type = MaplayerDialogHelper.getInstance().getTypeFromDialog(layerIndex, selectedWeatherItem.maplayerInput.projection);

				loadMapFragment();

			}
		});
		d.show();
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		if (!isFinishing()) {
			// Rejects positions outside the label array before indexing into it.
			if (itemPosition > mNavigationItems.length) {

				Log.e("Navigation error: itemPosition>mNavigationItems.length - " + itemPosition + " > " + mNavigationItems.length);
				return false;
			}

			Log.d("Selected item:" + mNavigationItems[itemPosition]);
			// Check if location is not null Then load the new fragment
			if (selectedWeatherItem != null) {

				// Set current location in case we moved the map
				if (selectedWeatherItem.forecastList.size() > 0) {
					// A copy of the first forecast's location is used, so moving the map later
					// does not change the forecast entry; zoom is reset to "7" with it.
					selectedWeatherItem.maplayerInput.location = selectedWeatherItem.forecastList.get(0).forecastLocation.clone();
					selectedWeatherItem.maplayerInput.zoomLevel = "7";
				}

				// The view is chosen by comparing the picked label with the stored labels, not by
				// position.
				if (mNavigationItems[itemPosition].equals(mNavigationHourByHour)) {
					mNavigationenum = NavigationEnum.hourbyhour;
					loadWebViewFragment(UrlBuilder.getHourByHourUrl(selectedWeatherItem.place.path));
				} else if (mNavigationItems[itemPosition].equals(mNavigationLongterm)) {
					mNavigationenum = NavigationEnum.longterm;
					loadWebViewFragment(UrlBuilder.getLongtermUrl(selectedWeatherItem.place.path));
				} else if (mNavigationItems[itemPosition].equals(mNavigationMap)) {
					mNavigationenum = NavigationEnum.map;
					loadMapFragment();

				} else if (mNavigationItems[itemPosition].equals(mNavigationOverView)) {
					mNavigationenum = NavigationEnum.overview;
					loadWebViewFragment(UrlBuilder.getOverviewUrl(selectedWeatherItem.place.path));
				} else {
					Log.e("Navigation error");
					return false;
				}

				// The map-layers item must appear or disappear with the new view.
				supportInvalidateOptionsMenu(); // Refresh options menu

			}
		}

		return true;
	}

	/**
	 * @return the cacheExpired
	 */
	public static boolean isCacheExpired() {

		// 600000 ms is ten minutes; for example a cache filled 11 minutes ago gives 660000 >
		// 600000, so it is expired.
		return cacheLastUpdatedDate == 0 || ((System.currentTimeMillis() - cacheLastUpdatedDate) > 600000);

	}

	public static boolean isCacheLocationExpired() {
		// Same ten-minute rule as isCacheExpired, applied to the location timestamp.
		return cacheLocationLastUpdatedDate == 0 || ((System.currentTimeMillis() - cacheLocationLastUpdatedDate) > 600000);
	}

	private void addCity(Place cityName) {
		menuFragment.addMenuItem(cityName);
	}

	@Override
	public void onMenuItemSelectedForEditing(int selectedItems) {
		Log.m("MainActivity", "onMenuItemSelectedForEditing", new String[] { String.valueOf(selectedItems) });
		// The count is kept even when the text view is missing, so resetEditText shows it once the
		// edit action view expands.
		selectedItemsforEditing = selectedItems;
		if (tvItemsSelected != null) {
			resetEditText();
		} else {
			Log.e("tvItemsSelected is null!!");
		}
	}

	/**
	 * Expects tvItemsSelected to be set; its callers either check it or have just assigned it. For
	 * example, 3 shows "3 " followed by the "selected" string, and 0 or less clears the text.
	 */
	private void resetEditText() {
		if (selectedItemsforEditing > 0) {
			tvItemsSelected.setText(String.valueOf(selectedItemsforEditing) + " " + getString(R.string.selected));
		} else {
			tvItemsSelected.setText("");
		}

	}

	/**
	 * Last selection count reported by the menu fragment in edit mode.
	 */
	private int selectedItemsforEditing;

}
