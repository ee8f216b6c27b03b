package no.renrolor.mobile.commons.util;

public abstract class KillableRunnable implements Runnable {

    /**
     * Once set, this is never reset, so a killed instance never runs doWork again.
     */
    private volatile boolean isKilled = false;

    /**
     * Use doWork instead of run if you want the run
     * method to skip in case the runnable is killed.
     */
    @Override
    public final void run() {
        // kill() does not stop a doWork call that has already started.
        if (!isKilled) {
            doWork();
        }
    }

    public abstract void doWork();

    public final void kill() {
        isKilled = true;
    }
}
