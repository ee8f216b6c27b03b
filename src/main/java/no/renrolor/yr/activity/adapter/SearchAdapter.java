/*
 * Supplies place suggestions for an AutoCompleteTextView. Its Filter looks up places through
 * LocationService once the typed text has at least two characters, then swaps the result list into
 * weatherPlaces and refreshes the views. getView shows each place's name and sub-place name in a
 * place_search_field_result row. The list starts as null, which getCount reports as zero rows.
 */
package no.renrolor.yr.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.services.LocationService;

public class SearchAdapter extends BaseAdapter implements Filterable {
	
	private ArrayList<ForecastPlace> weatherPlaces;
	private Filter filter = new BaseadapterFilter();
	private LayoutInflater layoutInfalter;
	private AutoCompleteTextView autoCompleteView;
	private LocationService locationService;
	
	public SearchAdapter(Context context, LayoutInflater inflator, AutoCompleteTextView autocomViewSearchField) {

		layoutInfalter = inflator;
		autoCompleteView = autocomViewSearchField;
		locationService = new LocationService();
	}

	/**
	 * Only creates an empty list if none exists yet; it adds no place.
	 */
	public void addPlace() {
		if (weatherPlaces == null)
			weatherPlaces = new ArrayList<ForecastPlace>();
	}

	@Override
	public int getCount() {
			return weatherPlaces == null ? 0 : weatherPlaces.size();
	}

	@Override
	public Object getItem(int pos) {
		return weatherPlaces.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, matching hasStableIds returning false.
		return 0L;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		View v = convertView;
		LinearLayout row = null;
		try {
			if (v == null) {
				LayoutInflater li = layoutInfalter;
				v = li.inflate(R.layout.place_search_field_result, null);
			}
			row = (LinearLayout) v;

			TextView placeName = (TextView) row.findViewById(R.id.place_name);
			TextView placeLocation = (TextView) row
					.findViewById(R.id.place_location);
			// Each row's view id is set to its position, so the id changes when a recycled row is
			// rebound.
			row.setId(pos);
			ForecastPlace tmp = weatherPlaces.get(pos);
			placeName.setText(tmp.placeName);
			placeLocation.setText(tmp.subPlaceName);
		} catch (Exception e) {
			row = null;
		}

		return row;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	// searches places matching the text currently in the search field
	private ArrayList<ForecastPlace> resetArray() {
		String s = autoCompleteView.getText().toString();
	
		ArrayList<ForecastPlace> locations = locationService.findPlace(s);
		return locations;
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	private class BaseadapterFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults filterResults = new FilterResults();

			if (prefix != null && prefix.length() >= 2) {
				ArrayList<ForecastPlace> tmpWeatherPlace = locationService.findPlace(prefix.toString());

				filterResults.count = tmpWeatherPlace.size();
				filterResults.values = tmpWeatherPlace;
			} else {
				ArrayList<ForecastPlace> currentPlaces = weatherPlaces;
				if (currentPlaces != null) {
					filterResults.count = currentPlaces.size();
					filterResults.values = currentPlaces;
				}
			}
			return filterResults;

		}

		@Override
		protected void publishResults(CharSequence prefix,
				FilterResults filterResults) {
			// Results without values, such as short text with no list yet, leave the adapter
			// unchanged; otherwise the list is replaced and views are refreshed on the UI thread,
			// where Filter delivers publishResults.
			if (filterResults.values != null) {
				weatherPlaces = (ArrayList<ForecastPlace>) filterResults.values;
				notifyDataSetChanged();
			}
		}

	}

}
