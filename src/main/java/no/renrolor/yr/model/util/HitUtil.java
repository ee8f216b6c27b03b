/*
 * Turns location search hits into a one-line description and drops hits that are regions or
 * administrative groupings.
 */
package no.renrolor.yr.model.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.model.dto.search.HitDto;

public class HitUtil {

    public static String getFormattedInfo(HitDto hitDto) {
        String type = hitDto.getType();
        if (!TextUtils.isEmpty(type)) {
            // Capitalizes only the first character, so "city" becomes "City".
            type = String.valueOf(type.charAt(0)).toUpperCase() + type.substring(1, type.length());
        }

        // locationName only gates the county part below; it falls back to the hit's name when
        // region2 is empty.
        String locationName = hitDto.getRegion2();
        if (TextUtils.isEmpty(locationName)) {
            locationName = hitDto.getName();
        }

        String countyName = hitDto.getRegion1();

        String municip = hitDto.getRegion2();
        String country = hitDto.getCountry();

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(type)) {
            builder.append(type);
            builder.append(", ");
        }
        // Example: type "city", region1 "A", region2 "B" and country "C" give "City, A (B), C". An
        // empty country leaves a trailing comma and space.
        if (!TextUtils.isEmpty(locationName) && !TextUtils.isEmpty(countyName)) {
            builder.append(countyName);
            if (!TextUtils.isEmpty(municip)) {
                builder.append(" (");
                builder.append(municip);
                builder.append(")");
            }
            builder.append(", ");
        }
        if (!TextUtils.isEmpty(country)) {
            builder.append(country);
        }
        return builder.toString();
    }

    /**
     * Keeps hits whose type is non-null, contains none of the three excluded substrings and whose
     * region flag is 0. The substring match is case-sensitive.
     */
    public static List<HitDto> filter(List<HitDto> list) {
        List<HitDto> filteredHitDtoList = new ArrayList<>();
        for (HitDto hitDto : list) {
            boolean isOK =
                    hitDto.getType() != null
                            && !hitDto.getType().contains("municipality")
                            && !hitDto.getType().contains("spesialgruppe")
                            && !hitDto.getType().contains("county")
                            && hitDto.getIsRegion() == 0;
            if (isOK){
                filteredHitDtoList.add(hitDto);
            }
        }
        return filteredHitDtoList;
    }

}
