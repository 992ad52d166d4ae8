package ar.com.lanvolor.alvavio_deliveries_x.features.location.presentation;

/**
 * Declares the entry point through which a SampleLocationActivity gets its fields injected.
 */
public interface SampleLocationActivity_GeneratedInjector {
  void injectSampleLocationActivity(SampleLocationActivity sampleLocationActivity);
}
