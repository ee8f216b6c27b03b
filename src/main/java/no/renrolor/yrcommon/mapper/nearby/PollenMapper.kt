/*
 * Converts a pollen forecast DTO into a pollen model chosen by the status code. "Unavailable"
 * gives NoSeason, "Ok" gives a list of daily forecasts, and any other code, including a missing
 * status, gives PollenFailed. For each day, the pollen types of the low, moderate, severe and
 * extreme distributions are collected in that order. Each type is tagged with a level found by
 * comparing the distribution's name to localised strings.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.pollen.DistributionLevel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.pollen.PollenForecast
import no.renrolor.yr.domain.bo.pollen.PollenType
import no.renrolor.yr.domain.bo.pollen.Status
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class PollenMapper @Inject constructor(private val res: PlatformResources) {
  fun map(pollenDTO: PollenForecastWrapperDto): PollenBO {
    return when (pollenDTO.data.status?.code) {
      "Unavailable" -> PollenBO.NoSeason
      "Ok" -> {
        val pollenForecasts = pollenDTO.data.pollenForecast.map {
          val pollenTypes = mutableListOf<PollenType>()
          // A day without distributions gets an empty pollen list, and any null group adds
          // nothing.
          it.distributions?.let {
            pollenTypes.addAll(mapPollenTypes(it.low) ?: emptyList())
            pollenTypes.addAll(mapPollenTypes(it.moderate) ?: emptyList())
            pollenTypes.addAll(mapPollenTypes(it.severe) ?: emptyList())
            pollenTypes.addAll(mapPollenTypes(it.extreme) ?: emptyList())
          }

          PollenForecast(
            it.date.toString(),
            listOfPollens = pollenTypes
          )
        }
        PollenBO.PollenForecastsBO(
          pollenDTO.data.regionName,
          if (pollenDTO.data.status?.code == "Ok") {
            Status.OK
          } else Status.UNAVAILABLE,
          pollenForecasts,
          pollenDTO.data.url,
          pollenDTO.data.displayUrl
        )
      }
      else -> PollenBO.PollenFailed
    }
  }

  /**
   * Returns null for a null distribution, and the caller replaces that with an empty list.
   */
  private fun mapPollenTypes(pollenDistribution: PollenDistributionDto?): List<PollenType>? {
    return pollenDistribution?.let {
      val types = mutableListOf<PollenType>()

      pollenDistribution.pollenTypes.forEach {
        // The level comes from matching the distribution name against the localised strings, not
        // from which group it came from. The High string maps to SEVERE, and a name that matches
        // none of the four becomes LOW.
        var distributionLevel = when (pollenDistribution.distributionName) {
          res.string(StringsBO.PollenLevelLow) -> DistributionLevel.LOW
          res.string(StringsBO.PollenLevelModerate) -> DistributionLevel.MODERATE
          res.string(StringsBO.PollenLevelHigh) -> DistributionLevel.SEVERE
          res.string(StringsBO.PollenLevelExtreme) -> DistributionLevel.EXTREME
          else -> DistributionLevel.LOW
        }

        types.add(
          PollenType(
            it.id,
            it.name,
            distributionLevel
          )
        )
      }

      types
    }
  }
}
