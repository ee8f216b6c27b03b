/*
 * Slider-value callback that ignores its Int argument and does nothing.
 */
package no.renrolor.yr.feature.map.view.common

private object PreviewSliderValueChanged : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
