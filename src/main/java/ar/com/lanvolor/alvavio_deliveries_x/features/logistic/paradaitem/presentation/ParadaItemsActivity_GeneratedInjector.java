/*
 * Declares the method Hilt's component implements to inject ParadaItemsActivity's fields.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation;

public interface ParadaItemsActivity_GeneratedInjector {
  void injectParadaItemsActivity(ParadaItemsActivity paradaItemsActivity);
}
