/*
 * Declares the one method through which MainMenuActivity receives injection.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

public interface MainMenuActivity_GeneratedInjector {
  void injectMainMenuActivity(MainMenuActivity mainMenuActivity);
}
