/*
 * Builds hits with a name, type and region flag and runs them through HitUtil.filter, which must
 * keep the two city hits in input order while the municipality, county, region-flagged and untyped
 * hits drop out.
 */
package oldjava;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import no.renrolor.yr.model.dto.search.HitDto;
import no.renrolor.yr.model.util.HitUtil;

import org.junit.Test;

/** The Dagger-2 app's search list keeps places and drops areas (municipality, county, special group, regions). */
public class SearchHitFilterTest {

    /**
     * The region flag is an int; the test uses 1 for the region hit and 0 elsewhere.
     */
    private static HitDto hit(String name, String type, int isRegion) {
        HitDto hit = new HitDto();
        hit.setName(name);
        hit.setType(type);
        hit.setIsRegion(isRegion);
        return hit;
    }

    @Test
    public void keepsOnlyPlaces() {
        List<HitDto> kept = HitUtil.filter(Arrays.asList(
                hit("Oslo", "by", 0),
                hit("Oslo kommune", "municipality", 0),
                hit("Viken", "county", 0),
                hit("Nordland", "fylke", 1),
                hit("Ukjent", null, 0),
                hit("Tromsø", "by", 0)));
        assertEquals(2, kept.size());
        // The kept hits follow the input order, so the first city comes first.
        assertEquals("Oslo", kept.get(0).getName());
        assertEquals("Tromsø", kept.get(1).getName());
    }
}
