/*
 * Simple XML model of one nowcast time step that holds a required precipitation element. strict =
 * false lets the parser skip any other children of time.
 */
package no.renrolor.yr.model.dto.nowcast;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Nowcast time
 */
@Root(name = "time", strict = false)
public class TimeDto {

    @Element(name = "precipitation")
    private PrecipitationDto precipitationDto;

    public TimeDto() {
    }

    public TimeDto(PrecipitationDto precipitationDto) {
        this.precipitationDto = precipitationDto;
    }

    public PrecipitationDto getPrecipitationDto() {
        return precipitationDto;
    }

    public void setPrecipitationDto(PrecipitationDto precipitationDto) {
        this.precipitationDto = precipitationDto;
    }
}
