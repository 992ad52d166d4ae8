/*
 * Provides a SurveyRepository by handing the Application from its provider to
 * SurveysModule.INSTANCE.provideSurveyRepository, and checks that the result is non-null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveysModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final Provider<Application> applicationProvider;

  public SurveysModule_ProvideSurveyRepositoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SurveyRepository get() {
    // The Application is resolved only here, so building the factory through create() does not
    // touch the provider.
    return provideSurveyRepository(applicationProvider.get());
  }

  public static SurveysModule_ProvideSurveyRepositoryFactory create(
      Provider<Application> applicationProvider) {
    return new SurveysModule_ProvideSurveyRepositoryFactory(applicationProvider);
  }

  public static SurveyRepository provideSurveyRepository(Application app) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(SurveysModule.INSTANCE.provideSurveyRepository(app));
  }
}
