/*
 * Pairs each weekday and month with string resources for its full and abbreviated name, so display
 * text comes from resources rather than literals.
 */
package no.renrolor.yr.domain.bo.common

import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.domain.resources.StringsBO.*

object DateTimeBO {

  // Declared Monday first, so ordinal 0 is Monday and 6 is Sunday.
  enum class Days(val longName: StringsBO, val shortName: StringsBO) {
    Monday(DayMonday, DayMondayShort),
    Tuesday(DayTuesday, DayTuesdayShort),
    Wednesday(DayWednesday, DayWednesdayShort),
    Thursday(DayThursday, DayThursdayShort),
    Friday(DayFriday, DayFridayShort),
    Saturday(DaySaturday, DaySaturdayShort),
    Sunday(DaySunday, DaySundayShort);
  }

  // Ordinal runs from 0 for January to 11 for December, one below the calendar month number.
  enum class Month(val longName: StringsBO, val shortName: StringsBO) {
    January(MonthJanuary, MonthJanuaryShort),
    February(MonthFebruary, MonthFebruaryShort),
    March(MonthMarch, MonthMarchShort),
    April(MonthApril, MonthAprilShort),
    May(MonthMay, MonthMayShort),
    June(MonthJune, MonthJuneShort),
    July(MonthJuly, MonthJulyShort),
    August(MonthAugust, MonthAugustShort),
    September(MonthSeptember, MonthSeptemberShort),
    October(MonthOctober, MonthOctoberShort),
    November(MonthNovember, MonthNovemberShort),
    December(MonthDecember, MonthDecemberShort);
  }
}
