package de.ixravan.mobile;

import java.util.Map;
import java.util.Observable;

/**
 * Lets debugger observers watch each measurement request (request URL and status code).
 */
public class KMAObservableTagging extends Observable {

    public void triggernotify(Map<String, String> data) {
        setChanged();
        notifyObservers(data);
    }
}
