/*
 * Starts Koin with the database and API modules, plus a ForecastDataSource built from two injected
 * values. It resolves every definition in the registry, then writes forecast rows straight through
 * the DAO and reads them back through the data source. startKoin sets a process-wide context that
 * refuses a second start, so tearDown must call stopKoin before the next test.
 */
package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache2.ForecastDb
import app.di.DatabaseModule
import app.di.yrApiModule
import app.weather.source.ForecastDao
import datasource.forecast.ForecastDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import location.LocationId
import no.renrolor.yr.domain.dto.ForecastDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The data layer's Koin modules (Room databases with every DAO, the API client) resolve in full,
 * and the forecast cache in Room returns a row only until it expires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerGraphTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolvesAndExpiredForecastIsNotServed() {
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(DatabaseModule.module, yrApiModule, module { single { ForecastDataSource(get(), get()) } })
        }.koin
        // distinct() resolves each definition once even when it is registered under several keys;
        // any definition whose dependencies cannot be built throws here and fails the test.
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach {
            koin.get<Any>(it.primaryType, it.qualifier, null)
        }

        val source = koin.get<ForecastDataSource>()
        val dao = koin.get<ForecastDao>()
        val dto = ForecastDto("2026-12-15T00:00:00+01:00", "2026-12-15T00:00:00+01:00", null, emptyList(), emptyList())
        runBlocking {
            // This row expires a minute from now, so a normal read is expected to return the
            // stored DTO.
            withContext(Dispatchers.IO) { dao.insertForecast(ForecastDb("1-72837", dto, Date(System.currentTimeMillis() + 60_000))) }
            assertEquals(dto, source.getCache(LocationId("1-72837"), byPassCache = false))
            // The row for the same id is written again with an expiry a minute in the past; the
            // normal read must then give null, while byPassCache = true must still return the DTO.
            withContext(Dispatchers.IO) { dao.insertForecast(ForecastDb("1-72837", dto, Date(System.currentTimeMillis() - 60_000))) }
            assertNull(source.getCache(LocationId("1-72837"), byPassCache = false))
            assertEquals(dto, source.getCache(LocationId("1-72837"), byPassCache = true))
        }
    }
}
