package no.lanlelin.various.factories;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

import org.apache.http.client.methods.HttpPost;

/**
 * Hashes that identify a request, e.g. to cache its answer.
 */
public class HashFactory {

	/** MD5 (lower-case hex) of the POST's URI followed by its body. */
	public static String md5FromHttpPost(HttpPost post) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bytes.write(String.valueOf(post.getURI()).getBytes("UTF-8"));
			if (post.getEntity() != null && post.getEntity().isRepeatable()) {
				post.getEntity().writeTo(bytes);
			}
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes.toByteArray());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
