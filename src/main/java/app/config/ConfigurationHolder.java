/*
 * A serializable configuration type that can report a list of nested configurations.
 */
package app.config;

import java.io.Serializable;
import java.util.List;

public interface ConfigurationHolder extends Serializable {

    List<ConfigurationHolder> getConfigurations();
}
