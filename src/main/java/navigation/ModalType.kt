/*
 * Fixed set of modal kinds; declaration order sets each ordinal, with Nothing first.
 */
package navigation

enum class ModalType {
    Nothing,
    Forecast,
    UVModal,
    AirPollutionModal,
    PollenModal,
    Aurora,
}
