/*
 * Turns one widget's stored settings into the state of a color theme picker. getColorThemeFlow
 * wraps the data source's settings flow in ColorThemeFlow. Its collect passes each stored setting
 * to ColorThemeCollector. That collector builds one entry per ColorTheme, marks the stored theme
 * as selected and sends a single UiState.Success downstream. The user state is read once, when
 * getColorThemeFlow is called, so later user changes do not switch the source flow.
 */
package app.widget.configure

import app.core.StringProvider
import app.widget.store.ColorTheme
import app.widget.store.WidgetSettingDataSource
import app.widget.store.WidgetSettingDb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.user.UserDataRepository
import strings.StringKey
import ui.state.UiState
import widget.WidgetConfigurationBO.WidgetAction.SetColorTheme
import widget.WidgetState
import widget.WidgetState.WidgetConfigurationColorThemeBO as WidgetColorThemes

class ColorThemeRepository(
    private val dataSource: WidgetSettingDataSource,
    private val res: StringProvider,
    private val userDataRepository: UserDataRepository,
) {
    /**
     * The inner Success type fits the declared UiState<WidgetState> return type because Flow is
     * covariant in its element type; this flow emits no other kind of UiState.
     */
    fun getColorThemeFlow(appWidgetId: Int): Flow<UiState<WidgetState>> =
        ColorThemeFlow(
            flow = dataSource.widgetSettingFlow(appWidgetId, userDataRepository.userState.value),
        )

    private inner class ColorThemeFlow(
        private val flow: Flow<WidgetSettingDb>,
    ) : Flow<UiState.Success<WidgetColorThemes>> {
        override suspend fun collect(collector: FlowCollector<UiState.Success<WidgetColorThemes>>) {
            flow.collect(ColorThemeCollector(collector))
        }

        private inner class ColorThemeCollector(
            private val collector: FlowCollector<UiState.Success<WidgetColorThemes>>,
        ) : FlowCollector<WidgetSettingDb> {
            /**
             * Runs once for each stored setting the source emits, so the title and theme names are
             * fetched from res again on every emission.
             */
            override suspend fun emit(value: WidgetSettingDb) {
                val title =
                    res.getFormattedString(StringKey.ChooseWidgetColorTheme)
                // The when has no else branch, so it covers every ColorTheme entry, and the list
                // holds one item per entry in declaration order; for example, a stored Dark theme
                // gives three items with selected true only on Dark.
                val colorThemes = ColorTheme.entries.map {
                    val name = when (it) {
                        ColorTheme.FollowSystem -> res.getFormattedString(
                            StringKey.ChooseWidgetColorThemePlatform,
                        )

                        ColorTheme.Light -> res.getFormattedString(
                            StringKey.ChooseWidgetColorThemeLight,
                        )

                        ColorTheme.Dark -> res.getFormattedString(
                            StringKey.ChooseWidgetColorThemeDark,
                        )
                    }
                    val selected = it.id == value.colorTheme.id
                    // Each item carries the action that, passed to
                    // WidgetConfigurationRepository.handleIntent, stores this entry's id for the
                    // same widget.
                    WidgetColorThemes.ColorTheme(
                        name = name,
                        selected = selected,
                        intent = SetColorTheme(
                            widgetId = value.widgetId,
                            selectedId = it.id,
                        ),
                    )
                }
                collector.emit(
                    UiState.Success(
                        WidgetColorThemes(
                            title = title,
                            colorThemes = colorThemes,
                        ),
                    ),
                )
            }
        }
    }
}
