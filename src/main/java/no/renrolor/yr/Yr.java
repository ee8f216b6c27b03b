package no.renrolor.yr;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.lanlelin.storage.AppsDatabaseInstance;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.data.ForecastText;

/**
 * The original app's Application: opens the forecast database (places, forecast data, texts, extremes) and formats dates.
 */
public class Yr extends Application {

	public static AppsDatabaseInstance databaseInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		List<Class<?>> tables = new ArrayList<Class<?>>();
		tables.add(ForecastPlace.class);
		tables.add(ForecastData.class);
		tables.add(ForecastText.class);
		tables.add(ForecastExtreme.class);
		databaseInstance = new AppsDatabaseInstance(this, tables);
	}

	/** The date in the given SimpleDateFormat pattern and the default locale; "" for no date. */
	public static String formatDate(Date date, String pattern) {
		if (date == null) return "";
		return new SimpleDateFormat(pattern).format(date);
	}
}
