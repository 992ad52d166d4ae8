/*
 * Registers ParadaItemsViewModel with Hilt's ViewModel lookup through two modules: BindsModule
 * puts the ViewModel into the ViewModel map, and KeyModule adds the same string to the key set.
 * Both keys are the class's fully qualified name and must stay identical to it and to each other,
 * so moving or renaming the class means updating both strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ParadaItemsViewModel_HiltModules {
  /**
   * The private constructor means the class only groups the two modules and cannot be
   * instantiated.
   */
  private ParadaItemsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.ParadaItemsViewModel")
    public abstract ViewModel binds(ParadaItemsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.ParadaItemsViewModel";
    }
  }
}
