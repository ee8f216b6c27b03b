// Stand-in for the Play services host's location-settings check (Robolectric has no Play services): the settings are met when the device's LocationManager has a provider on.
package stubs.gms;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HostSettingsClient implements SettingsClient {
    private final LocationManager locationManager;

    public HostSettingsClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, "host");
    }

    /**
     * The request is ignored, and failure is a plain ApiException, unlike the real client's
     * ResolvableApiException, so it has no resolution to start.
     */
    @Override public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
    }

    @Override public Task<Boolean> isGoogleLocationAccuracyEnabled() {
        // This stub reads the network provider's state instead.
        return Tasks.forResult(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
