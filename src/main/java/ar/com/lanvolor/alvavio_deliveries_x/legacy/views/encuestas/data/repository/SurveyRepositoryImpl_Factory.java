/*
 * Builds SurveyRepositoryImpl instances for Dagger from a Context provider. get asks that provider
 * for a Context on every call and passes it to newInstance, so each call gives a new repository.
 * newInstance builds one straight from a Context with no provider involved.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyRepositoryImpl_Factory implements Factory<SurveyRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public SurveyRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SurveyRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new SurveyRepositoryImpl_Factory(contextProvider);
  }

  public static SurveyRepositoryImpl newInstance(Context context) {
    return new SurveyRepositoryImpl(context);
  }
}
