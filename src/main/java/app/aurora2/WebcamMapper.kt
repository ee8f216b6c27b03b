/*
 * Maps a webcam response to the webcam card state. Each camera becomes a Webcam with its views and
 * with distance and elevation formatted in the user's units. Every camera is tagged with the same
 * location name.
 */
package app.aurora2

import app.settings.CategoryUnitSetting
import app.units.DistanceFormatter
import app.webcams.WebcamState
import no.renrolor.yr.domain.dto.webcams.WebcamsDto

class WebcamMapper(
  private val unitMapper: DistanceFormatter,
) {

  fun map(
    webcamsDto: WebcamsDto,
    unitSetting: CategoryUnitSetting,
    locationName: String
  ): WebcamState {
    val webcamDtos = webcamsDto.cameras

    // A status of "UNAVAILABLE" and an empty camera list both lead to the no-webcams state.
    if (webcamsDto.status == "UNAVAILABLE"
      || webcamDtos.isEmpty()
    ) return WebcamState.NoWebcamsState

    return WebcamState.WebcamsState(
      cameras = webcamDtos.map { webcamDto ->
        // A view without a direction keeps the last direction seen for this camera
        var direction: WebcamState.Direction? = null
        // Each view uses only the medium image size. Views that come before the camera's first
        // direction get a null direction.
        val views = webcamDto.views.map { view ->
          val image = WebcamState.CameraImage(
            url = view.images.medium.url,
            height = view.images.medium.height
          )
          view.direction?.let {
            direction = WebcamState.Direction(
              short = it.short,
              long = it.long,
              degrees = it.degrees,
            )
          }
          WebcamState.CameraViews(
            image = image,
            direction = direction,
            description = view.description
          )
        }
        // The distance comes as a whole number of metres and is converted to Float for the
        // formatter.
        WebcamState.Webcam(
          locationName = locationName,
          name = webcamDto.name,
          distance = unitMapper.formatDistance(
            distanceMeters = webcamDto.distance.toFloat(),
            distanceUnit = unitSetting.distance),
          elevation = unitMapper.formatElevation(
            elevation = webcamDto.elevation,
            units = unitSetting
          ),
          source = webcamDto.source,
          views = views
        )
      })
  }

}
