/*
 * Builds DashboardDetailRepositoryImpl instances for Dagger from a Context provider. Every get()
 * fetches a Context at call time and constructs a new repository via newInstance. Any reuse of
 * instances has to come from the surrounding component's scoping.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardDetailRepositoryImpl_Factory implements Factory<DashboardDetailRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public DashboardDetailRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DashboardDetailRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DashboardDetailRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new DashboardDetailRepositoryImpl_Factory(contextProvider);
  }

  public static DashboardDetailRepositoryImpl newInstance(Context context) {
    return new DashboardDetailRepositoryImpl(context);
  }
}
