/*
 * Pairs one view's images with a description and an optional direction.
 */
package no.renrolor.yr.domain.dto.webcams

data class CameraViewsDto(val images: CameraViewDto, val direction: DirectionDto?, val description: String)
