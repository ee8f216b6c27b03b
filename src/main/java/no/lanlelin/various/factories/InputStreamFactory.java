/*
 * Buffers a whole input stream into memory once, then hands out independent streams over the same
 * bytes so the content can be read repeatedly.
 */
package no.lanlelin.various.factories;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class InputStreamFactory {

	private ByteArrayOutputStream _copy;
	private InputStream _is;

	public InputStreamFactory(final InputStream is) {
		_copy = new ByteArrayOutputStream();
		_is = is;
		try {
			// Reads the source to its end during construction. On an I/O error construction fails
			// rather than keeping partial content.
			copy();
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Reads in chunks of at most 256 bytes until end of stream. A 600-byte source may arrive as
	 * 256, 256 and 88, giving a return of 600. The source is not closed here.
	 */
	private int copy() throws IOException {
		int read = 0;
		byte[] bytes = new byte[256];
		int chunk = 0;
		while (-1 != (chunk = _is.read(bytes))) {
			read += chunk;
			_copy.write(bytes, 0, chunk);
		}
		return read;
	}

	public InputStream getCopy() {
		// Each call wraps a fresh array copy, so readers never share a position.
		return new ByteArrayInputStream(_copy.toByteArray());
	}
	
	/**
	 * Consumes the given stream byte by byte; on an I/O error it returns the count read so far.
	 */
	public int countStream(InputStream is){
		int byteCounter = 0;
		try {
			while(is.read() != -1)byteCounter++;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteCounter;
	}
}
