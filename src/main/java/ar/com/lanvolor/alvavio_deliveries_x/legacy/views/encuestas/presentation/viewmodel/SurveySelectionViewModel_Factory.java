/*
 * Creates SurveySelectionViewModel instances for Dagger from a SurveyRepository provider held
 * since construction. get asks the provider for a repository on each call and hands it to
 * newInstance, so no view model is cached here. create and the constructor are two ways to wrap
 * the same provider.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.domain.repository.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveySelectionViewModel_Factory implements Factory<SurveySelectionViewModel> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public SurveySelectionViewModel_Factory(Provider<SurveyRepository> surveyRepositoryProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public SurveySelectionViewModel get() {
    // This is a fresh provider lookup per call; whether the repository is shared depends on how
    // that provider is bound.
    return newInstance(surveyRepositoryProvider.get());
  }

  public static SurveySelectionViewModel_Factory create(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new SurveySelectionViewModel_Factory(surveyRepositoryProvider);
  }

  public static SurveySelectionViewModel newInstance(SurveyRepository surveyRepository) {
    return new SurveySelectionViewModel(surveyRepository);
  }
}
