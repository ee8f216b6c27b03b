/*
 * Keeps one configuration per Bundle, Intent or Map under a single shared key. Each put writes or
 * overwrites that key. Each find reads it back and returns null unless the stored value is an
 * instance of the requested class. Lists gain a configuration only when no instance of its class
 * is already present.
 */
package app.config;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores and looks up configurations in bundles, intents, maps and lists.
 */
public class ConfigurationStore {

    /**
     * The key is static and shared by every instance, so any store reads what another store wrote.
     */
    static String CONFIGURATION_KEY = "ZENDESK_CONFIGURATION";
    private static ConfigurationStore INSTANCE = new ConfigurationStore();

    public static ConfigurationStore getInstance(){
        return INSTANCE;
    }

    public List<ConfigurationHolder> addConfiguration(List<ConfigurationHolder> configurationList, ConfigurationHolder configuration) {
        // The method works on a copy, so the caller's list is left unchanged. A null list throws
        // NullPointerException here.
        List<ConfigurationHolder> toReturn = new ArrayList<>(configurationList);
        Class clazz = configuration.getClass();
        // isInstance also matches subclasses. If the list already holds an instance of a subclass
        // of this configuration's class, the new configuration is not added and the copy is
        // returned unchanged.
        if (findInList(configurationList, clazz) == null) {
            toReturn.add(configuration);
        }
        return toReturn;
    }

    public void putInBundle(Bundle bundle, ConfigurationHolder configuration) {
        bundle.putSerializable(CONFIGURATION_KEY, configuration);
    }

    public void putInIntent(Intent intent, ConfigurationHolder configuration) {
        intent.putExtra(CONFIGURATION_KEY, configuration);
    }

    public void putInMap(Map<String, Object> objectMap, ConfigurationHolder configuration) {
        objectMap.put(CONFIGURATION_KEY, configuration);
    }

    public <E extends ConfigurationHolder> E findInList(List<ConfigurationHolder> configurationList, Class<E> configurationClazz){
        for (ConfigurationHolder configuration : configurationList){
            if (configurationClazz.isInstance(configuration)) {
                return (E) configuration;
            }
        }
        return null;
    }

    public <E extends ConfigurationHolder> E findInBundle(Bundle bundle, Class<E> configurationClazz){
        // A null bundle or a missing key yields null rather than an exception.
        if (bundle != null && bundle.containsKey(CONFIGURATION_KEY)) {
            Serializable object = bundle.getSerializable(CONFIGURATION_KEY);
            if (configurationClazz.isInstance(object)){
                return (E) object;
            }
        }
        return null;
    }

    public <E extends ConfigurationHolder> E findInMap(Map<String, Object> objectsMap, Class<E> configurationClazz) {
        if (objectsMap != null && objectsMap.containsKey(CONFIGURATION_KEY)) {
            Object object = objectsMap.get(CONFIGURATION_KEY);
            if (configurationClazz.isInstance(object)){
                return (E) object;
            }
        }
        return null;
    }
}
