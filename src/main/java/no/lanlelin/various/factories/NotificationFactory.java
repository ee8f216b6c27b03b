package no.lanlelin.various.factories;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Ready-made user notifications.
 */
public class NotificationFactory {

	/** A dialog with a title, a message and one button that only closes it. */
	public static void showSimpleAlertDialog(Context context, String title, String message, String buttonText) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonText, null)
				.show();
	}
}
