package app.aurora2

import app.core.StringProvider
import app.units.DateFormatter
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import pollen.model.ForecastStatus
import pollen.model.PollenForecast
import pollen.model.PollenListItem
import pollen.model.PollenSeverity
import pollen.model.PollenState
import pollen.model.PollenType
import strings.StringKey

class PollenForecastMapper(
  private val resources: StringProvider,
  private val dateMapper: DateFormatter,
) {
  fun map(pollenDTO: PollenForecastWrapperDto): PollenState {
    // A status code of "Unavailable" means no pollen season. Only "Ok" builds a forecast, and a
    // null or any other code maps to PollenFailed.
    return when (pollenDTO.data.status?.code) {
      "Unavailable" -> PollenState.NoSeason
      "Ok" -> buildForecast(pollenDTO, pollenDTO.data.status?.code)
      else -> PollenState.PollenFailed
    }
  }

  private fun buildForecast(
    pollenDTO: PollenForecastWrapperDto,
    code: String?,
  ): PollenState.PollenForecasts {
    return pollenDTO.data.pollenForecast
      .map { dayForecastDto ->
        val dateString = dateMapper.formatDateWithRelative(
          dateTime = dayForecastDto.date,
        )
        // Types are gathered in the order low, moderate, severe, extreme. A day with null
        // distributions gets an empty list and later shows a NoPollen item.
        val pollenTypes = buildList {
          dayForecastDto.distributions?.let {
            addAll(mapDistribution(it.low).orEmpty())
            addAll(mapDistribution(it.moderate).orEmpty())
            addAll(mapDistribution(it.severe).orEmpty())
            addAll(mapDistribution(it.extreme).orEmpty())
          }
        }
        PollenForecast(
          day = dateString,
          listOfPollens = pollenTypes,
        )
      }
      .let { pollenForecasts ->
        val sections = buildListItems(pollenForecasts)
        // This is only called from map with "Ok", so the status here is OK. An "Ok" response
        // without days gives a null firstPollen, which the card shows as no pollen.
        PollenState.PollenForecasts(
          forecastStatus = if (code == "Ok") ForecastStatus.OK else ForecastStatus.UNAVAILABLE,
          firstPollen = pollenForecasts.firstOrNull(),
          listItems = sections,
          url = pollenDTO.data.url,
          displayUrl = pollenDTO.data.displayUrl,
        )
      }
  }

  private fun mapDistribution(pollenDistribution: PollenDistributionDto?): List<PollenType>? {
    return pollenDistribution?.let {
      buildList {
        val list = it.pollenTypes
        list.forEach {
          // Severity comes from matching the distribution's name against localized strings, not
          // from which bucket it sat in. The severe bucket's name is matched through
          // PollenLevelHigh, and any unmatched name falls back to LOW.
          val severity = when (pollenDistribution.distributionName) {
            resources.getFormattedString(StringKey.PollenLevelLow) -> PollenSeverity.LOW
            resources.getFormattedString(StringKey.PollenLevelModerate) -> PollenSeverity.MODERATE
            resources.getFormattedString(StringKey.PollenLevelHigh) -> PollenSeverity.SEVERE
            resources.getFormattedString(StringKey.PollenLevelExtreme) -> PollenSeverity.EXTREME
            else -> PollenSeverity.LOW
          }
          add(
            PollenType(
              id = it.id,
              name = it.name,
              severity = severity,
            )
          )
        }
      }
    }
  }

  // We build up a list of list items which include
  // Date headers, pollen items, dividers and no pollen states
  private fun buildListItems(
    forecasts: List<PollenForecast>,
  ): List<PollenListItem> {
    // Take two days, the first with two pollens and the second with none. They become Header,
    // Item, Item, Divider, Header, NoPollen.
    return buildList {
      forecasts.forEachIndexed { index, forecast ->
        // Add the day header
        add(PollenListItem.DateHeader(forecast.day))

        // If there are no pollen types add a no pollen card
        // Else add the pollen items for that date
        forecast.listOfPollens.forEach {
          add(PollenListItem.PollenItem(it))
        }
        if (forecast.listOfPollens.isEmpty()) add(PollenListItem.NoPollen)

        // Add divider if it's NOT last element
        if (index < forecasts.size - 1)
          add(PollenListItem.Divider)
      }
    }
  }
}
