/*
 * Declares the single method that injects a WidgetSetupActivity's dependencies.
 */
package dk.lanvenor.app.features.widget.setup;

public interface WidgetSetupActivity_GeneratedInjector {
  void injectWidgetSetupActivity(WidgetSetupActivity widgetSetupActivity);
}
