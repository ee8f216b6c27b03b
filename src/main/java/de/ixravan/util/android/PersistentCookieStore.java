/*
 * Keeps the cookies in a LinkedHashMap keyed by name, domain and path. The map is filled from a
 * file in the constructor and the whole map is written back after changes. Both copy methods are
 * synchronized on the store instance. Read and write errors are logged and never thrown, so a
 * failed load leaves the store empty or partly filled.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The measurement cookies of one site, kept in a file in the site's directory so they outlive the process.
 * Before a request they are copied into the default cookie handler (which HttpURLConnection uses), and after
 * it the handler's cookies for that URI are copied back and saved. A site without its own file yet starts
 * from the file in the shared directory.
 */
public class PersistentCookieStore {

    private static final String TAG = "PersistentCookieStore";
    private static final String FILE_NAME = ".cookies.ser";

    /**
     * Because the field is static, setDebug on any instance turns logging on or off for every
     * store.
     */
    public static boolean debug = false;

    private final File file;
    private final String site;
    /**
     * Key example: a cookie "sid" for domain a.example with path / is stored as sid|a.example|/,
     * so a later cookie with the same three parts replaces it.
     */
    private final Map<String, CovertSerializableCookie> cookies = new LinkedHashMap<String, CovertSerializableCookie>();

    public PersistentCookieStore(File siteDir, File sharedDir, String site) {
        this.site = site;
        siteDir.mkdirs();
        this.file = new File(siteDir, FILE_NAME);
        // A new site directory with no file reads the shared directory's file, but writes always
        // go to the site's own file.
        File source = file.exists() ? file : new File(sharedDir, FILE_NAME);
        read(source);
    }

    public void setDebug(boolean debug) {
        PersistentCookieStore.debug = debug;
    }

    public synchronized void addSpringCookiesToDefaultCookieStore(URI uri) {
        CookieManager manager = defaultCookieManager();
        boolean removed = false;
        for (Iterator<CovertSerializableCookie> it = cookies.values().iterator(); it.hasNext(); ) {
            CovertSerializableCookie c = it.next();
            // Expired cookies are dropped here, and the file is rewritten only if at least one was
            // removed.
            if (c.hasExpired()) {
                it.remove();
                removed = true;
            } else {
                // A cookie stored without a URI is added under the request's uri.
                manager.getCookieStore().add(c.getURI() != null ? c.getURI() : uri, c.getCookie());
            }
        }
        if (removed) write();
    }

    public synchronized void addDefaultCookiesToSpringCookieStore(URI uri) {
        List<HttpCookie> current = defaultCookieManager().getCookieStore().get(uri);
        Set<String> held = new HashSet<String>();
        for (HttpCookie cookie : defaultCookieManager().getCookieStore().getCookies()) {
            held.add(key(cookie));
        }
        // Cookies that the handler no longer holds at all are dropped, including ones stored for
        // other URIs.
        cookies.keySet().retainAll(held);
        for (HttpCookie cookie : current) {
            // Each cookie the handler returns for this uri is stored under this uri, replacing any
            // entry with the same key.
            cookies.put(key(cookie), new CovertSerializableCookie(uri, cookie));
        }
        // The file is rewritten on every call, even when nothing changed.
        write();
        if (debug) Log.d(TAG, site + ": " + cookies.size() + " cookies stored");
    }

    private static CookieManager defaultCookieManager() {
        CookieHandler handler = CookieHandler.getDefault();
        // When no CookieManager is installed, a new one becomes the process-wide default, which
        // then applies to every HttpURLConnection in the process.
        if (!(handler instanceof CookieManager)) {
            handler = new CookieManager();
            CookieHandler.setDefault(handler);
        }
        return (CookieManager) handler;
    }

    private static String key(HttpCookie cookie) {
        // When getDomain or getPath returns null, concatenation writes "null" into the key, so
        // such cookies are matched on that text.
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    @SuppressWarnings("unchecked")
    private void read(File source) {
        if (!source.exists()) return;
        try {
            FileInputStream fis = new FileInputStream(source);
            try {
                ObjectInputStream in = new ObjectInputStream(fis);
                // The file holds one serialized List. A corrupt or mismatched file ends in the
                // catch, and cookies already added are kept.
                for (CovertSerializableCookie c : (List<CovertSerializableCookie>) in.readObject()) {
                    if (!c.hasExpired()) cookies.put(key(c.getCookie()), c);
                }
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read cookies of " + site, e);
        }
    }

    private void write() {
        try {
            // FileOutputStream truncates the file, so it holds only the current contents of the
            // map.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(new ArrayList<CovertSerializableCookie>(cookies.values()));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot write cookies of " + site, e);
        }
    }
}
