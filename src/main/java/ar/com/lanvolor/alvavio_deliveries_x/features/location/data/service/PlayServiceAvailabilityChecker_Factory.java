/*
 * Creates PlayServiceAvailabilityChecker instances from a Context provider and a
 * GoogleApiAvailability provider. get resolves both providers on each call and forwards the
 * results to newInstance, while create only stores the providers for later use.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.location.data.service;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayServiceAvailabilityChecker_Factory implements Factory<PlayServiceAvailabilityChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleApiAvailability> googleApiAvailabilityProvider;

  public PlayServiceAvailabilityChecker_Factory(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    this.contextProvider = contextProvider;
    this.googleApiAvailabilityProvider = googleApiAvailabilityProvider;
  }

  @Override
  public PlayServiceAvailabilityChecker get() {
    // A new checker is built on every call, so any reuse depends on how the caller or its scope
    // holds the result.
    return newInstance(contextProvider.get(), googleApiAvailabilityProvider.get());
  }

  public static PlayServiceAvailabilityChecker_Factory create(Provider<Context> contextProvider,
      Provider<GoogleApiAvailability> googleApiAvailabilityProvider) {
    return new PlayServiceAvailabilityChecker_Factory(contextProvider, googleApiAvailabilityProvider);
  }

  public static PlayServiceAvailabilityChecker newInstance(Context context,
      GoogleApiAvailability googleApiAvailability) {
    return new PlayServiceAvailabilityChecker(context, googleApiAvailability);
  }
}
