/*
 * Declares an empty Dagger module class that provides no bindings.
 */
package no.renrolor.yr.common.injector.components

import dagger.Module

@Module
class AppComponent
