/*
 * Lists extreme-weather forecasts whose end date is today or later, merging entries with identical
 * text into one row with joined location names. onCreate queries the rows through the shared
 * database helper, merges them in place, and binds the list to an adapter that formats type, date
 * range and text for each row. onResume records a statistics action and an analytics view each
 * time the screen is shown.
 */
package no.renrolor.yr.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import no.lanlelin.utilities.DateFormatterUtil;
import no.renrolor.yr.R;
import no.renrolor.yr.Yr;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.managers.AnalyticsManager;
import no.renrolor.yr.business.managers.StatisticsManager;

public class ExtremeForecastActivity extends ListActivity {

	private static final String dateFormatString = "dd.MM.yyyy";
	private TextView titleText;
	private List<ForecastExtreme> forecastExtremeList;
	private TextListAdapter textListAdapter;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_forecast_activity);

		titleText = (TextView) findViewById(R.id.text_forecast_title);
		titleText.setText(getString(R.string.extreme_forecast_title));

		forecastExtremeList = new ArrayList<ForecastExtreme>();
		// Midnight at the start of today, so forecasts that ended earlier today still match the
		// toDate filter.
		Calendar calStart = new GregorianCalendar();
		calStart.setTime(new Date());
		calStart.set(Calendar.HOUR_OF_DAY, 0);
		calStart.set(Calendar.MINUTE, 0);
		calStart.set(Calendar.SECOND, 0);
		calStart.set(Calendar.MILLISECOND, 0);
		try {
			forecastExtremeList = Yr.databaseInstance.getHelper()
					.getDao(ForecastExtreme.class).queryBuilder().where()
					.ge("toDate", calStart.getTime()).query();
		} catch (SQLException e) {
			// If the query fails, the list stays the empty one created above and the screen shows
			// no rows.
			e.printStackTrace();
		}

		checkAndCombineExtremeForecasts();

		textListAdapter = new TextListAdapter(this,
				R.layout.text_forecast_item, forecastExtremeList);
		setListAdapter(textListAdapter);

	}

	@Override
	protected void onResume() {
		StatisticsManager.getInstance().registerAction("Main/Extreme");
		AnalyticsManager.trackView("obs-forecast");
		super.onResume();
	}

	/**
	 * Compares each pair once and folds every later duplicate into the first match, rewriting its
	 * location and deleting the duplicate. For example, with W as the "and" word, rows A, B and C
	 * sharing one text first become "A W B". Since that location now contains W, adding C gives
	 * "C, A W B". Only the in-memory objects change.
	 */
	private void checkAndCombineExtremeForecasts() {
		for (int firstCounter = 0; firstCounter < forecastExtremeList.size(); firstCounter++) {
			for (int secondCounter = firstCounter + 1; secondCounter < forecastExtremeList
					.size(); secondCounter++) {
				if (forecastExtremeList.get(firstCounter).text
						.equals(forecastExtremeList.get(secondCounter).text)) {

					if (forecastExtremeList
							.get(firstCounter).location
							.contains(getString(R.string.extreme_forecast_and))) {
						forecastExtremeList.get(firstCounter).location = forecastExtremeList
								.get(secondCounter).location
								+ ", "
								+ forecastExtremeList.get(firstCounter).location;
					} else {
						forecastExtremeList.get(firstCounter).location = forecastExtremeList
								.get(firstCounter).location
								+ " "
								+ getString(R.string.extreme_forecast_and)
								+ " "
								+ forecastExtremeList.get(secondCounter).location;
					}
					forecastExtremeList.remove(forecastExtremeList
							.get(secondCounter));
					// The removal shifts the next element into this index, so stepping back keeps
					// it from being skipped.
					secondCounter--;
				}
			}
		}
	}

	private class TextListAdapter extends ArrayAdapter<ForecastExtreme> {

		/**
		 * The same list passed to the superclass, read directly in getView.
		 */
		private List<ForecastExtreme> forecastTexts;

		public TextListAdapter(Context context, int textViewResourceId,
				List<ForecastExtreme> forecastTexts) {
			super(context, textViewResourceId, forecastTexts);
			this.forecastTexts = forecastTexts;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row is reused; a new one is inflated only when none is supplied.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.text_forecast_item, null);
			}
			ForecastExtreme textItem = forecastTexts.get(position);
			if (textItem != null) {
				TextView header = (TextView) v.findViewById(R.id.header);
				TextView datetime = (TextView) v.findViewById(R.id.datetime);
				TextView description = (TextView) v
						.findViewById(R.id.description);
				header.setText(textItem.location);
				
				String type = null;
				
				// Type matching ignores case; any other type leaves type null, which selects the
				// from-to wording below.
				if(textItem.type.equalsIgnoreCase("gale")){
					type = getString(R.string.extreme_forecast_gale);
				}else if(textItem.type.equalsIgnoreCase("obsforecast")){
					type = getString(R.string.extreme_forecast_obs);
				}else if(textItem.type.equalsIgnoreCase("flood")){
					type = getString(R.string.extreme_forecast_flood);
				}

				if (datetime != null) {
					String dayInText = DateFormatterUtil.getStringFromDate(
							textItem.fromDate, dateFormatString,
							ExtremeForecastActivity.this);
					String dayToText = DateFormatterUtil.getStringFromDate(
							textItem.toDate, dateFormatString,
							ExtremeForecastActivity.this);
					if (type != null){
						// For example, a gale row reads as the gale label, a comma, the start
						// date, the "to" label and the end date, with both dates formatted as
						// dd.MM.yyyy.
						datetime.setText(type + ", " + dayInText + " " + getString(R.string.extreme_forecast_to) + " " + dayToText);
					}else {
						datetime.setText(getString(R.string.extreme_forecast_from) + " " + dayInText + " " + getString(R.string.extreme_forecast_to) + " " + dayToText);
					}
				}
				if (description != null)
					description.setText(textItem.text);
			}
			return v;
		}
	}
}
