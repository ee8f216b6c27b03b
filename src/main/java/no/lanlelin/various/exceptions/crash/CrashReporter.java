/*
 * Captures uncaught exceptions as stack-trace text in private SharedPreferences. A later call to
 * checkForCaughtExceptions builds a CrashReport from that text and posts it to the backend from an
 * AsyncTask. The handler stores the trace under crashSettingsID and then passes the exception on
 * to the handler that was default when the reporter was constructed. The check either sends at
 * once or, on older SDK levels, first shows a dialog asking for a reason and email. Both paths
 * clear the stored trace afterwards, so one crash is picked up by one check.
 */
package no.lanlelin.various.exceptions.crash;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

import no.lanlelin.network.HttpConnection;
import no.lanlelin.network.backend.BackendFactory;
import no.lanlelin.network.backend.BackendVersion2;
import no.lanlelin.utilities.R;
import no.lanlelin.various.Application;

import org.apache.http.client.methods.HttpUriRequest;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	  private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
	  private Context context;

	  public CrashReporter( Context context) {
	    this.context = context;
	    // This is captured at construction, not at crash time, so whichever handler was default
	    // when this object was built receives each exception after it is saved.
	    this.defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	  }
	  
	  private BackendVersion2 backend;

	  @Override
	  public void uncaughtException( Thread t, Throwable e) {
	    
		  final Writer result = new StringWriter();
		  final PrintWriter printWriter = new PrintWriter(result);
		  // The trace is rendered into a string because the preferences store it with putString.
		  e.printStackTrace( printWriter);
		  String stacktrace = result.toString();
		  printWriter.close();
	    saveException( stacktrace );
	    // Delegating afterwards keeps the platform's normal crash behaviour, and the save has to
	    // finish before this call.
	    defaultUncaughtExceptionHandler.uncaughtException( t, e );
	  }

	  private void saveException( String stackTrace )
	  {
	    final SharedPreferences settings = context.getSharedPreferences( "apps_exception_handler", 0 );
	    final SharedPreferences.Editor editor = settings.edit();
	    editor.putString( "crashSettingsID", stackTrace );
	    // commit writes synchronously, so the trace is on disk before the default handler runs;
	    // that handler may end the process.
	    editor.commit();
	  }
	  
	  public void checkForCaughtExceptions(){
		  String caughtException = null, userEmail = null, userReason = null;
		  boolean needsEmail = false, needsReason = false;
		    SharedPreferences sharedPreferences = this.context.getSharedPreferences("apps_exception_handler", 0);
		    // A missing entry reads as the empty string, which the check below treats as no stored
		    // crash.
		    if (sharedPreferences != null) caughtException = sharedPreferences.getString("crashSettingsID", "");
		    
		    //if a crash was stored: send it directly or ask the user for feedback first
		    if(caughtException != null && caughtException.length() > 0){
		    	// needsEmail and needsReason stay false in this method, so the choice rests on the
		    	// SDK level. Above ECLAIR_MR1 the report is sent at once with a null reason and
		    	// email; otherwise the feedback dialog is shown.
		    	if((needsEmail && userEmail.length() > 0) || (needsReason && userReason.length() > 0) || Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
		    		new CrashReportSender().execute(caughtException,userReason,userEmail);
		    		clearFeedbackSettings();
		    	}else{
		    		launchFeedbackDialog(caughtException);
		    	}
		    	// The trace is cleared right after the send or the dialog is started, so a second
		    	// call does not report it again; the dialog keeps its own copy through the
		    	// closure.
		    	clearSettingsException();
		    }
	  }
	  
	  private void launchFeedbackDialog( final String caughtException ){
		  // The dialog needs a context that can show a window, such as an Activity.
		  final Dialog dialog = new Dialog( this.context);
		  dialog.setTitle( R.string.CrashFeedbackTitle );

		  dialog.setContentView( R.layout.crashreport_dialog);

		  final EditText userReasonEditText = (EditText) dialog.findViewById( R.id.placeHolder_1 );
		  final EditText userEmailEditText = (EditText) dialog.findViewById( R.id.placeHolder_2 );

		  Button sendButton = (Button) dialog.findViewById(R.id.crashButtonSend);
		  sendButton.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  String userReason = "";
				  String userEmail = "";
				  // Blank fields become empty strings, so the sender receives no null from this
				  // path.
				  if(userReasonEditText.getText() != null && userReasonEditText.getText().toString().length() > 0)  userReason = userReasonEditText.getText().toString();
				  if(userEmailEditText.getText() != null && userEmailEditText.getText().toString().length() > 0)  userEmail = userEmailEditText.getText().toString();
				  saveFeedback(userEmail,userReason);
				  // The feedback is also stored under crashEmailID and crashFeedbackID; the
				  // immediate-send path clears those keys.
				  new CrashReportSender().execute(caughtException,userReason,userEmail);
				  dialog.dismiss();
			  }
		  });
		  Button cancelButton =  (Button)dialog.findViewById(R.id.crashButtonCancel);
		  cancelButton.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  // Cancelling still sends the report, only without user text.
				  new CrashReportSender().execute(caughtException,"","");
				  dialog.dismiss();
			  }
		  });
		  dialog.show();
	  }
	  
	  private void saveFeedback( String userEmail, String userReason )
	  {
		  final SharedPreferences settings = this.context.getSharedPreferences( "apps_exception_handler", 0 );
		  final SharedPreferences.Editor editor = settings.edit();
		  editor.putString( "crashEmailID", userEmail );
		  editor.putString( "crashFeedbackID", userReason );
		  editor.commit();
	  }
	  
	  private void clearSettingsException()
	  {
	    final SharedPreferences settings = this.context.getSharedPreferences( "apps_exception_handler", 0 );
	    final SharedPreferences.Editor editor = settings.edit();
	    // Storing null removes the key, per the SharedPreferences editor contract.
	    editor.putString( "crashSettingsID", null );
	    editor.commit();
	  }
	  
	  private void clearFeedbackSettings(){
		  final SharedPreferences settings = this.context.getSharedPreferences( "apps_exception_handler", 0 );
		  final SharedPreferences.Editor editor = settings.edit();
		  editor.putString( "crashEmailID", null );
		  editor.putString( "crashFeedbackID", null );
		  editor.commit();
	  }
	  /**
	   * Runs sendCrashReport off the UI thread; the params must be the stack trace, reason and
	   * email, in that order.
	   */
	  private class CrashReportSender extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			sendCrashReport(params[0],params[1],params[2]);
			return null;
		}
	  }
	  
	  private CrashReport crashReport;
	  public void sendCrashReport(String stackTrace,String userReason,String userEmail){
		  try{
			  // The summary is the trace's first line. For example,
			  // "java.lang.IllegalStateException: bad state" is taken from a trace whose later
			  // lines list the stack frames.
			  String crashSummary = stackTrace.split("\n")[0];
			  String platformVersion = Build.VERSION.RELEASE;
			  String platform = "Android";
			  // Either lookup may return null, and that null is then stored in the report.
			  String applicationID = Application.getPackageName(context);
			  String applicationVersion = Application.getVersionName(context);
			  crashReport = new CrashReport(platform,platformVersion,applicationID,applicationVersion,stackTrace,crashSummary,userReason,userEmail);

			  backend = BackendFactory.getVersion2Instance(context, "appsdev", "YOUR_APP_KEY", "no.lanlelin.backend.data", Arrays.asList(CrashReport.class));
			  // putPostForObject builds the request from the report, and performRequest sends it
			  // on this background thread.
			  HttpUriRequest data = backend.putPostForObject(crashReport,true);
			  HttpConnection.performRequest(data);

		  }catch(IOException e){
			  e.printStackTrace();
		  }catch (Exception e) {
			  e.printStackTrace();
			  clearSettingsException();
		  }
	  }

}
