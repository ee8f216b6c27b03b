/*
 * Looks up the running app's package metadata through the PackageManager and exposes its package
 * name and version name. Each accessor returns null when the lookup fails.
 */
package no.lanlelin.various;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Application {

	public static PackageInfo getPackageInfo(Context context){
		PackageInfo pi = null;
		try{
			// The component's package is the context's own package, so this queries the running
			// app with no extra flags.
			ComponentName comp = new ComponentName(context, context.getClass());
			pi = context.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
		}catch(PackageManager.NameNotFoundException e){	}
		return pi;
	}

	public static String getPackageName(Context context){
		PackageInfo pi = null;
		pi = getPackageInfo(context);
		return pi == null ? null : pi.packageName;
	}

	public static String getVersionName(Context context){
		PackageInfo pi = getPackageInfo(context);
		return pi == null ? null : pi.versionName;
	}
}
