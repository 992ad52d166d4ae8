/*
 * Provides a ParadaItemRepository from the Application. get() resolves the Application through the
 * stored provider and delegates to ParadaItemModule.INSTANCE.provideParadaItemRepository, whose
 * result must be non-null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository.ParadaItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParadaItemModule_ProvideParadaItemRepositoryFactory implements Factory<ParadaItemRepository> {
  /**
   * Held unresolved until get() asks it for the Application.
   */
  private final Provider<Application> applicationProvider;

  public ParadaItemModule_ProvideParadaItemRepositoryFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ParadaItemRepository get() {
    return provideParadaItemRepository(applicationProvider.get());
  }

  public static ParadaItemModule_ProvideParadaItemRepositoryFactory create(
      Provider<Application> applicationProvider) {
    return new ParadaItemModule_ProvideParadaItemRepositoryFactory(applicationProvider);
  }

  public static ParadaItemRepository provideParadaItemRepository(Application application) {
    // A null return from the module triggers a NullPointerException here, rather than leaving
    // injected classes with a null repository.
    return Preconditions.checkNotNullFromProvides(ParadaItemModule.INSTANCE.provideParadaItemRepository(application));
  }
}
