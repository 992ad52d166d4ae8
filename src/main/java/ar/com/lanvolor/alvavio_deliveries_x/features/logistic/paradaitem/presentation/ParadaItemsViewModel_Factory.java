/*
 * Supplies ParadaItemsViewModel to Dagger, wiring in a ParadaItemRepository taken from its
 * provider. create wraps the provider once, and each later get() fetches the repository at that
 * moment and passes it to newInstance. newInstance builds a new ViewModel, so every get() call
 * yields a distinct instance. newInstance can also be called directly with a repository already in
 * hand.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation;

import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.domain.repository.ParadaItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParadaItemsViewModel_Factory implements Factory<ParadaItemsViewModel> {
  private final Provider<ParadaItemRepository> paradaItemRepositoryProvider;

  public ParadaItemsViewModel_Factory(
      Provider<ParadaItemRepository> paradaItemRepositoryProvider) {
    this.paradaItemRepositoryProvider = paradaItemRepositoryProvider;
  }

  @Override
  public ParadaItemsViewModel get() {
    return newInstance(paradaItemRepositoryProvider.get());
  }

  public static ParadaItemsViewModel_Factory create(
      Provider<ParadaItemRepository> paradaItemRepositoryProvider) {
    return new ParadaItemsViewModel_Factory(paradaItemRepositoryProvider);
  }

  public static ParadaItemsViewModel newInstance(ParadaItemRepository paradaItemRepository) {
    return new ParadaItemsViewModel(paradaItemRepository);
  }
}
