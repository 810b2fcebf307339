/*
 * Creates a WeekendInfoViewModel from a shared-preferences provider. The provider is resolved once
 * per get call and its value is passed to newInstance.
 */
package dk.lanvenor.app.features.main.purchase.eventticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class WeekendInfoViewModel_Factory implements Factory<WeekendInfoViewModel> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public WeekendInfoViewModel_Factory(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public WeekendInfoViewModel get() {
    // A new view model is built on every call; keeping one across calls is left to the caller.
    return newInstance(sharedPrefsRepositoryProvider.get());
  }

  public static WeekendInfoViewModel_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new WeekendInfoViewModel_Factory(sharedPrefsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the repository.
   */
  public static WeekendInfoViewModel newInstance(SharedPrefsRepository sharedPrefsRepository) {
    return new WeekendInfoViewModel(sharedPrefsRepository);
  }
}
