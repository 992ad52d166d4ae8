/*
 * Dagger factory that produces OrderControlLoadControlViewModel from a provider of
 * OrderItemLoadControlRepository. get() resolves the provider at call time, so the repository's
 * lifetime depends on the binding that supplies it. newInstance then calls the constructor, giving
 * a new view model per call. create wraps a provider into a factory, and newInstance is the static
 * path for an already resolved repository.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.viewmodel;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain.OrderItemLoadControlRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderControlLoadControlViewModel_Factory implements Factory<OrderControlLoadControlViewModel> {

  // The provider is kept rather than resolved in the constructor, so the repository is fetched
  // only when get() runs.
  private final Provider<OrderItemLoadControlRepository> orderItemLoadControlRepositoryProvider;

  public OrderControlLoadControlViewModel_Factory(Provider<OrderItemLoadControlRepository> orderItemLoadControlRepositoryProvider) {
    this.orderItemLoadControlRepositoryProvider = orderItemLoadControlRepositoryProvider;
  }

  @Override
  public OrderControlLoadControlViewModel get() {
    return newInstance(orderItemLoadControlRepositoryProvider.get());
  }

  public static OrderControlLoadControlViewModel_Factory create(Provider<OrderItemLoadControlRepository> orderItemLoadControlRepositoryProvider) {
    return new OrderControlLoadControlViewModel_Factory(orderItemLoadControlRepositoryProvider);
  }

  public static OrderControlLoadControlViewModel newInstance(OrderItemLoadControlRepository orderItemLoadControlRepository) {
    return new OrderControlLoadControlViewModel(orderItemLoadControlRepository);
  }
}
