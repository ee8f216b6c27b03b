/*
 * Turns a tide forecast response into a TideState, formatting each tide's day, time, label and
 * height and grouping tides under day headers. map checks the response, then runs mapTides and
 * groupTidesByDate in that order. The first mapped tide is kept apart as the headline tide. No
 * state is kept between calls.
 */
package app.aurora2

import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.units.DateFormatter
import app.units.TimeFormatter
import logging.Logger
import no.renrolor.yr.domain.dto.Tide
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import strings.StringKey
import tides.TideBO
import tides.TideForecastBO
import tides.TideSection
import tides.TideState
import tides.TideType

class TideForecastMapper(
  private val dateMapper: DateFormatter,
  private val resources: StringProvider,
  private val hourCommonBOMapper: TimeFormatter,
) {

  fun map(
    dto: TideForecastWrapperDto?,
    units: CategoryUnitSetting,
  ): TideState {
    if (dto == null) return TideState.Failed

    // Any exception while mapping is logged and turned into Unavailable. This includes an empty
    // tide list, where tideBOs.first() throws.
    try {
      if (dto.embedded == null)
        return TideState.Failed

      // An empty tide list gets through here and only fails at tideBOs.first() below, which the
      // catch turns into Failed.
      val tides = dto.embedded?.tides.orEmpty()

      val tideBOs = mapTides(
        tideDtos = tides,
        tideUnit = dto.embedded?.units?.value,
        is24HourTimeFormat = units.is24HourTimeFormat,
      )

      val groupedTides = groupTidesByDate(tideBOs)

      val firstTide = TideForecastBO(
        zoneName = dto.embedded?.zoneName.orEmpty(),
        firstTideBO = tideBOs.first(),
        tideSections = groupedTides,
      )

      return TideState.Success(firstTide)

    } catch (e: Exception) {
      Logger.e(e, "Failed to map tide")
      return TideState.Failed
    }
  }

  private fun mapTides(
    tideDtos: List<Tide>,
    tideUnit: String?,
    is24HourTimeFormat: Boolean,
  ): List<TideBO> {
    // Each DTO time is formatted twice: as a time of day in the user's hour format, and as a
    // relative date that groupTidesByDate later uses as its key.
    return tideDtos.mapTo(
      ArrayList(tideDtos.size)
    ) { dto ->

      val time = hourCommonBOMapper.formatTimeOfDayZoned(
        time = dto.time,
        is24HourTimeFormat = is24HourTimeFormat,
      )

      // Types other than "high" and "low" get the low label and TideType.LOW. The height pairs the
      // raw value with the response's unit, using an empty string for either one when it is
      // missing.
      TideBO(
        day = dateMapper.formatDateWithRelative(
          dateTime = dto.time,
        ),
        hour = time,
        timeLabel = resources.getFormattedString(
          StringKey.TideHeightTime,
          when (dto.type) {
            "high" -> resources.getFormattedString(StringKey.TideHigh)
            "low" -> resources.getFormattedString(StringKey.TideLow)
            else -> resources.getFormattedString(StringKey.TideLow)
          },
          time,
        ),
        type = when (dto.type) {
          "low" -> TideType.LOW
          "high" -> TideType.HIGH
          else -> TideType.LOW
        },
        value = resources.getFormattedString(
          StringKey.AmountUnits,
          dto.value ?: "",
          tideUnit.orEmpty(),
        ),
      )
    }
  }

  private fun groupTidesByDate(
    listOfTides: List<TideBO>
  ): List<TideSection> {
    return buildList {
      // groupBy keeps days in the order they first appear, so tides on Today, Today, Tomorrow give
      // header Today, item, item, header Tomorrow, item.
      listOfTides.groupBy { it.day }.forEach { (day, listOfTidesOnDay) ->

        add(
          element = TideSection.DateHeader(
            date = day,
          ),
        )

        listOfTidesOnDay.forEach { dayForecast ->
          add(
            element = TideSection.TideItem(
              tide = dayForecast,
            ),
          )
        }
      }
      // The single Divider goes at position 1, straight after the first date header.
      if (isNotEmpty())
        add(
          index = 1,
          element = TideSection.Divider
        )
    }
  }
}
