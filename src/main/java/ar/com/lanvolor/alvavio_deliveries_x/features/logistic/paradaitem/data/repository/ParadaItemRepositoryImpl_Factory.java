/*
 * Builds ParadaItemRepositoryImpl instances for Dagger from a Context provider. Each get() call
 * asks the provider for a Context at that moment and constructs a new repository through
 * newInstance, so the factory caches nothing; any reuse comes from the component's scoping.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParadaItemRepositoryImpl_Factory implements Factory<ParadaItemRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ParadaItemRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParadaItemRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ParadaItemRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ParadaItemRepositoryImpl_Factory(contextProvider);
  }

  public static ParadaItemRepositoryImpl newInstance(Context context) {
    return new ParadaItemRepositoryImpl(context);
  }
}
