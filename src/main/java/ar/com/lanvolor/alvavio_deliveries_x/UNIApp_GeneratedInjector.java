package ar.com.lanvolor.alvavio_deliveries_x;

/**
 * Entry point injector for {@link UNIApp}.
 */
public interface UNIApp_GeneratedInjector {
  /**
   * Injects the members of {@link UNIApp}.
   */
  void injectUNIApp(UNIApp uNIApp);
}
