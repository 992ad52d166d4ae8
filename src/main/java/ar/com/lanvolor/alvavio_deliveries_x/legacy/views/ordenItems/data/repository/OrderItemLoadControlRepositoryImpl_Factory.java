/*
 * Dagger factory that builds OrderItemLoadControlRepositoryImpl from a Context supplied by a
 * Provider. get() resolves the provider on each call and passes it to newInstance, which calls the
 * constructor, so every call yields a new repository.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderItemLoadControlRepositoryImpl_Factory implements Factory<OrderItemLoadControlRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public OrderItemLoadControlRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderItemLoadControlRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static OrderItemLoadControlRepositoryImpl_Factory create(
      Provider<Context> contextProvider) {
    return new OrderItemLoadControlRepositoryImpl_Factory(contextProvider);
  }

  // This static entry point constructs the repository from an already resolved Context, without
  // any Provider.
  public static OrderItemLoadControlRepositoryImpl newInstance(Context context) {
    return new OrderItemLoadControlRepositoryImpl(context);
  }
}
