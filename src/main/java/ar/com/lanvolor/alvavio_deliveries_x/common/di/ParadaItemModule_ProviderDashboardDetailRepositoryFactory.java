/*
 * Provides a DashboardDetailRepository to the graph. On each get() it resolves the Application
 * through its provider and passes it to
 * ParadaItemModule.INSTANCE.providerDashboardDetailRepository, and the result is checked against
 * null before it is returned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.domain.DashboardDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParadaItemModule_ProviderDashboardDetailRepositoryFactory implements Factory<DashboardDetailRepository> {
  private final Provider<Application> applicationProvider;

  public ParadaItemModule_ProviderDashboardDetailRepositoryFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DashboardDetailRepository get() {
    return providerDashboardDetailRepository(applicationProvider.get());
  }

  public static ParadaItemModule_ProviderDashboardDetailRepositoryFactory create(
      Provider<Application> applicationProvider) {
    return new ParadaItemModule_ProviderDashboardDetailRepositoryFactory(applicationProvider);
  }

  /**
   * Can be called directly with an Application already in hand; it applies the same null check as
   * get() and throws NullPointerException when the module returns null.
   */
  public static DashboardDetailRepository providerDashboardDetailRepository(Application app) {
    return Preconditions.checkNotNullFromProvides(ParadaItemModule.INSTANCE.providerDashboardDetailRepository(app));
  }
}
