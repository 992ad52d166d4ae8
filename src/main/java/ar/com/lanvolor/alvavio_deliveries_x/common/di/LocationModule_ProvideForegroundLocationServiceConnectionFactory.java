/*
 * Supplies a ForegroundLocationServiceConnection that needs no inputs. Both get() and the static
 * provide method delegate to LocationModule.INSTANCE, and create() hands out one shared factory
 * kept in a nested holder class.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.di;

import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideForegroundLocationServiceConnectionFactory implements Factory<ForegroundLocationServiceConnection> {
  @Override
  public ForegroundLocationServiceConnection get() {
    return provideForegroundLocationServiceConnection();
  }

  public static LocationModule_ProvideForegroundLocationServiceConnectionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundLocationServiceConnection provideForegroundLocationServiceConnection(
      ) {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideForegroundLocationServiceConnection());
  }

  /**
   * The holder class is initialized only when create() first touches it, and the JVM runs that
   * initialization once, so every caller shares the same field-less factory without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final LocationModule_ProvideForegroundLocationServiceConnectionFactory INSTANCE = new LocationModule_ProvideForegroundLocationServiceConnectionFactory();
  }
}
