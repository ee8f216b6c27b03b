/*
 * Lists the twelve calendar months in calendar order, each with string keys for a long and a short
 * display name.
 */
package app.forecast.model

import strings.StringKey

/**
 * The ordinal is the month number minus one: January is 0 and March is 2.
 */
enum class Month(
    val longName: StringKey,
    val shortName: StringKey,
) {
    January(StringKey.MonthJanuary, StringKey.MonthJanuaryShort),
    February(StringKey.MonthFebruary, StringKey.MonthFebruaryShort),
    March(StringKey.MonthMarch, StringKey.MonthMarchShort),
    April(StringKey.MonthApril, StringKey.MonthAprilShort),
    May(StringKey.MonthMay, StringKey.MonthMayShort),
    June(StringKey.MonthJune, StringKey.MonthJuneShort),
    July(StringKey.MonthJuly, StringKey.MonthJulyShort),
    August(StringKey.MonthAugust, StringKey.MonthAugustShort),
    September(StringKey.MonthSeptember, StringKey.MonthSeptemberShort),
    October(StringKey.MonthOctober, StringKey.MonthOctoberShort),
    November(StringKey.MonthNovember, StringKey.MonthNovemberShort),
    December(StringKey.MonthDecember, StringKey.MonthDecemberShort),
}
