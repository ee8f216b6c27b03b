/*
 * Builds SettingsMigration objects for Dagger from an Android Context. get fetches the Context
 * from its Provider at call time, so each call creates a new SettingsMigration with whatever
 * Context the Provider supplies at that moment.
 */
package no.renrolor.yrcommon.datasource.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsMigration_Factory implements Factory<SettingsMigration> {
  private final Provider<Context> contextProvider;

  public SettingsMigration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsMigration get() {
    return newInstance(contextProvider.get());
  }

  public static SettingsMigration_Factory create(Provider<Context> contextProvider) {
    return new SettingsMigration_Factory(contextProvider);
  }

  public static SettingsMigration newInstance(Context context) {
    return new SettingsMigration(context);
  }
}
