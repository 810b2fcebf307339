/*
 * Declares one method that takes a WidgetTeaserFragment and returns nothing.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser;

public interface WidgetTeaserFragment_GeneratedInjector {
  void injectWidgetTeaserFragment(WidgetTeaserFragment widgetTeaserFragment);
}
