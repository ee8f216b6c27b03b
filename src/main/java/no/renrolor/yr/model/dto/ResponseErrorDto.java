package no.renrolor.yr.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON error body of a failed API response; unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseErrorDto {

    public ResponseErrorDto() {
    }
}
