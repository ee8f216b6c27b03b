// Stand-in for the Play services host's geofencing (Robolectric has no Play services): keeps the fences the app registers and, when the device leaves one, sends the app's PendingIntent with the extras Play services adds.
package stubs.gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostGeofencingClient implements GeofencingClient {
    /** Registered fences by request id, with the PendingIntent each reports to. */
    public static final Map<String, PendingIntent> FENCES = new LinkedHashMap<>();
    private static final Map<String, Geofence> GEOFENCES = new LinkedHashMap<>();

    private final Context context;

    public HostGeofencingClient(Context context) {
        this.context = context;
    }

    @Override public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, "host");
    }

    @Override public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence fence : request.getGeofences()) {
            FENCES.put(fence.getRequestId(), pendingIntent);
            GEOFENCES.put(fence.getRequestId(), fence);
        }
        return Tasks.forResult(null);
    }

    @Override public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        FENCES.values().removeIf(pendingIntent::equals);
        GEOFENCES.keySet().retainAll(FENCES.keySet());
        return Tasks.forResult(null);
    }

    @Override public Task<Void> removeGeofences(List<String> ids) {
        for (String id : ids) {
            FENCES.remove(id);
            GEOFENCES.remove(id);
        }
        return Tasks.forResult(null);
    }

    /** The device has left the registered fences at this position: each fence's PendingIntent fires. */
    public static void exit(Context context, Location position) throws PendingIntent.CanceledException {
        for (Map.Entry<String, PendingIntent> fence : new ArrayList<>(FENCES.entrySet())) {
            // Play services sends the triggering fences parcelled, one byte array each.
            Parcel parcel = Parcel.obtain();
            ((Parcelable) GEOFENCES.get(fence.getKey())).writeToParcel(parcel, 0);
            ArrayList<byte[]> fences = new ArrayList<>();
            fences.add(parcel.marshall());
            parcel.recycle();
            PendingIntent pendingIntent = fence.getValue();
            Intent extras = new Intent()
                    .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                    .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                    .putExtra("com.google.android.location.intent.extra.triggering_location", position);
            pendingIntent.send(context, 0, extras);
        }
    }
}
