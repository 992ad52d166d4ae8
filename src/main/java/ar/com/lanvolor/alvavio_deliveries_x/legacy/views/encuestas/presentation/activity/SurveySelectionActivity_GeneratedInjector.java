/*
 * Declares the one method through which a SurveySelectionActivity receives its injected
 * dependencies.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity;

public interface SurveySelectionActivity_GeneratedInjector {
  void injectSurveySelectionActivity(SurveySelectionActivity surveySelectionActivity);
}
