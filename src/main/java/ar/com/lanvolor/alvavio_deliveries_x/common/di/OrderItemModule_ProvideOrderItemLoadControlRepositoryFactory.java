/*
 * Provides an OrderItemLoadControlRepository by passing the Application from its provider to
 * OrderItemModule.INSTANCE.provideOrderItemLoadControlRepository. create() does the same as the
 * constructor. The static provide method serves callers that already hold an Application.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.domain.OrderItemLoadControlRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderItemModule_ProvideOrderItemLoadControlRepositoryFactory implements Factory<OrderItemLoadControlRepository> {
  private final Provider<Application> applicationProvider;

  public OrderItemModule_ProvideOrderItemLoadControlRepositoryFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderItemLoadControlRepository get() {
    // The Application is fetched on every call and the factory keeps no repository, so each get()
    // call repeats the module call; a null result throws NullPointerException.
    return provideOrderItemLoadControlRepository(applicationProvider.get());
  }

  public static OrderItemModule_ProvideOrderItemLoadControlRepositoryFactory create(
      Provider<Application> applicationProvider) {
    return new OrderItemModule_ProvideOrderItemLoadControlRepositoryFactory(applicationProvider);
  }

  public static OrderItemLoadControlRepository provideOrderItemLoadControlRepository(
      Application application) {
    return Preconditions.checkNotNullFromProvides(OrderItemModule.INSTANCE.provideOrderItemLoadControlRepository(application));
  }
}
