package no.renrolor.yr.domain.dto

import annotations.JsonName

/**
 * Wire names come from JsonName, so renaming a constant keeps its JSON value.
 */
enum class BodyStateDto {
    @JsonName("up") Up,
    @JsonName("down") Down,
    @JsonName("updown") UpDown,
}
