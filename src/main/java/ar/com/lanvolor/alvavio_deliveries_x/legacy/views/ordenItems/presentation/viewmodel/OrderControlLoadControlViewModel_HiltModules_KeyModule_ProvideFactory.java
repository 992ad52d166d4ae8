/*
 * Dagger factory that exposes KeyModule's view model key string. create() returns one shared
 * instance from a nested holder, and provide() rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderControlLoadControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderControlLoadControlViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderControlLoadControlViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized on first use of create(), giving one lazily built instance
  // without explicit synchronization.
  private static final class InstanceHolder {
    private static final OrderControlLoadControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderControlLoadControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
