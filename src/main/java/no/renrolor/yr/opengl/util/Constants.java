/*
 * Shared constants: the size of a float in bytes and a global debug-logging switch.
 */
package no.renrolor.yr.opengl.util;

public class Constants {

	public static final int BYTES_PER_FLOAT = 4;

	/**
	 * Mutable at run time; CoordinateUtil checks it when constructed to decide whether to log its
	 * computed sizes.
	 */
	public static boolean LOGGING_ON = false;

}
