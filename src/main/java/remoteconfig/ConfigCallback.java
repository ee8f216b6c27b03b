package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Callback interface to handle RemoteConfig success and failure cases.
 *
 */
public interface ConfigCallback {
    /**
     * Callback to handle configuration success.
     *
     * @param value the result of the call back from the service.
     */
    void onSuccess(CacheEntry value);

    /**
     * Callback to handle configuration failure.
     *
     * @param e the callback exception of type {@link FirebaseRemoteConfigException}
     */
    void onError(FirebaseRemoteConfigException e);
}
