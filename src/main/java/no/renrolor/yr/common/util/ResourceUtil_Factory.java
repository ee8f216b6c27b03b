/*
 * Supplies ResourceUtil objects for dependency injection. get() asks the stored Context provider
 * for a Context and hands it to newInstance, which constructs a new ResourceUtil on every call.
 */
package no.renrolor.yr.common.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResourceUtil_Factory implements Factory<ResourceUtil> {
  private final Provider<Context> contextProvider;

  public ResourceUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceUtil get() {
    // No Context is cached here; the provider is asked again on every call.
    return newInstance(contextProvider.get());
  }

  public static ResourceUtil_Factory create(Provider<Context> contextProvider) {
    return new ResourceUtil_Factory(contextProvider);
  }

  public static ResourceUtil newInstance(Context context) {
    return new ResourceUtil(context);
  }
}
