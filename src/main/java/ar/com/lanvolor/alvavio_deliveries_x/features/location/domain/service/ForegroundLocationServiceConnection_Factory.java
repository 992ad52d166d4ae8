/*
 * Creates ForegroundLocationServiceConnection objects, which take no dependencies, through one
 * shared factory instance.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service;

import dagger.internal.Factory;

public final class ForegroundLocationServiceConnection_Factory implements Factory<ForegroundLocationServiceConnection> {
  @Override
  public ForegroundLocationServiceConnection get() {
    // Only the factory is shared; every get still builds a new connection.
    return newInstance();
  }

  public static ForegroundLocationServiceConnection_Factory create() {
    // The holder class is initialized on first access, so the single factory is created lazily and
    // JVM class-initialization rules make that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundLocationServiceConnection newInstance() {
    return new ForegroundLocationServiceConnection();
  }

  private static final class InstanceHolder {
    private static final ForegroundLocationServiceConnection_Factory INSTANCE = new ForegroundLocationServiceConnection_Factory();
  }
}
