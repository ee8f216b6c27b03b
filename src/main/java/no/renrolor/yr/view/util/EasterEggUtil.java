/*
 * Moves the dates in a loaded forecast so that it starts today, and recognises special place
 * paths. adjustEasterEggDates changes the weather and text items in place. Each item keeps its
 * original hour and minute but moves onto a day counted forward from now, with seconds set to
 * zero. isEasterEgg matches a path against the enum's place names.
 */
package no.renrolor.yr.view.util;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import no.renrolor.mobile.commons.date.DateUtil;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastTextItemDto;
import no.renrolor.yr.model.dto.weather.forecast.ForecastWeatherItemDto;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class EasterEggUtil {

    public static void adjustEasterEggDates(WeatherDataDto weatherDataDto, Context context) {
        List<ForecastWeatherItemDto> forecastWeatherList = weatherDataDto.getForecast().getForecastWeatherList();

        DateTime now = getNowWithZeroSeconds();
        for (int i = 0; i < forecastWeatherList.size(); i++) {
            ForecastWeatherItemDto item = forecastWeatherList.get(i);
            // A period of 0 on any item after the first starts a new day, so the target date moves
            // forward one day there; the first item stays on today.
            if (item.getPeriod() == 0 && i != 0) {
                now = now.plusDays(1);
            }
            DateTime fromDateTime = item.getFromDateTime();
            DateTime toDateTime = item.getToDateTime();

            String fromIsoDate = getEasterEggDate(now, fromDateTime);
            // The span in calendar days is kept. An item running from 18:00 to 00:00 the next day
            // has an offset of 1, so its new end falls at 00:00 on the day after its new start.
            int dayOffset = Days.daysBetween(fromDateTime.toLocalDate(), toDateTime.toLocalDate()).getDays();
            String toIsoDate = getEasterEggDate(now.plusDays(dayOffset), toDateTime);

            item.setFrom(fromIsoDate);
            item.setTo(toIsoDate);

        }
        List<ForecastTextItemDto> forecastTextItems = weatherDataDto.getForecast().getText().getLocation().getForecastTextItems();
        // Text items are re-dated separately, again from today, one day per item in list order.
        // Each item's title becomes the weekday name of its new date.
        now = getNowWithZeroSeconds();
        for (ForecastTextItemDto item : forecastTextItems) {
            DateTime fromDateTime = item.getFromDateTime();
            DateTime toDateTime = item.getToDateTime();

            String fromIsoDate = getEasterEggDate(now, fromDateTime);
            int dayOffset = Days.daysBetween(fromDateTime.toLocalDate(), toDateTime.toLocalDate()).getDays();
            String toIsoDate = getEasterEggDate(now.plusDays(dayOffset), toDateTime);

            item.setFrom(fromIsoDate);
            item.setTo(toIsoDate);

            String from = TranslateUtil.translateDay(context, now);
            item.setTitle(from);
            now = now.plusDays(1);
        }
    }

    @NonNull
    private static DateTime getNowWithZeroSeconds() {
        // Only the seconds are set to zero; the milliseconds are left unchanged.
        return new DateTime().withSecondOfMinute(0);
    }

    private static String getEasterEggDate(DateTime now, DateTime fromDateTime) {
        // Takes the calendar date from now and only the hour and minute from the second argument.
        return DateUtil.getFormattedIsoDateWithTTime(
                now.withHourOfDay(fromDateTime.getHourOfDay())
                        .withMinuteOfHour(fromDateTime.getMinuteOfHour())
                        .toDate());
    }

    public enum EasterEggPlaces {
        WINTERFELL("Winterfell", "The Seven Kingdoms", "Castle, regional capital", "sted/the/seven/kingdoms/winterfell");

        private String name;
        private String region;
        private String type;
        private String path;

        EasterEggPlaces(String name, String region, String type, String path) {
            this.name = name;
            this.region = region;
            this.type = type;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public String getType() {
            return type;
        }

        public String getPath() {
            return path;
        }
    }

    public static EasterEggPlaces isEasterEgg(String path) {
        if (path != null) {
            for (EasterEggPlaces places : EasterEggPlaces.values()) {
                // Matches case-insensitively against the name, not the path field, so any path
                // containing "winterfell" matches. The first matching constant wins; a null path
                // or no match gives null.
                boolean contains = path.toLowerCase().contains(places.getName().toLowerCase());
                if (contains) {
                    return places;
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
