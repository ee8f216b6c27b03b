/*
 * Assembles a MapAppInterface from nine scope-resolved dependencies: settings, strings, text
 * state, a map pin factory, and date, interval, time, wind and temperature formatters.
 */
package app.di

import app.core.StringProvider
import app.map.MapPinFactory
import app.settings2.SettingsDataSource
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import no.renrolor.yr.feature.map.MapAppInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import state.TextState

class MapAppDefinition : Function2<Scope, ParametersHolder, MapAppInterface> {
    /**
     * with(scope) makes each bare get resolve against this scope, so the call order here must
     * follow MapAppInterface's constructor parameters.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapAppInterface = with(scope) {
        MapAppInterface(
            get<DateFormatter>(),
            get<SettingsDataSource>(),
            get<IntervalFormatter>(),
            get<TimeFormatter>(),
            get<StringProvider>(),
            get<TextState>(),
            get<WindFormatter>(),
            get<TemperatureFormatter>(),
            get<MapPinFactory>()
        )
    }
}
