/*
 * Decides on each start whether to fetch data from a server or show the data already held, and
 * moves a LoadingDialog between loading, hidden and error states. Subclasses supply isDataPresent
 * and reloadData, and must set dataPresentation and dataAction before onStart, which reads both. A
 * DataConnection made by startLoadingData reports back through the delegate callbacks, which
 * reload the view and then hide the dialog or show an error. An optional timer repeats the load.
 */
package no.lanlelin.activity.patterns;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Timer;
import java.util.TimerTask;

import no.lanlelin.activity.view.LoadingDialog;
import no.lanlelin.activity.view.LoadingDialog.LoadingViewState;
import no.lanlelin.network.NetworkStatus;
import no.lanlelin.network.control.DataConnection;
import no.lanlelin.network.control.DataConnectionAction;
import no.lanlelin.network.control.DataConnectionAction.DataConnectionActionUpdateType;
import no.lanlelin.network.control.DataConnectionDelegate;
import no.lanlelin.network.control.DataPresentation;
import no.lanlelin.network.control.DataPresentation.DataPresentationBehavior;

public class DataActivity  extends Activity implements DataConnectionDelegate {

	public static final String DATA_ACTIVITY_PREFERENCE_FILE = "dataactpreffile";
	/**
	 * Shared by all instances and reassigned on every onStart to the same preference file, opened
	 * in private mode (0).
	 */
	public static SharedPreferences dataactivitysettings;
	
	public DataPresentation dataPresentation;
	
	public DataConnectionAction dataAction;
	private DataConnection dataConnection;
	private Timer updateTimer;
	public LoadingDialog loadingView;
	
	@Override
	public void onStart() {
		
		dataactivitysettings = getSharedPreferences(DATA_ACTIVITY_PREFERENCE_FILE, 0);
		
		// The dialog is created on the first start and reused on later ones, so a spinner left
		// showing by a load that a restart cuts off is replaced, not lost. It is put in the loading
		// state before anything decides how data is loaded.
		if ( loadingView == null ) {
			loadingView = new LoadingDialog(this);
		}
		loadingView.loadingText = this.dataPresentation.loadingText;
		loadingView.setLoadingViewState(LoadingViewState.LoadingViewStateLoading);
		
		super.onStart();
		
		// A forced load ignores dataAction.shouldDoAction, while a plain server load happens only
		// when that check agrees; otherwise the held data is shown at once and verifyData picks
		// hidden or error.
		boolean loadFromServerForced = this.isDataLoadedFromServerForced();
		boolean loadFromServer = ( this.isDataLoadedFromServer() && this.dataAction.shouldDoAction() );
		
		if ( loadFromServer || loadFromServerForced ) {
			this.startLoadingData();
		} else {
			this.reloadData();
			this.verifyData();
		}
	}
	
	public boolean isDataLoadedFromServer() {
		// True only when every bit of the load-from-server flag is also set in the presentation's
		// bit value; the sibling tests below use the same mask check.
		return  (DataPresentationBehavior.DataPresentationBehaviorLoadFromServer.getBit() == 
				(this.dataPresentation.presentationBehavior.getBit() & 
						DataPresentationBehavior.DataPresentationBehaviorLoadFromServer.getBit()));
	}
	
	public boolean isDataLoadedFromServerForced() {
		return  ( (this.dataPresentation.presentationBehavior.getBit() & 
				DataPresentationBehavior.DataPresentationBehaviorLoadFromServerForced.getBit()) == 
				DataPresentationBehavior.DataPresentationBehaviorLoadFromServerForced.getBit() ); 
	}
	
	/**
	 * Besides its flag, this needs data to be present, so an empty cache never counts as
	 * immediate; the on-error test below works the same way.
	 */
	public boolean isDataLoadedFromCacheImmediate() {
		return  ((DataPresentationBehavior.DataPresentationBehaviorLoadFromCacheImmediate.getBit() == 
				(this.dataPresentation.presentationBehavior.getBit() & 
						DataPresentationBehavior.DataPresentationBehaviorLoadFromCacheImmediate.getBit())) && 
				isDataPresent());
	}
	
	public boolean isDataLoadedFromCacheOnError() {
		return  ((DataPresentationBehavior.DataPresentationBehaviorLoadFromCacheOnError.getBit() == 
				(this.dataPresentation.presentationBehavior.getBit() & 
						DataPresentationBehavior.DataPresentationBehaviorLoadFromCacheOnError.getBit())) &&
				isDataPresent());
	}
	
	public boolean isDataUpdatedAutomatically() {
		return (this.dataAction.dataConnectionActionUpdateType == DataConnectionActionUpdateType.DataConnectionActionUpdateTypeAutomatic); 
	}
	
	/**
	 * Subclasses must override this and reloadData, because the base versions throw and onStart
	 * and the connection callbacks call them.
	 */
	public boolean isDataPresent() {
		throw new NoSuchMethodError("No isDataPresent method was implemented error");
	}
	
	public void reloadData() {
		throw new NoSuchMethodError("No reloadData method was implemented error");
	}
	
	/**
	 * With no data, the presentation's emptyText becomes the dialog's error message.
	 */
	public void verifyData() {
		if (isDataPresent() == true) {
			loadingView.setLoadingViewState(LoadingViewState.LoadingViewStateHidden);
		} else {
			loadingView.errorText = this.dataPresentation.emptyText;
			loadingView.setLoadingViewState(LoadingViewState.LoadingViewStateError);
		}
	}
	
	/**
	 * Builds the timer only once; the first load waits one full cache interval, and each later
	 * load follows at that interval, calling startLoadingData on the timer's own thread.
	 */
	public void startUpdateTimer() {
		if ( updateTimer == null) {
			updateTimer = new Timer();
			updateTimer.scheduleAtFixedRate(new StartLoadingDataTask(),
					this.dataAction.cacheIntervalValue(this.dataAction.dataConnectionActionCacheInterval),
					this.dataAction.cacheIntervalValue(this.dataAction.dataConnectionActionCacheInterval));
		}
	}
	
	/**
	 * Call only after startUpdateTimer; clearing the field lets a later startUpdateTimer build a
	 * new timer, since a cancelled Timer cannot be scheduled again.
	 */
	public void stopUpdateTimer() {		
		this.updateTimer.cancel();
		this.updateTimer.purge();
		this.updateTimer = null;
	}
	
	public void startLoadingData() {
		// Stopping first keeps at most one connection per activity.
		this.stopLoadingData();
		this.dataConnection = new DataConnection();
		// The delegate is set before the action starts, so every callback reaches this activity.
		this.dataConnection.delegate = this;
		if (this.dataConnection != null) {
			this.dataConnection.startDataAction(dataAction);
		}
	}
	
	public void stopLoadingData() {
		if ( this.dataConnection != null ) {
			this.dataConnection.stopDataAction();
			this.dataConnection = null;
		}
	}

	public void dataConnectionDidStart() {
		
		this.reloadData();
		
		boolean isLoadedFromCacheImmediate = isDataLoadedFromCacheImmediate();
		if ( isLoadedFromCacheImmediate == false ) {
		
			// An error dialog goes back to loading for the new attempt, while a hidden dialog
			// stays hidden so data already shown is not covered.
			if ( loadingView.state != LoadingViewState.LoadingViewStateLoading && loadingView.state != LoadingViewState.LoadingViewStateHidden ) {
				loadingView.loadingText = this.dataPresentation.loadingText;
				loadingView.setLoadingViewState(LoadingViewState.LoadingViewStateLoading);
			}
			
		}
	}
	
	public void dataConnectionDidFailWithError(Exception exception) {
		
		boolean isLoadedFromCacheOnError = isDataLoadedFromCacheOnError();
		if ( isLoadedFromCacheOnError == true) {
			this.reloadData();
			this.verifyData();
		} else {
			
			String errorMessage = null;
			// With a connection the service error text is used, and without one the network error
			// text.
			if (NetworkStatus.hasInternetConnection(this.getApplicationContext())) {
				errorMessage = this.dataPresentation.serviceErrorText;
			} else {
				errorMessage = this.dataPresentation.networkErrorText;
			}
			
			loadingView.errorText = errorMessage;
			// Only a dialog that is still loading switches to error; a hidden dialog keeps the
			// data visible, though its errorText is still updated.
			if ( loadingView.state == LoadingViewState.LoadingViewStateLoading) {
				loadingView.setLoadingViewState(LoadingViewState.LoadingViewStateError);
			}
			
		}
		
	}
	
	public void dataConnectionDidFinishParsingObject(Object object) {
		// After a parse the view is refreshed and verifyData settles the dialog as hidden or
		// error.
		this.reloadData();
		this.verifyData();
	}
	
	////////////////////////////////////////////////////////
    // - StartLoadingDataTask
    ////////////////////////////////////////////////////////
    private class StartLoadingDataTask extends TimerTask {

		/**
		 * Each tick restarts the load, which first stops any connection still running.
		 */
		@Override
		public void run() {
			
			startLoadingData();
			
		}
    }
	
}
