/*
 * Decides whether forecast text contains a weather warning by checking each text item's type
 * against a fixed set of warning codes. hasWeatherWarning returns false when the data, forecast,
 * text or item list is null. It stops at the first item that isAWeatherWarning accepts.
 */
package no.renrolor.yr.view.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;

public class ForecastListUtil {
    /**
     * The codes are stored in lower case, and lookups lower-case the item type first, so "Gale"
     * matches.
     */
    private static final List<String> types;

    static {
        types = new ArrayList<>(Arrays.asList(
                "flood",
                "gale",
                "obsforecast",
                "extremea",
                "extreme"));
    }

    public static boolean hasWeatherWarning(WeatherDataDto weatherDataDto) {
        if (weatherDataDto == null || weatherDataDto.getForecast() == null) {
            return false;
        }

        ForecastTextDto textDto = weatherDataDto.getForecast().getText();

        if (textDto == null) {
            return false;
        }

        List<ForecastTextItemDto> itemDTOs = textDto.getLocation().getForecastTextItems();

        if(itemDTOs == null) {
            return false;
        }

        for (ForecastTextItemDto itemDto : itemDTOs) {
            if(isAWeatherWarning(itemDto)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAWeatherWarning(ForecastTextItemDto forecastTextItemDto) {
        String type = forecastTextItemDto.getType();

        // Needs an exact match after lower-casing, so "extremea" and "extreme" are separate
        // entries; a null type is never a warning.
        return type != null ? types.contains(type.toLowerCase()) : false;
    }
}
