/*
 * Jackson target for a version document that reads the app-version-yr key into an int. Any unknown
 * key makes deserialization fail, because ignoreUnknown is false.
 */
package no.renrolor.yr.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = false)
public class VersionDto {
    private int appVersionYr;

    public int getAppVersionYr() {
        return appVersionYr;
    }

    @JsonProperty("app-version-yr")
    public void setAppVersionYr(int appVersionYr) {
        this.appVersionYr = appVersionYr;
    }
}
