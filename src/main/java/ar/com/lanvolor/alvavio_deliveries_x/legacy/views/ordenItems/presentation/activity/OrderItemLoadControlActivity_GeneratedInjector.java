/*
 * Declares a single hook that injects dependencies into an OrderItemLoadControlActivity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.activity;

public interface OrderItemLoadControlActivity_GeneratedInjector {
  void injectOrderItemLoadControlActivity(OrderItemLoadControlActivity orderItemLoadControlActivity);
}
