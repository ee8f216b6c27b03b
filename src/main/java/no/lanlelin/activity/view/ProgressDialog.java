package no.lanlelin.activity.view;

import android.content.Context;

/**
 * The framework's progress dialog (a spinner with an optional message).
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context) {
		super(context);
	}
}
