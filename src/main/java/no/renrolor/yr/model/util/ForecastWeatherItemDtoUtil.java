/*
 * Picks forecast items for display: it drops items that start too soon, picks one midday-or-later
 * reading per day, and chooses the reading for the big card. Each method compares against the
 * device's current time in the default zone. Each returns a new list or an element of the input,
 * and the per-day and big-card picks take the first match in list order.
 */
package no.renrolor.yr.model.util;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;

import org.joda.time.DateTime;

public class ForecastWeatherItemDtoUtil {
    public static final int PERIOD_MIDDLE_OF_DAY = 2;

    /**
     * Keeps only items that start more than one hour from now; at 10:00, an item from 11:00 is
     * dropped and one from 11:30 is kept.
     */
    public static List<ForecastWeatherItemDto> filterOldData(List<ForecastWeatherItemDto> forecastWeatherItemDtoList) {
        DateTime timeBeforeNow = new DateTime();
        timeBeforeNow = timeBeforeNow.plusHours(1);

        List<ForecastWeatherItemDto> filteredWeatherList = new ArrayList<>();

        for (ForecastWeatherItemDto forecastWeatherItemDto : forecastWeatherItemDtoList) {
            boolean isUpToDate = forecastWeatherItemDto.getFromDateTime().isAfter(timeBeforeNow);
            if (isUpToDate) {
                filteredWeatherList.add(forecastWeatherItemDto);
            }
        }
        return filteredWeatherList;
    }

    /**
     * The cutoff starts at today's 12:00 and moves forward one day after each pick, so each cutoff
     * yields at most one item. That item is the first in list order whose period is at least 2 and
     * which ends after the cutoff.
     */
    public static List<ForecastWeatherItemDto> getWeatherForEachDay (List<ForecastWeatherItemDto> forecastWeatherItemDtoList) {
        DateTime timeMiddleOfDay = new DateTime().withHourOfDay(12).withMinuteOfHour(0);
        List<ForecastWeatherItemDto> dayWeatherList = new ArrayList<>();

        for (ForecastWeatherItemDto forecastWeatherItemDto : forecastWeatherItemDtoList) {
            boolean isReadingForMiddleOfDay = forecastWeatherItemDto.getPeriod() >= PERIOD_MIDDLE_OF_DAY;
            if (isReadingForMiddleOfDay && isBeforeToDate(timeMiddleOfDay, forecastWeatherItemDto)) {
                dayWeatherList.add(forecastWeatherItemDto);
                timeMiddleOfDay = timeMiddleOfDay.plusDays(1);
            }
        }
        return dayWeatherList;
    }

    /**
     * Returns the first item that ends more than an hour from now, falls back to the first item
     * when none does, and returns null for an empty list.
     */
    public static ForecastWeatherItemDto getWeatherBigCard(List<ForecastWeatherItemDto> forecastWeatherItemDtoList) {
        if (!forecastWeatherItemDtoList.isEmpty()) {
            DateTime timeBeforeNow = new DateTime().plusHours(1);
            for (ForecastWeatherItemDto forecastWeatherItemDto : forecastWeatherItemDtoList) {
                if (isBeforeToDate(timeBeforeNow, forecastWeatherItemDto)) {
                    return forecastWeatherItemDto;
                }
            }
            // Not able to find weather reading, fallback to first
            return forecastWeatherItemDtoList.get(0);
        }

        return null;
    }


    /**
     * True when the item's end time is later than the given instant.
     */
    private static boolean isBeforeToDate(DateTime dateTime, ForecastWeatherItemDto forecastWeatherItemDto) {
        return dateTime.isBefore(forecastWeatherItemDto.getToDateTime());
    }
}
