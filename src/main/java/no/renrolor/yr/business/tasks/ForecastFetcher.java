package no.renrolor.yr.business.tasks;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.interfaces.ForecastPresenterDelegate;
import no.renrolor.yr.business.services.ForecastService;

import org.xml.sax.SAXException;

/*
 * A class that allows you to give it ForecastPlaces and it will try to fetch new weather data for them 
 * and hand the updated ForecastPlace to the presenter.
 */
public class ForecastFetcher {
	
	private ForecastPresenterDelegate forecastPresenter;
	
	/**
	 * The head element is the place currently being fetched; onPostExecute removes it.
	 */
	private ArrayList<ForecastPlace> placeQueue;
	
	private boolean isRunning = false;

	public ForecastFetcher(ForecastPresenterDelegate forecastPresenter) {
		this.forecastPresenter = forecastPresenter;
		
		// Initialize the queue
		placeQueue = new ArrayList<ForecastPlace>();
	}

	/**
	 * A task starts only if none is running. Otherwise the running task picks the place up from
	 * the queue.
	 */
	public void fetchForecastForPlace(ForecastPlace place) {
		placeQueue.add(place);
		
		if (!isRunning) {
			startFetchingForecasts();
		}
	}
	
	private void startFetchingForecasts() {
		if (placeQueue.size() > 0) {
			// Start fetching a forecast task
			FetchForecastTask forecastTask = new FetchForecastTask();
			forecastTask.execute(placeQueue.get(0));
			isRunning = true;
		}
	}
	
	private void stopFetchingForecastData() {
		placeQueue.clear();
		isRunning = false;
	}
	

	private class FetchForecastTask extends AsyncTask<ForecastPlace, Void, ForecastPlace> {

		@Override
		protected ForecastPlace doInBackground(ForecastPlace... params) {
			
			ForecastService parser = new ForecastService();
			ForecastPlace forecastPlace = params[0];

			try {
				forecastPlace = parser.getForecastData("http://www.yr.no/"+forecastPlace.link+"varsel.xml", forecastPlace);
			} catch (IOException e) {
				e.printStackTrace();
				forecastPlace.weatherDataList = new ArrayList<ForecastData>();
			} catch (URISyntaxException e) {
				e.printStackTrace();
				forecastPlace.weatherDataList = new ArrayList<ForecastData>();
			} catch (SAXException e) {
				e.printStackTrace();
				forecastPlace.weatherDataList = new ArrayList<ForecastData>();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				forecastPlace.weatherDataList = new ArrayList<ForecastData>();
			}
			
			// After an exception the place comes back without forecast rows and after a non-200
			// response null is returned, so the presenter can tell that the fetch failed.
			return forecastPlace;
		}
		
		@Override
		protected void onPostExecute(ForecastPlace data) {
			// CALLBACK: Deliver data to callback method
			forecastPresenter.didFinishParsing(data);
			// Remove item from queue and start the next one
			placeQueue.remove(0);
			
			if (placeQueue.size() > 0) {
				FetchForecastTask forecastTask = new FetchForecastTask();
				forecastTask.execute(placeQueue.get(0));
			} else {
				// If no more items are in queue, stop running
				isRunning = false;
			}
		}
	}
}
