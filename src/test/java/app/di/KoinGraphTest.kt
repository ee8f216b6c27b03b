package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import location.LocationId
import no.renrolor.yr.YrApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.flatten
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import org.koin.core.parameter.parametersOf

/**
 * YrApplication (the manifest's application) starts Koin with the whole graph; every definition of it
 * resolves, as Koin's verification does (a location id, and the SavedStateHandle a view-model owner
 * gives, are offered as parameters), and no definition of the app's modules overrides another.
 */
@RunWith(AndroidJUnit4::class)
class KoinGraphTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppResolves() {
        ApplicationProvider.getApplicationContext<YrApplication>()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { def ->
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) { parametersOf(LocationId("1-72837"), SavedStateHandle()) } }
                .exceptionOrNull()?.let { "${def.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last().message}" }
        }
        assertEquals(emptyList<String>(), failures)
        // Each type is defined once: no module overrides another's definition.
        val keys = flatten(listOf(LibraryKoinModule.module, AppKoinModule.module)).flatMap { it.mappings.keys }
        assertEquals(emptyList<String>(), keys.groupBy { it }.filterValues { it.size > 1 }.keys.toList())
    }
}
