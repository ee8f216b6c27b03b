/*
 * Three image sizes; declaration order gives SMALL the lowest ordinal.
 */
package no.renrolor.yr.domain.bo.webcams

enum class ImageSize {
    SMALL, MEDIUM, LARGE
}
