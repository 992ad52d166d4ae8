package ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service;

/**
 * Declares the entry point through which a ForegroundLocationService gets its fields injected.
 */
public interface ForegroundLocationService_GeneratedInjector {
  void injectForegroundLocationService(ForegroundLocationService foregroundLocationService);
}
