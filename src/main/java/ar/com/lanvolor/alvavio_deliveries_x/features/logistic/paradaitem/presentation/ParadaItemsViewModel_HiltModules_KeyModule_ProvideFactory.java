/*
 * Hands Dagger the ViewModel key string returned by KeyModule.provide. create returns one shared
 * instance, built lazily and thread-safely when InstanceHolder is first loaded. provide throws if
 * the module returns null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParadaItemsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParadaItemsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParadaItemsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParadaItemsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParadaItemsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
