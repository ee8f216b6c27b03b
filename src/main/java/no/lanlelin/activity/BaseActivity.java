package no.lanlelin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import no.lanlelin.activity.view.ProgressDialog;
import no.lanlelin.network.NetworkStatus;
import no.lanlelin.various.exceptions.crash.CrashReporter;

/**
 * Base activity that checks for caught crashes whenever it resumes. It also creates the progress
 * spinner dialogs for the ids below.
 */
public class BaseActivity extends Activity {
	
	// Tag used for Intent information
	public static final String INTENT_RESTART_ACTIVITY = "no.lanlelin.BaseActivity.restart";
	
	// Dialog Codes	
	public static final int DIALOG_PROGRESS_SPINNER = 3;
	/**
	 * Pass these ids to the managed dialog API. onCreateDialog returns the superclass result for
	 * any other id.
	 */
	public static final int DIALOG_PROGRESS_SPINNER_ABORTABLE = 4;
	
	private static ProgressDialog progressDialog;

	/**
	 * This method checks if network connection is available.
	 * 
	 * @return True if Network connection is available.
	 */
	public boolean isNetworkAvailable(){
		return NetworkStatus.hasInternetConnection(this);
	}
	
	/**
	 * This method restarts the current Activity with an intent marked as a restart.
	 * 
	 * @param currentIntent        Intent to set extra information to.
	 */
	public void restartActivity(Intent currentIntent){
		// The extra lets the new instance tell it was started by a restart. The flag suppresses
		// the transition so the swap is not seen.
		currentIntent.putExtra(INTENT_RESTART_ACTIVITY, true);
		currentIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		startActivity(currentIntent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so a report is checked each time the activity returns to the
		// foreground.
		new CrashReporter(this).checkForCaughtExceptions();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog currentDialog = super.onCreateDialog(id);
		switch (id) {
			case DIALOG_PROGRESS_SPINNER:
				progressDialog = new ProgressDialog(this);
				currentDialog = ProgressDialog.show(this, null, null, true);
		    	break;
			case DIALOG_PROGRESS_SPINNER_ABORTABLE:
				progressDialog = new ProgressDialog(this);
				// The abortable variant differs only by the extra trailing true argument.
				currentDialog = ProgressDialog.show(this, null, null, true, true);
		    	break;
			default:
				break;
		}
		return currentDialog;
	}
}
