/*
 * Registers SampleLocationViewModel with Hilt's view model lookup, using its fully qualified class
 * name as the key. KeyModule adds that name to the key set, and BindsModule maps the same string
 * to the view model so it can be built by key.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SampleLocationViewModel_HiltModules {
  private SampleLocationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on binds exactly, or the key set and the map would
      // disagree about this view model.
      return "ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation.SampleLocationViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation.SampleLocationViewModel")
    public abstract ViewModel binds(SampleLocationViewModel vm);
  }
}
