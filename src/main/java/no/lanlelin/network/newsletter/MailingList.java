/*
 * Checks with the backend whether a device is on the newsletter list, prompts for an email when it
 * is not, and sends that email as a registration. startActionCheckRegisterForMailingList runs the
 * query and parses the reply synchronously through ManagedHashMapParser into isUserRegistered.
 * That callback shows the register dialog or informs the delegate, then records that the user was
 * prompted. The dialog's submit starts PerforRegisterEmailActionTask, which validates the email
 * off the UI thread, sends it, and reopens the dialog if the address was invalid. activeDialog is
 * shared by the register dialog and the progress dialog, and the prompted flag is persisted in
 * shared preferences.
 */
package no.lanlelin.network.newsletter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import no.lanlelin.network.HttpConnection;
import no.lanlelin.network.backend.BackendFactory;
import no.lanlelin.network.backend.BackendPut1;
import no.lanlelin.network.backend.BackendVersion1;
import no.lanlelin.network.backend.parser.ManagedHashMap;
import no.lanlelin.network.backend.parser.ManagedHashMapDelegate;
import no.lanlelin.network.backend.parser.ManagedHashMapParser;
import no.lanlelin.utilities.R;
import no.lanlelin.utilities.StringUtils;
import no.lanlelin.utilities.ValidationUtils;

import org.apache.http.client.methods.HttpUriRequest;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MailingList {

	/**
	 * Key in the "AppsSettings.sp" preferences; saveAlreadyPromptedSettings sets it and the
	 * constructor reads it back.
	 */
	private static final String SETTING_ALREADY_PROMPTED = "isAlreadyPrompted";

	private BackendVersion1 backend;
	private SAXParserFactory saxParserFactory;
	private SAXParser parser;
	private XMLReader xmlParser;
	private Context context;
	private AlertDialog.Builder builder;
	private Dialog activeDialog;
	private SharedPreferences sharedSettings;
	private Handler handler;
	private String appName;

	private MailingListCheckDelegate delegate;

	// Guards
	private boolean isActionUserRegisteredRunning = false;
	private boolean isActionRegisterRunning = false;
	private boolean isAlreadyPrompted = false;

	public MailingList(Context context, CharSequence appName) {
		this.context = context;
		backend = BackendFactory.getVersion1Instance(context,"mailinglist");
		saxParserFactory = SAXParserFactory.newInstance();
		builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogApps));
		this.appName = appName.toString();
		sharedSettings = context.getSharedPreferences("AppsSettings.sp",
				Context.MODE_PRIVATE);
		isAlreadyPrompted = sharedSettings.getBoolean(SETTING_ALREADY_PROMPTED,
				false);
		// Binds to the constructing thread's Looper, so the dialog posted from the parse callback
		// appears on that thread; construct this on the UI thread.
		handler = new Handler();
	}

	public void saveAlreadyPromptedSettings() {
		SharedPreferences.Editor e1 = sharedSettings.edit();
		e1.putBoolean(SETTING_ALREADY_PROMPTED, true);
		e1.commit();
		isAlreadyPrompted = true;
	}

	public boolean isAlreadyPromptedLocalCheck() {
		return isAlreadyPrompted;
	}

	/**
	 * Runs the request synchronously on the calling thread and is only called from doInBackground;
	 * an IOException is logged and the reply is ignored. The date has seconds precision and no
	 * time zone.
	 */
	private void startActionRegisterForMailingList(String email) {
		List<BackendPut1> emailPut = new ArrayList<BackendPut1>();
		emailPut.add(new BackendPut1("email", email));
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		emailPut.add(new BackendPut1("date", df.format(new Date())));
		
		HttpUriRequest putRequest = backend.putURLForQuery("mailinglist", emailPut, true);
		try {
			HttpConnection.performRequest(putRequest);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Reflects only the check guard, not isActionRegisterRunning.
	 */
	public boolean getIsActionRunning() {
		return isActionUserRegisteredRunning;
	}

	public void showRegisterMePopup() {
		activeDialog = prepareRegisterMePopup();
		activeDialog.show();
	}

	/**
	 * Builds a new dialog on each call; both buttons go through dismissDialog, and submit passes
	 * the raw field text to the background task.
	 */
	private Dialog prepareRegisterMePopup() {
		LayoutInflater factory = LayoutInflater.from(context);
		final View mailView = factory.inflate(
				R.layout.mail_alert_dialog, null);

		/* Finishing touches */
		((TextView) mailView.findViewById(R.id.MailAlertDialogTitle))
				.setText(String.format(context.getText(R.string.MailAlertDialogTitle)
						.toString(), appName));

		final EditText email = (EditText) mailView
				.findViewById(R.id.MailAlertDialogHint);

		mailView.findViewById(R.id.MailAlertDialogSubmit)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
						new PerforRegisterEmailActionTask().execute(email
								.getText().toString());
					}
				});
		mailView.findViewById(R.id.MailAlertDialogCancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});

		return builder.setView(mailView).setCancelable(true).create();

	}

	private void dismissDialog() {
		if (activeDialog != null && activeDialog.isShowing())
			activeDialog.dismiss();
		// The delegate is told on submit as well as on cancel.
		if (delegate != null)
			delegate.userRegisterDialogClosed();
	}

	public boolean startActionCheckRegisterForMailingList(String uniqueID)
			throws IOException {
		// The public entry passes a null delegate, so an unregistered device gets the popup
		// instead of a callback.
		return startRealActionCheckRegisterForMailingList(uniqueID, null);
	}

	private boolean startRealActionCheckRegisterForMailingList(String uniqueID,
			MailingListCheckDelegate delegate) throws IOException {
		boolean result = false;

		this.delegate = delegate;

		// Matches rows for this device under ns 'newletter', newest deviceID first.
		String queryString = "`ns`='newletter' and `device`='" + uniqueID + "'";
		String orderByString = "`deviceID` desc";

		// If a check is already in progress, this returns false without querying; the finally
		// block clears the guard even when parsing throws.
		if (!isActionUserRegisteredRunning) {

			isActionUserRegisteredRunning = true;

			try {
				HttpUriRequest queary = backend.queryURLForQuery(queryString,
						orderByString, 1, 0);

				parser = saxParserFactory.newSAXParser();
				xmlParser = parser.getXMLReader();
				// do not resolve external entities from the response
				xmlParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				xmlParser.setContentHandler(new ManagedHashMapParser(
						isUserRegistered));
				// The parse blocks until the whole body is read, and isUserRegistered runs within
				// it. An IOException from the request propagates to the caller, while parser and
				// encoding errors are wrapped in RuntimeException.
				xmlParser.parse(new InputSource(HttpConnection.performRequest(queary).getEntity().getContent()));
				result = true;
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			} catch (ParserConfigurationException e) {
				throw new RuntimeException(e);
			} catch (SAXException e) {
				throw new RuntimeException(e);
			} finally {
				isActionUserRegisteredRunning = false;
			}
		}
		return result;
	}

	private ManagedHashMapDelegate didUserRegister = new ManagedHashMapDelegate() {
		@Override
		public void didFinishParsing(List<ManagedHashMap> objects) {
			isActionRegisterRunning = false;
		}
	};

	private ManagedHashMapDelegate isUserRegistered = new ManagedHashMapDelegate() {
		@Override
		public void didFinishParsing(List<ManagedHashMap> objects) {
			// An empty list means not registered; a first row with a non-empty email reports
			// registered, but only when a delegate exists. A null list takes neither branch.
			if (objects != null && objects.size() == 0) {
				activeDialog = prepareRegisterMePopup();
				if (delegate == null) {
					handler.post(new Runnable() {
						public void run() {
							activeDialog.show();
						}
					});
				} else
					delegate.isUserRegisteredCallback(false);

			} else if (objects != null && objects.size() > 0) {
				ManagedHashMap result = objects.get(0);
				if (result.contains("email")) {
					String email = result.getProperty("email");
					if (!StringUtils.isEmptyOrNull(email) && delegate != null)
						delegate.isUserRegisteredCallback(true);
				}

			}
			/* Check is over so we will save info for not popping up it again */
			saveAlreadyPromptedSettings();
			isActionUserRegisteredRunning = false;
		}
	};

	private class PerforRegisterEmailActionTask extends
			AsyncTask<String, Void, Boolean> {

		private boolean invalidEmail = false;

		protected void onPreExecute() {

			// ProgressDialog.show already displays the dialog; it replaces activeDialog, so the
			// dismissal in onPostExecute targets the progress dialog.
			activeDialog = ProgressDialog
					.show(context, "", context
							.getString(R.string.CommonLoading), true);
			activeDialog.show();
			invalidEmail = false;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Trimmed before validation, so surrounding spaces do not count against the address.
			String emailString = params[0].trim();
			// A valid address returns true whatever the network result, because a failed request
			// is only logged.
			if (ValidationUtils.isEmailAddressValid(emailString)) {
				startActionRegisterForMailingList(emailString);
				return true;
			} else {
				invalidEmail = true;
				return false;
			}
		}

		protected void onPostExecute(Boolean validEmail) {
			if (activeDialog != null && activeDialog.isShowing())
				activeDialog.dismiss();

			// An invalid address shows a toast and a fresh dialog; a valid one only closes the
			// progress dialog.
			if (invalidEmail) {
				Toast.makeText(context, R.string.MailAlertDialogInvalid,
						Toast.LENGTH_SHORT).show();
				activeDialog = prepareRegisterMePopup();
				activeDialog.show();
			}

		}
	}
}
