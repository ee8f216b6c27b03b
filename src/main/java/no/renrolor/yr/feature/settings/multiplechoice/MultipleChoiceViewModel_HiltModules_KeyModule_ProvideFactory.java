/*
 * Gives Dagger the MultipleChoiceViewModel key string through a stateless factory shared by means
 * of a lazily loaded holder class.
 */
package no.renrolor.yr.feature.settings.multiplechoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Returns the same checked string as the static provide.
    return provide();
  }

  public static MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MultipleChoiceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which happens on the first create() call.
     */
    private static final MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultipleChoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
