/*
 * Gets one accurate device location for a listener, using Google Play services' fused location API
 * together with LocationManager's last known fixes. Callers start with connect(listener), which
 * checks Play services and the location settings before connecting the GoogleApiClient. Once the
 * listener gets onConnected, startLocationUpdates either delivers a cached accurate fix at once or
 * requests updates and, when enabled, starts a timeout. The first accurate update, or the timeout,
 * stops the updates, and disconnect drops the listener and cancels the timer. Every call to the
 * listener is guarded by a null check.
 */
package no.renrolor.yr.service.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Date;
import java.util.List;

import no.renrolor.yr.service.util.PositionServiceUtil;

import timber.log.Timber;

public class PositionService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private final Context context;

    // Google client to interact with Google API
    private GoogleApiClient googleApiClient;
    /**
     * Built once in the constructor and reused for every request.
     */
    private LocationRequest locationRequest;
    private final LocationManager locationManager;

    /**
     * When false, no timeout is started, so updates continue until an accurate fix arrives or
     * stopLocationUpdates is called.
     */
    private final boolean useTimeOut;
    private Handler timeoutHandler;

    // Location update intervals in milliseconds
    private static final int TIMEOUT = 1000 * 90;
    /**
     * Updates are requested every 10 s, at most every 5 s, with high accuracy and a 10 m minimum
     * displacement.
     */
    private static final int UPDATE_INTERVAL = 1000 * 10;
    private static final int FASTEST_INTERVAL = 5000;
    private static final int DISPLACEMENT = 10; // meters

    private PositionListener positionListener;

    /**
     * Only updateLocation carries a result. The others report failure or progress so the caller
     * can react.
     */
    public interface PositionListener {
        void googlePlayServicesAreNotAvailable(boolean isUserRecoverableError, int statusCode);
        void onConnected();
        void onLocationServiceDeactivated();
        void updateLocation(final Location location);
        void timeOut();
    }

    public boolean isConnected() {
        return googleApiClient != null && googleApiClient.isConnected();
    }

    /**
     * The client and the request are built here, but nothing connects until connect is called.
     */
    public PositionService(Context context, boolean useTimeOut) {
        this.context = context;
        this.useTimeOut = useTimeOut;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        buildGoogleApiClient();
        createLocationRequest();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Creating a instance of Google API Client
     */
    private synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * check if google play services is available on the device
     */
    private boolean checkPlayServices() {
        // On failure the listener learns whether the user can resolve the error and the status
        // code, and the method returns false.
        boolean available = false;
        int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (statusCode != ConnectionResult.SUCCESS) {
            if (positionListener != null)
                if (GooglePlayServicesUtil.isUserRecoverableError(statusCode))
                    positionListener.googlePlayServicesAreNotAvailable(true, statusCode);
                else
                    positionListener.googlePlayServicesAreNotAvailable(false, statusCode);
        } else
            available = true;
        return available;
    }


    /**
     * The listener is stored before connecting so that failure callbacks raised during connect
     * reach it.
     */
    public void connect(PositionListener positionListener) {
        this.positionListener = positionListener;
        connect();
    }

    private void connect() {
        // see if google play is installed on phone
        if (checkPlayServices() && PositionServiceUtil.isLocationAvailable(context)) {
            if (googleApiClient != null) {
                Timber.d("CONNECT");
                googleApiClient.connect();
            }
        } else if (positionListener != null) {
            Timber.d("Location service deactivated");
            positionListener.onLocationServiceDeactivated();
        }
    }

    private void startTimeoutHandler() {
        if (useTimeOut) {
            // Any earlier timer is cancelled first, so only one timeout is ever pending. new
            // Handler() binds to the calling thread's Looper.
            cancelTimeoutTimer();
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(() -> {
                stopLocationUpdates();
                if (positionListener != null){
                    positionListener.timeOut();
                }
            }, TIMEOUT);
        }
    }

    public void disconnect() {
        // The listener is cleared first, so a callback that arrives later reaches no one.
        positionListener = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Timber.d("DISCONNECT");
            googleApiClient.disconnect();
        }
        cancelTimeoutTimer();
    }

    private void cancelTimeoutTimer() {
        if (timeoutHandler != null) {
            // A null token removes every posted callback, including a pending timeout.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is only logged. The listener is not told.
        Timber.d("Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (positionListener != null)
            positionListener.onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnect when the connection is suspended
        googleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        Timber.d("onLocationChanged: " + location);
        if (location != null) {
            Timber.d("onLocationChanged info accuracy: " + location.getAccuracy() + ", date" + new Date(location.getTime()));

        }

        // Inaccurate fixes are ignored and updates keep running until an accurate one or the
        // timeout. With no listener, updates also keep running.
        if (PositionServiceUtil.isLocationAccurate(location) && positionListener != null) {
            Timber.d("location is accurate");
            cancelTimeoutTimer();
            stopLocationUpdates();
            positionListener.updateLocation(location);
        }
    }

    @SuppressWarnings("ResourceType")
    public void startLocationUpdates() {
        // The freshest known fix from the valid providers is tried first. If it is accurate, it is
        // delivered without starting updates or the timeout.
        List<String> validLocationProviders = PositionServiceUtil.getValidLocationProviders(locationManager);
        Location retrievedLocationWHenAvailable = PositionServiceUtil.getLatestAndGreatestLocation(locationManager, validLocationProviders);

        boolean locationExists = (retrievedLocationWHenAvailable != null && PositionServiceUtil.isLocationAccurate(retrievedLocationWHenAvailable));
        if (locationExists && positionListener != null) {
            Timber.d("Using last location: " + retrievedLocationWHenAvailable.getAccuracy() +
                    ", " + new Date(retrievedLocationWHenAvailable.getTime()));
            positionListener.updateLocation(retrievedLocationWHenAvailable);
        } else if (googleApiClient != null && googleApiClient.isConnected()) {
            Timber.d("Starting location requests");
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            startTimeoutHandler();
        }
    }

    public void stopLocationUpdates() {
        // The client is built in the constructor, so it is non-null here. Updates are removed only
        // while it is connected.
        if (googleApiClient.isConnected()) {
            Timber.d("Stopped location");
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }
}
