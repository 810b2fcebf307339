/*
 * Declares the single method that injects a DepartureWidgetReceiver's dependencies.
 */
package dk.lanvenor.app.features.widget;

public interface DepartureWidgetReceiver_GeneratedInjector {
  void injectDepartureWidgetReceiver(DepartureWidgetReceiver departureWidgetReceiver);
}
