/*
 * Hands the app's package name and its AES-encoded aid to another app's content provider, whose
 * authority is appId and path is broadcaster_ids. A blank aid and any failure are only logged, and
 * nothing is thrown.
 */
package de.ixravan.util.android;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class AIDSender {

	private final static String KEY_PACKAGE_NAME = "packagename";
	private final static String KEY_AID = "aid";

	public static void sendAidToVirtualMeterApp(Context context, String aid, String appId) {
		if (aid != null && aid.trim().length() > 0) {
			try {
				ContentValues values = new ContentValues();
				values.put(KEY_PACKAGE_NAME, context.getApplicationContext().getPackageName());
				// If encoding fails, the stored value is null.
				values.put(KEY_AID, AESHelper.encodeStringAES(aid));
				context.getContentResolver().insert(
						Uri.parse("content://" + appId + "/broadcaster_ids"), values);
			} catch (Exception ex) {
				Log.d("AIDSender", "Unable to send aid to virtual meter app: " + ex.getMessage());
			}
		} else {
			Log.d("AIDSender", "Aid is empty! Nothing to send.");
		}
	}
}
