package no.renrolor.yr.business.tasks;

import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.renrolor.yr.Yr;
import no.renrolor.yr.activity.MainActivity;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.data.ForecastText;
import no.renrolor.yr.business.utils.QueryMaker;

/**
 * Saves places one at a time through a queue of AsyncTasks. When the queue drains, places no
 * longer listed are removed from the database.
 */
public class DatabaseHandler {

	
	/**
	 * The head element is the place currently being saved. onPostExecute removes it on the main
	 * thread.
	 */
	private ArrayList<ForecastPlace> placeSaveQueue = new ArrayList<ForecastPlace>();
	
	private boolean isRunning = false;
	
	
	/**
	 * A task is started only when none is running. A running task picks up queued places from its
	 * onPostExecute.
	 */
	public void saveForecastDataService(ForecastPlace place) {
		placeSaveQueue.add(place);
		
		if (!isRunning) {
			SaveForecastTask saveForecastTask = new SaveForecastTask();
			saveForecastTask.execute(placeSaveQueue.get(0));
			isRunning = true;
		}
	}
	
	public void checkAndCleanDatabase() {
		AsyncTask<Void, Void, Void> cleanAndDeleteTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				CleanDatabaseCallable clean = new CleanDatabaseCallable();
				try {
					Dao<ForecastData, Integer> dao = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
					// ORMLite runs the whole cleanup as one batch. Failures are only printed.
					dao.callBatchTasks(clean);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return null;
			}
		};
		
		cleanAndDeleteTask.execute();
	}
	
	
	// -- Callables
	
	private class SaveCallable implements Callable<ForecastPlace> {
		
		public ForecastPlace place;
		
		@Override
		public ForecastPlace call() throws Exception {
			
			Dao<ForecastPlace, Integer> placeDao = Yr.databaseInstance.getHelper().getDao(ForecastPlace.class);
			if (place.weatherDataList == null || place.weatherDataList.size() < 1) {
				// No weather data: only the place itself is saved, with an expired cache timestamp.
				
				// Save the object
				place.localeCacheTimeStamp = new Date(0);
				// An id of 0 means the row does not exist yet, so it is created; any other id is
				// updated.
				if (place.id == 0) {
					placeDao.create(place);
				} else {
					placeDao.update(place);
				}
				
			} else {
				
				Dao<ForecastData, Integer> dao = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
				Dao<ForecastText, Integer> fdao = Yr.databaseInstance.getHelper().getDao(ForecastText.class);
				Dao<ForecastExtreme, Integer> feDao = Yr.databaseInstance.getHelper().getDao(ForecastExtreme.class);


				// Lookup up the ID for the old object
				if (MainActivity.allForecastPlaces != null) {
					// Places are matched by link, ignoring case, and the last match wins. Reusing
					// the stored id turns the save into an update instead of a new row.
					for (ForecastPlace oldPlace : MainActivity.allForecastPlaces) {
						if (oldPlace.link.equalsIgnoreCase(place.link)) {
							place.id = oldPlace.id;
						}
					}
				}
				
				// Save the new time.
				place.localeCacheTimeStamp = new Date();
				
				// Save the object
				if (place.id == 0) {
					placeDao.create(place);
				} else {
					placeDao.update(place);
				}
				
				// Store in temp variables because 'place' is replaced by the queried object below
				List<ForecastData> datalist = place.weatherDataList;
				List<ForecastText> textList = place.textForecasts;
				List<ForecastExtreme> extremetextList = place.extremeForecasts;

				// Fetch the correct, ORMLite'd object an replace 'place' for use in other entities.
				List<ForecastPlace> result = placeDao.queryForMatching(place);
				
				// Since queryForMatching might return more than one object, (this is not the primary key we're searching on).
				// so get the first one. 
				place = result.get(0);


				// Delete all text entities for this place (both delete-flow and update-flow)
				Collection<ForecastExtreme> forecastExtremeText = feDao.query(QueryMaker.getExtremeForecastTextForPlaceId(place.id));
				// Old child rows are deleted before the new ones are inserted, so repeated saves
				// of a place never leave duplicates.
				feDao.delete(forecastExtremeText);

				// Delete all entities for this place (both delete-flow and update-flow)
				Collection<ForecastData> collections = dao.query(QueryMaker.getForecastDataForPlaceId(place.id));
				dao.delete(collections);
		
				// Delete all entities for this place (both delete-flow and update-flow)
				Collection<ForecastText> textCollections = fdao.query(QueryMaker.getForecastTextForPlaceId(place.id));
				fdao.delete(textCollections);

				// If there's extreme text to save, then save'em.
				if (extremetextList != null && extremetextList.size() > 0) {
					// Now create the new rows
					for (ForecastExtreme extreme : extremetextList) {	
						// Extreme rows also store the place name as well as the place reference.
						extreme.location = place.placeName;
						extreme.forecastPlace = place;
						feDao.create(extreme);
					}
				}

				
				// Now create the new rows
				for (ForecastData forecastData : datalist) {	
					// Every row points at the queried place, so it carries the stored id.
					forecastData.forecastPlace = place;
					dao.create(forecastData);
				}
		
				// Now create the new text-rows
				for (ForecastText forecastText : textList) {	
					forecastText.forecastPlace = place;
					fdao.create(forecastText);
				}
			}
			
			// Only GPS place rows whose link differs (ignoring case) from the place just saved are
			// deleted.
			if (place.isGPSPlace) {
				// Dette er en tilfeldig GPS-place vi nettopp lastet ned.
				// Det betyr at vi må slette alt annet som kanskje eksisterer i databasen under samme kategori.
				Collection<ForecastPlace> entries = placeDao.query(QueryMaker.getGPSForecastPlaces());
				Dao<ForecastData, Integer> gpsDataDao = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
				Dao<ForecastText, Integer> gpsTextDao = Yr.databaseInstance.getHelper().getDao(ForecastText.class);
				Dao<ForecastExtreme, Integer> gpsExtremeDao = Yr.databaseInstance.getHelper().getDao(ForecastExtreme.class);
				for (ForecastPlace gpsPlace : entries) {
					
					if (gpsPlace.link.equalsIgnoreCase(place.link) == false) {
						gpsExtremeDao.delete(gpsExtremeDao.query(QueryMaker.getExtremeForecastTextForPlaceId(gpsPlace.id)));
						gpsDataDao.delete(gpsDataDao.query(QueryMaker.getForecastDataForPlaceId(gpsPlace.id)));
						gpsTextDao.delete(gpsTextDao.query(QueryMaker.getForecastTextForPlaceId(gpsPlace.id)));
						placeDao.delete(gpsPlace);
					}
				}
			}

			// The return value is unused; onPostExecute receives the result of doInBackground,
			// which is always null.
			return null;
		}
	}
	
	
	/**
	 * Deletes every stored ForecastPlace, with its data, that is neither in the place list nor the favorite place.
	 */
	private class CleanDatabaseCallable implements Callable<ForecastPlace> {
		
		/**
		 * Executed on a background thread.
		 */
		@Override
		public ForecastPlace call() throws Exception {
			
			// Determine which ForecastPlaces should be deleted:
			ArrayList<ForecastPlace> placesToBeDeleted = new ArrayList<ForecastPlace>();
			
			// Avoid NPEs
			if (MainActivity.allForecastPlaces != null && MainActivity.forecastPlacesList != null) {
				
				// A stored place is kept if its link matches any listed place or the favorite
				// place, ignoring case.
				for (ForecastPlace storedPlace : MainActivity.allForecastPlaces) {
					
					boolean shouldBeDeleted = true;
					
					for (ForecastPlace listedPlace : MainActivity.forecastPlacesList) {
						if (listedPlace.link.equalsIgnoreCase(storedPlace.link)) {
							// We should keep this one:
							shouldBeDeleted = false;
						}
					}
					
					if(MainActivity.favoritePlace.link.equalsIgnoreCase(storedPlace.link)) {
						// Keep favorite place always
						shouldBeDeleted = false;
					}
					
					if (shouldBeDeleted) {
						placesToBeDeleted.add(storedPlace);
					}
				}
			
				
				// Database
				Dao<ForecastPlace, Integer> dao = Yr.databaseInstance.getHelper().getDao(ForecastPlace.class);
				Dao<ForecastData, Integer> dao2 = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
				Dao<ForecastText, Integer> dao3 = Yr.databaseInstance.getHelper().getDao(ForecastText.class);
				Dao<ForecastExtreme, Integer> dao4 = Yr.databaseInstance.getHelper().getDao(ForecastExtreme.class);
						
				// Child rows go first, then the place row itself.
				for (ForecastPlace deleteMe : placesToBeDeleted) {
					
					// Delete all extreme text entities for this place
					Collection<ForecastExtreme> forecastExtremeText = dao4.query(QueryMaker.getExtremeForecastTextForPlaceId(deleteMe.id));
					dao4.delete(forecastExtremeText);
					
					// Delete all entities for this place
					Collection<ForecastData> collections = dao2.query(QueryMaker.getForecastDataForPlaceId(deleteMe.id));
					dao2.delete(collections);
			
					// Delete all entities for this place
					Collection<ForecastText> textCollections = dao3.query(QueryMaker.getForecastTextForPlaceId(deleteMe.id));
					dao3.delete(textCollections);
					

					// Delete the place
					dao.delete(deleteMe);
				}
			}
		
			return null;
		}
	}
	
	// -- Tasks
	
	/**
	 * An AsyncTask that takes in a ForecastPlace and saves it in the database. 
	 * If there is weatherData in the given object, it replaces that for the given place
	 * with the new data. 
	 */
	private class SaveForecastTask extends AsyncTask<ForecastPlace, Void, ForecastPlace> {

		@Override
		protected ForecastPlace doInBackground(ForecastPlace... params) {
			
			// Only the first argument is used; execute is always called with one place.
			ForecastPlace place = params[0];
			
			SaveCallable save = new SaveCallable();
			save.place = place;
			
			try {
				Dao<ForecastData, Integer> dao = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
				// Exceptions are only printed. onPostExecute still runs, so the queue advances
				// even when a save fails.
				dao.callBatchTasks(save);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(ForecastPlace data) {
			// Remove item from queue and start the next one
			placeSaveQueue.remove(0);
			
			if (placeSaveQueue.size() > 0) {
				SaveForecastTask saveForecastTask = new SaveForecastTask();
				saveForecastTask.execute(placeSaveQueue.get(0));
			} else {
				// If no more items are in queue, stop running and clean database
				isRunning = false;
				// Cleanup only starts once the queue is empty, so it never runs while this handler
				// has saves pending.
				checkAndCleanDatabase();
			}
		}
	}
}
