/*
 * Builds WidgetTeaserViewModel instances as a Dagger Factory. The instance method get asks the
 * stored provider for a SavedStateHandle and passes it to newInstance, which calls the
 * constructor. Because get calls the provider every time, each view model gets whatever handle the
 * provider returns at that moment. The static create and newInstance let callers build the factory
 * or the view model without an existing factory.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetTeaserViewModel_Factory implements Factory<WidgetTeaserViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WidgetTeaserViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WidgetTeaserViewModel get() {
    // The provider is resolved here rather than in the constructor, so building the factory
    // creates no SavedStateHandle.
    return newInstance(savedStateHandleProvider.get());
  }

  public static WidgetTeaserViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WidgetTeaserViewModel_Factory(savedStateHandleProvider);
  }

  public static WidgetTeaserViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new WidgetTeaserViewModel(savedStateHandle);
  }
}
