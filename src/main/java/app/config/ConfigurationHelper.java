/*
 * Static entry points that forward each call to a ConfigurationStore held in a static field. That
 * store is created here, separately from the one ConfigurationStore.getInstance returns.
 * ConfigurationStore keeps its key in a static field and has no per-instance state, so both stores
 * behave the same.
 */
package app.config;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

@Deprecated
public class ConfigurationHelper {

    /**
     * Created once when the class loads and shared by all the static methods.
     */
    private static ConfigurationStore store = new ConfigurationStore();

    public static List<ConfigurationHolder> addConfiguration(List<ConfigurationHolder> configurationList, ConfigurationHolder configuration) {
        return store.addConfiguration(configurationList, configuration);
    }

    public static void putInBundle(Bundle bundle, ConfigurationHolder configuration) {
        store.putInBundle(bundle, configuration);
    }

    public static void putInIntent(Intent intent, ConfigurationHolder configuration) {
        store.putInIntent(intent, configuration);
    }
    
    public static <E extends ConfigurationHolder> E findInList(List<ConfigurationHolder> configurationList, Class<E> configurationClazz){
        return store.findInList(configurationList, configurationClazz);
    }

    public static <E extends ConfigurationHolder> E findInBundle(Bundle bundle, Class<E> configurationClazz) {
        return store.findInBundle(bundle, configurationClazz);
    }

    public static <E extends ConfigurationHolder> E findInMap(Map<String, Object> objectsMap, Class<E> configurationClazz) {
        return store.findInMap(objectsMap, configurationClazz);
    }
}
