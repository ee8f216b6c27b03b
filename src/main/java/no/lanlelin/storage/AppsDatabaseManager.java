/*
 * Gives one context an ORMLite helper between onCreate and onDestroy. onCreate fetches the helper
 * from OpenHelperManager only while the field is null. getHelper throws IllegalStateException
 * before onCreate or after onDestroy. onDestroy releases the helper and clears the field, so a
 * later onCreate fetches it again.
 */
package no.lanlelin.storage;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.lang.reflect.ParameterizedType;

/**
 * Holds the ORMLite open helper of type H (the subclass's type argument) for one context; onCreate gets it, onDestroy releases it.
 */
public class AppsDatabaseManager<H extends OrmLiteSqliteOpenHelper> {

	private final Context context;
	private volatile H helper;

	public AppsDatabaseManager(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	public void onCreate() {
		if (helper == null) {
			// H is read from the direct superclass's type arguments. This only works in a subclass
			// that names a concrete H; a plain instance fails the ParameterizedType cast.
			Class<H> helperClass = (Class<H>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			helper = OpenHelperManager.getHelper(context, helperClass);
		}
	}

	public void onDestroy() {
		if (helper != null) {
			OpenHelperManager.releaseHelper();
			helper = null;
		}
	}

	public H getHelper() {
		if (helper == null) throw new IllegalStateException("getHelper() called before onCreate()");
		return helper;
	}

	public Context getContext() {
		return context;
	}
}
