/*
 * Simple XML model of a nowcast weatherdata document, plus a loading flag that callers set rather
 * than the parser. The forecast list may be absent, and the helper methods treat null and empty
 * alike. isEmpty combines that with the loading flag, so an instance with no forecast that is not
 * loading means no data.
 */
package no.renrolor.yr.model.dto.nowcast;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.model.dto.weather.MetaDto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "weatherdata", strict = false)
public class NowcastDataDto {

    private boolean loading;

    @Element(name = "meta")
    private MetaDto meta;

    /**
     * required = false leaves forecast null when the element is missing, unlike meta, which must
     * be present.
     */
    @ElementList(name = "forecast", required = false)
    private List<TimeDto> forecast;

    public NowcastDataDto() {
    }

    public List<TimeDto> getForecast() {
        return forecast;
    }

    public MetaDto getMeta() {
        return meta;
    }

    public NowcastDataDto setMeta(MetaDto meta) {
        this.meta = meta;
        return this;
    }

    /**
     * Values keep forecast order, e.g. three entries of 0, 0.2 and 0 give [0.0, 0.2, 0.0]; a null
     * forecast gives an empty array.
     */
    public Float[] getPrecipitationList() {
        ArrayList<Float> returnList = new ArrayList<>();
        if (forecast != null) {
            for (TimeDto time : forecast) {
                returnList.add(time.getPrecipitationDto().getValue());
            }
        }
        return returnList.toArray(new Float[returnList.size()]);
    }

    public boolean hasForecast() {
        return getForecast() != null && !getForecast().isEmpty();
    }

    public boolean hasPrecipitation() {
        boolean hasPrecipitation = false;
        if (hasForecast()) {
            for (TimeDto time : getForecast()) {
                // Stops at the first positive value; a forecast of all zeros returns false.
                if (time.getPrecipitationDto().getValue() > 0F) {
                    hasPrecipitation = true;
                    break;
                }
            }
        }

        return hasPrecipitation;
    }

    public boolean isLoading() {
        return loading;
    }

    public NowcastDataDto setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public static NowcastDataDto empty() {
        return new NowcastDataDto();
    }

    /**
     * An instance from empty() returns true here, but the same instance after setLoading(true)
     * returns false.
     */
    public boolean isEmpty() {
        return !hasForecast() && !isLoading();
    }

    @Override
    public String toString() {
        return "NowcastDataDto{" +
                "loading=" + loading +
                ", meta=" + meta +
                ", forecast=" + forecast +
                '}';
    }
}
