/*
 * Runs one DataConnectionAction on an AsyncTask and reports the outcome to the delegate on the UI
 * thread. startDataAction first asks the action whether its cache interval allows a run; if it
 * does not, nothing starts and no callback fires. The background step performs the request, then
 * tries the parser's boolean result and then its list result. It keeps any network exception and
 * the list in fields, and onPostExecute reads them to choose between success, network error and
 * parse error.
 */
package no.lanlelin.network.control;

import android.os.AsyncTask;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import no.lanlelin.network.HttpConnection;

import org.apache.http.HttpResponse;

public class DataConnection {
	public DataConnectionDelegate delegate;
	private DataConnectionAction dataConnectionAction;
	/**
	 * Only the latest task is kept, so stopDataAction cancels just that one.
	 */
	private DataConnectionAsyncTask task;
	private ArrayList arrayList = null;
	
	public void startDataAction(DataConnectionAction dataConnectionAction) {
		this.dataConnectionAction = dataConnectionAction;
		
		if( dataConnectionAction.shouldDoAction() ) {
			this.task = new DataConnectionAsyncTask();
			this.task.execute((Void[])null);
		}
	}
	
	public void stopDataAction() {
		if( task != null )
			task.cancel(true);
	}
	
	
	private class DataConnectionAsyncTask extends AsyncTask<Void, Void, Boolean> {
		private Exception exception = null;
		
		protected void onPreExecute() {
			super.onPreExecute();
			delegate.dataConnectionDidStart();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			HttpResponse response = null;
			
			try {
				// On IOException the response stays null and is still passed to the parsers below.
				response = HttpConnection.performRequest(dataConnectionAction.getDataRequest());
			} catch (IOException exception) {
				this.exception = exception;
				exception.printStackTrace();
			}
			
			boolean isParsingSuccessful = false;
			
			// try to parse to bool first
			try {
				isParsingSuccessful = dataConnectionAction.dataParser.boolByParsingData(response);
			} 
			catch( Exception e ) {
				// NoSuchMethodException is what DataParser's default methods throw when they are
				// not overridden, so it is not logged.
				if( !(e instanceof NoSuchMethodException) ) {
					e.printStackTrace();
				}
				
				isParsingSuccessful = false;
			}
			
			if( !isParsingSuccessful ) {
				try {
					arrayList = dataConnectionAction.dataParser.arrayByParsingData(response);
					isParsingSuccessful = true;
				} 
				catch( Exception e ) {
					if( !(e instanceof NoSuchMethodException) ) {
						e.printStackTrace();
					}
				}
			}
			
			return Boolean.valueOf(isParsingSuccessful);	
		}
		
		protected void onPostExecute(Boolean isParsingSuccessful) {
			// A successful parse wins over a recorded IOException; a ParseException with offset 0
			// covers failures that have no recorded exception.
			if( isParsingSuccessful ) {
				delegate.dataConnectionDidFinishParsingObject(arrayList);
			}
			else if( this.exception != null ) {
				delegate.dataConnectionDidFailWithError(this.exception);		
			}
			else {
				delegate.dataConnectionDidFailWithError(new ParseException("Failed during parsing",0));
			}
		}
	}
}
