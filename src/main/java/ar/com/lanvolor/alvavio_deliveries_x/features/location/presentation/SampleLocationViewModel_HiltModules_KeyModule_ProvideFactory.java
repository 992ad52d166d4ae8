/*
 * Exposes KeyModule's view model key string as an injectable value through one shared factory
 * instance; each get delegates to provide.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SampleLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SampleLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(SampleLocationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SampleLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SampleLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
