/*
 * Registers SurveySelectionViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the instance to a map under the class's fully qualified name, and KeyModule
 * adds that same name to a key set.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SurveySelectionViewModel_HiltModules {
  private SurveySelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here must match the string returned by KeyModule.provide, or the map entry and
     * the key set disagree.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveySelectionViewModel")
    public abstract ViewModel binds(SurveySelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveySelectionViewModel";
    }
  }
}
