/*
 * Binds each ForecastPlace to one row of the given layout, showing its name and, by its status, a
 * loading text, an error text, or up to three day entries with temperature and weather symbol.
 * getView reads the day slots day1, day2 and day3 from the row, walks the place's forecast list in
 * order and fills the slots through setNextDayInformationForRecentWeatherLocation. Each bind also
 * stores the bound place's data timestamp in the static lastUpdated, so it holds the value from
 * whichever row was drawn last.
 */
package no.renrolor.yr.activity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.utils.StaticHelper;

public class MainAdapter extends ArrayAdapter<ForecastPlace> {
	
	private LayoutInflater layoutInflater;
	private int layoutResource;
	private Resources resources;
	
	/**
	 * Shared across all instances and overwritten on every getView call.
	 */
	public static Date lastUpdated;
	
	public MainAdapter(Context context, int layoutResource, List<ForecastPlace> objects) {
		super(context, layoutResource, objects);
		
		this.layoutResource = layoutResource;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = context.getResources();
	}

	@Override
	public int getViewTypeCount() {		
		return 2;
	}
	
	/**
	 * True when getPosition finds the place, which relies on ArrayAdapter's equality lookup over
	 * the backing list.
	 */
	public boolean contains(ForecastPlace place){
		return getPosition(place) >= 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Even positions report type 0 and odd ones type 1; both types inflate the same
		// layoutResource, and getViewTypeCount returns 2 to match.
		if (position % 2 == 0) {
			return 0;
		}
		else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View view = convertView;

		ForecastPlace weatherPlace = getItem(position);
		
		lastUpdated = weatherPlace.weatherDataTimeStamp;

		// Recycled rows are reused as they are; each status branch below sets all four
		// visibilities so a reused row does not keep the loading or error state of its previous
		// place.
		if (view == null) {			
			view = layoutInflater.inflate(layoutResource, parent, false);
		}

		// store recent weather info in arr
		ViewGroup recentWeatherPlaceRow = (ViewGroup) view.findViewById(R.id.places_weatherdetails);
		ViewGroup[] day = new ViewGroup[3];
		day[0] = (ViewGroup) recentWeatherPlaceRow.findViewById(R.id.day1);
		day[1] = (ViewGroup) recentWeatherPlaceRow.findViewById(R.id.day2);
		day[2] = (ViewGroup) recentWeatherPlaceRow.findViewById(R.id.day3);

		TextView placeName = (TextView) view.findViewById(R.id.places_name);
		placeName.setText(weatherPlace.placeName);

		// retrieve the forecast ArrayList for this recent place
		List<ForecastData> weatherData = weatherPlace.weatherDataList;
		
		int counter = 0;
		int amountRecentWeatherInfoAdded = 0;

		// show loading, error or up to three days of weather info depending on the place status
		switch (weatherPlace.status) {
		case StatusLoading:
			(view.findViewById(R.id.yr_places_entries)).setVisibility(View.GONE);
			(view.findViewById(R.id.main_arrow_icon)).setVisibility(View.GONE);
			(view.findViewById(R.id.yr_places_error_text)).setVisibility(View.GONE);
			(view.findViewById(R.id.yr_places_loading_text)).setVisibility(View.VISIBLE);
			break;
		case StatusError:
			(view.findViewById(R.id.yr_places_entries)).setVisibility(View.GONE);
			(view.findViewById(R.id.main_arrow_icon)).setVisibility(View.GONE);
			(view.findViewById(R.id.yr_places_error_text)).setVisibility(View.VISIBLE);
			(view.findViewById(R.id.yr_places_loading_text)).setVisibility(View.GONE);
			break;	
		case StatusNormal:
			(view.findViewById(R.id.yr_places_entries)).setVisibility(View.VISIBLE);
			(view.findViewById(R.id.main_arrow_icon)).setVisibility(View.VISIBLE);
			(view.findViewById(R.id.yr_places_error_text)).setVisibility(View.GONE);
			(view.findViewById(R.id.yr_places_loading_text)).setVisibility(View.GONE);
			
			// Entries with timePeriod 2 fill slots in list order until three are filled; an entry
			// with timePeriod 3 is taken only when it is the first in the list. E.g. periods 3, 0,
			// 1, 2, 2, 2 fill slot 0 from the first entry and slots 1 and 2 from the first two
			// period-2 entries, and the third period-2 entry stops the loop.
			for (ForecastData weatherDataData : weatherData) {
	
				if (weatherDataData.timePeriod == 2) {
					if (amountRecentWeatherInfoAdded >= 3)
						break;
					setNextDayInformationForRecentWeatherLocation((TextView) day[amountRecentWeatherInfoAdded].findViewById(R.id.dayText),															(ImageView) day[amountRecentWeatherInfoAdded].findViewById(R.id.dayImage),															weatherDataData);
					amountRecentWeatherInfoAdded++;
				} else if (counter == 0 && weatherDataData.timePeriod == 3) {
					setNextDayInformationForRecentWeatherLocation((TextView) day[amountRecentWeatherInfoAdded].findViewById(R.id.dayText),															(ImageView) day[amountRecentWeatherInfoAdded].findViewById(R.id.dayImage),															weatherDataData);
					amountRecentWeatherInfoAdded++;
				}
				counter++;
			}
			
			break;
		
		}

		
		return view;
	}

	// information for next three days
	private void setNextDayInformationForRecentWeatherLocation(
			TextView dayText, ImageView dayImage,
			ForecastData weatherData) {

		dayText.setText(String.format("%s", weatherData.tempValue) + "\u00B0");
		// Zero and below show blue, above zero red; e.g. a value of -3 shows "-3°" in blue.
		dayText.setTextColor(weatherData.tempValue > 0 ? resources.getColor(R.color.Red) : resources.getColor(R.color.Blue));
				
		StaticHelper.setImage(dayImage, weatherData.symbolNumber, 1, resources);
	}
}
