/*
 * Wires a DatabaseModule to a Context provider: each get() asks the provider for a Context only at
 * that call and hands both to the static method, which asks the module for the database and
 * rejects a null result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase;

/**
 * Builds the YrWidgetDatabase from a Context. This class keeps no instance, so every get() calls the
 * module again.
 */
public final class DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory implements Factory<YrWidgetDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public YrWidgetDatabase get() {
    // The Context is resolved here rather than in the constructor, so the provider is not touched
    // until a database is requested.
    return provideWidgetDatabase$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideWidgetDatabase$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  /**
   * Static, so code holding a module and a Context can get the database without building a
   * factory.
   */
  public static YrWidgetDatabase provideWidgetDatabase$platform_mobile_productionRelease(
      DatabaseModule instance, Context context) {
    // If the module returns null, Dagger's check throws a NullPointerException instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetDatabase$platform_mobile_productionRelease(context));
  }
}
