/*
 * Registers OrderControlLoadControlViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule puts the instance into a ViewModel map keyed by the class's fully qualified
 * name, and KeyModule adds that same name to the key set. The two strings must stay identical for
 * the map entry and the key to match.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderControlLoadControlViewModel_HiltModules {
  // The private constructor keeps the outer holder from being instantiated; only its nested
  // modules matter.
  private OrderControlLoadControlViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel.OrderControlLoadControlViewModel")
    public abstract ViewModel binds(OrderControlLoadControlViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel.OrderControlLoadControlViewModel";
    }
  }
}
