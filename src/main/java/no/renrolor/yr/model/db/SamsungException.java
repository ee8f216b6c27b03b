/*
 * Checked exception that wraps a caught Throwable as its cause, under a fixed message.
 */
package no.renrolor.yr.model.db;

public class SamsungException extends Exception {

    public SamsungException(Throwable t) {
        super("Catched faulty samsung class changed", t);
    }
}
