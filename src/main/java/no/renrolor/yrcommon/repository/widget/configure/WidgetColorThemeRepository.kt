/*
 * Builds the color-theme picker for one widget from its stored setting, and saves the user's
 * choice back. getColorThemeFlow rebuilds the whole list each time the setting emits, with one
 * entry per WidgetThemeDb value. Each entry carries a SelectIntent, which intent() later resolves
 * back to a theme, copies into the setting and inserts.
 */
package no.renrolor.yrcommon.repository.widget.configure

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationColorThemeBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetThemeDb
import no.renrolor.yrcommon.platforminterface.PlatformResources

class WidgetColorThemeRepository @Inject constructor(
    private val dataSource: WidgetSettingDataSource,
    private val res: PlatformResources,
) {

    fun getColorThemeFlow(appWidgetId: Int): Flow<DataResult.Success.DataSuccess<WidgetConfigurationColorThemeBO>> {
        return dataSource.getWidgetSettingFlow(appWidgetId).map { db ->
            val bo = WidgetConfigurationColorThemeBO(
                title = res.string(StringsBO.ChooseWidgetColorTheme),
                colorThemes = WidgetThemeDb.values().map {

                    // The when has no else branch, so adding a WidgetThemeDb value will not
                    // compile until it gets a label here.
                    val name = when (it) {
                        WidgetThemeDb.FollowSystem -> res.string(StringsBO.ChooseWidgetColorThemePlatform)
                        WidgetThemeDb.Light -> res.string(StringsBO.ChooseWidgetColorThemeLight)
                        WidgetThemeDb.Dark -> res.string(StringsBO.ChooseWidgetColorThemeDark)
                    }

                    WidgetConfigurationColorThemeBO.ColorTheme(
                        name = name,
                        selected = it.id == db.colorTheme.id,
                        intent = WidgetConfigurationColorThemeBO.SelectIntent(db.widgetId, it.id),
                    )
                }
            )
            DataResult.Success.DataSuccess(bo)
        }
    }

    suspend fun intent(intent: WidgetConfigurationColorThemeBO.SelectIntent) {
        val widgetSetting = dataSource.getWidgetSetting(intent.widgetId)
        // first throws NoSuchElementException when no theme has selectedId, so the intent must
        // carry an id produced by the flow above.
        val selection = WidgetThemeDb.values().first { it.id == intent.selectedId }
        // copy keeps every other field of the stored setting and replaces only colorTheme before
        // the insert.
        val newWidgetSetting = widgetSetting.copy(colorTheme = selection)
        dataSource.insert(newWidgetSetting)
    }
}
