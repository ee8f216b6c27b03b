/*
 * Makes an HttpCookie and its URI serializable; both are transient and are written and read by
 * hand in a fixed order. expireDate holds an absolute time in milliseconds: -1 means no expiry, 0
 * means already expired, and any other value is creation time plus max-age. It is written in
 * seconds and multiplied back on reading.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CovertSerializableCookie implements Serializable {

	private static final long serialVersionUID = 1L;
	private transient URI uri = null;
	private transient HttpCookie cookie = null;
	/**
	 * -1 is the only value hasExpired treats as never expiring.
	 */
	private long expireDate = -1;
	private static final DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.UK);

	public CovertSerializableCookie(URI uri, HttpCookie cookie) {
		this.uri = uri;
		this.cookie = cookie;
		if (cookie.hasExpired()) {
			expireDate = 0;
		} else if (cookie.getMaxAge() == -1) {
			expireDate = -1;
		} else {
			// For example, a max-age of 3600 gives the current time plus 3,600,000 ms.
			expireDate = System.currentTimeMillis() + cookie.getMaxAge() * 1000;
		}
	}

	/**
	 * The read order must match writeObject: name, value, domain, path, version, expiry, secure,
	 * comment, uri.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		HttpCookie c = new HttpCookie(name, value);
		c.setDomain((String) in.readObject());
		c.setPath((String) in.readObject());
		c.setVersion(in.readInt());
		// Max-age is reset, so expiry on a restored cookie is tracked only through expireDate.
		c.setMaxAge(-1);
		// Seconds are converted back to milliseconds, so 1500 ms written as 1 s comes back as 1000
		// ms.
		expireDate = in.readLong() * 1000;
		if (PersistentCookieStore.debug) {
			Log.d("SerializableCookie", "created new cookie " + name + "="
					+ value + " expire date " + getExpireDateString());
		}
		c.setSecure(in.readBoolean());
		c.setComment((String) in.readObject());
		String temp = null;
		// If the uri is missing or malformed, uri stays null but the cookie is still restored.
		try {
			temp = (String) in.readObject();
			uri = new URI(temp);
		} catch (URISyntaxException e) {
			Log.e("SerializableCookie",
					"Unable to deserialize cookie, because the syntax of the uri is wrong: "
							+ temp, e);
		} catch (Exception e) {
			Log.e("SerializableCookie", "Unable to deserialize cookie uri", e);
		}
		this.cookie = c;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(this.cookie.getName());
		out.writeObject(this.cookie.getValue());
		out.writeObject(this.cookie.getDomain());
		out.writeObject(this.cookie.getPath());
		out.writeInt(this.cookie.getVersion());
		if (PersistentCookieStore.debug) {
			Log.d("SerializableCookie",
					"writeObject - writing cookie with expire date "
							+ getExpireDateString());
		}
		// Integer division drops any sub-second part.
		out.writeLong(this.expireDate / 1000);
		out.writeBoolean(this.cookie.getSecure());
		out.writeObject(this.cookie.getComment());
		// uri must be non-null at this point, or toString throws.
		out.writeObject(this.uri.toString());
	}

	public HttpCookie getCookie() {
		return this.cookie;
	}

	public long getExpireDate() {
		return this.expireDate;
	}

	/**
	 * The date is formatted in the default time zone with the shared static formatter.
	 */
	public String getExpireDateString() {
		if (expireDate == -1) {
			return "never";
		} else {
			return formatter.format(new Date(expireDate));
		}
	}

	public URI getURI() {
		return this.uri;
	}

	public boolean hasExpired() {
		if (expireDate == -1) {
			return false;
		}
		if (PersistentCookieStore.debug) {
			Log.d("SerializableCookie", "hasExpired? "
					+ (expireDate <= System.currentTimeMillis()) + " cookie "
					+ cookie.getName() + "=" + cookie.getValue()
					+ " expire date " + expireDate + " / "
					+ System.currentTimeMillis());
		}
		// A stored 0 always counts as expired, because the current time is greater.
		return expireDate <= System.currentTimeMillis();
	}
}
