/*
 * Supplies the SurveySelectionViewModel key string to Dagger by delegating to KeyModule.provide
 * and rejecting a null result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SurveySelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SurveySelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one shared instance; the holder class is loaded, and the instance
    // built, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SurveySelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SurveySelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SurveySelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
