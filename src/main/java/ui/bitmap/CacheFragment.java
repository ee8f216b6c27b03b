/*
 * Keeps a key-value map in a fragment that is added without a view and is fetched or created per
 * activity by tag.
 */
package ui.bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public class CacheFragment extends Fragment {

    private final Map<String, Object> values = new HashMap<>();

    private static final String TAG = "CacheFragment";

    public static CacheFragment getInstance(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof CacheFragment) {
            return (CacheFragment) fragment;
        } else {
            CacheFragment cacheFragment = new CacheFragment();
            // Retaining the fragment keeps this instance, and so its map, across activity
            // recreation. commitNow adds it at once, so a later lookup by tag finds it instead of
            // creating a second one.
            cacheFragment.setRetainInstance(true);
            fragmentManager.beginTransaction()
                    .add(cacheFragment, TAG)
                    .commitNow();
            return cacheFragment;
        }

    }

    public <T> T get(String key) {
        try {
            // Returns null for a missing key. The cast is unchecked, so a wrong type only fails
            // where the caller uses the value.
            return (T) values.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> void put(String key, T value) {
        values.put(key, value);
    }

}
