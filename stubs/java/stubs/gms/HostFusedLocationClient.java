// Stand-in for the Play services host's fused location provider (Robolectric has no Play services): serves the position of the device's LocationManager, which Robolectric's location shadow gives.
package stubs.gms;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DeviceOrientationListener;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.concurrent.Executor;

@SuppressLint("MissingPermission")
public class HostFusedLocationClient implements FusedLocationProviderClient {
    private final LocationManager locationManager;

    public HostFusedLocationClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix of the GPS, network and passive providers, or null when there is none. */
    private Location position() {
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, "host");
    }

    @Override public Task<Location> getLastLocation() { return Tasks.forResult(position()); }
    @Override public Task<Location> getLastLocation(LastLocationRequest request) { return Tasks.forResult(position()); }
    /**
     * Unlike the real client, which obtains a fresh fix, both getCurrentLocation overloads answer
     * at once with the newest last-known fix and ignore the priority, request and token.
     */
    @Override public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return Tasks.forResult(position()); }
    @Override public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) { return Tasks.forResult(position()); }
    @Override public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(position() != null ? LocationAvailability.zza : LocationAvailability.zzb);
    }

    /** Delivers the current fix once, as the host's first update. */
    private Task<Void> deliver(LocationCallback callback, Executor executor) {
        Location location = position();
        if (location != null) {
            LocationResult result = LocationResult.create(Collections.singletonList(location));
            executor.execute(() -> callback.onLocationResult(result));
        }
        return Tasks.forResult(null);
    }

    private Task<Void> deliver(LocationListener listener, Executor executor) {
        Location location = position();
        if (location != null) executor.execute(() -> listener.onLocationChanged(location));
        return Tasks.forResult(null);
    }

    private static Executor on(Looper looper) {
        android.os.Handler handler = new android.os.Handler(looper != null ? looper : Looper.getMainLooper());
        return handler::post;
    }

    /**
     * All four overloads ignore the LocationRequest and deliver at most one fix, and none when
     * position() is null, where the real client keeps delivering at the request's interval until
     * removeLocationUpdates.
     */
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) { return deliver(listener, executor); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) { return deliver(listener, on(looper)); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) { return deliver(callback, on(looper)); }
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) { return deliver(callback, executor); }
    /**
     * The PendingIntent is never sent, unlike the real client, which sends location results
     * through it.
     */
    @Override public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) { return Tasks.forResult(null); }
    @Override public Task<Void> removeLocationUpdates(LocationListener listener) { return Tasks.forResult(null); }
    @Override public Task<Void> removeLocationUpdates(LocationCallback callback) { return Tasks.forResult(null); }
    @Override public Task<Void> removeLocationUpdates(PendingIntent intent) { return Tasks.forResult(null); }
    @Override public Task<Void> flushLocations() { return Tasks.forResult(null); }
    /**
     * Mock mode and mock locations are ignored here, so the fixes served still come from
     * LocationManager.
     */
    @Override public Task<Void> setMockMode(boolean mockMode) { return Tasks.forResult(null); }
    @Override public Task<Void> setMockLocation(Location location) { return Tasks.forResult(null); }
    @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) { return Tasks.forResult(null); }
    @Override public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) { return Tasks.forResult(null); }
    @Override public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) { return Tasks.forResult(null); }
}
