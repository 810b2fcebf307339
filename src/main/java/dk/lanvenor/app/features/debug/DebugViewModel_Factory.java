/*
 * Builds DebugViewModel instances for Dagger. create stores five providers, and each get call
 * takes one value from every provider and hands them to newInstance, which calls the view model
 * constructor. The factory holds no state except those providers. Whether two view models share a
 * dependency therefore depends on how each provider is scoped, not on this class. newInstance can
 * also be called directly with ready-made objects, which skips the providers.
 */
package dk.lanvenor.app.features.debug;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase;
import dk.lanvenor.app.core.usecases.settings.SettingsUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<SettingsUseCase> settingsUseCaseProvider;

  private final Provider<GetCustomerUseCase> customerUseCaseProvider;

  private final Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider;

  private final Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider;

  public DebugViewModel_Factory(Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<GetCustomerUseCase> customerUseCaseProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider) {
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.getDepartureBoardConfigsUseCaseProvider = getDepartureBoardConfigsUseCaseProvider;
    this.deleteDepartureBoardUseCaseProvider = deleteDepartureBoardUseCaseProvider;
  }

  @Override
  public DebugViewModel get() {
    // Each call asks every provider again, in constructor order. If any provider throws, the view
    // model is never constructed.
    return newInstance(sharedPrefsRepositoryProvider.get(), settingsUseCaseProvider.get(), customerUseCaseProvider.get(), getDepartureBoardConfigsUseCaseProvider.get(), deleteDepartureBoardUseCaseProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<SettingsUseCase> settingsUseCaseProvider,
      Provider<GetCustomerUseCase> customerUseCaseProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider) {
    // Only stores the providers and resolves none of them, so a failing or missing dependency
    // shows up at the first get call, not here.
    return new DebugViewModel_Factory(sharedPrefsRepositoryProvider, settingsUseCaseProvider, customerUseCaseProvider, getDepartureBoardConfigsUseCaseProvider, deleteDepartureBoardUseCaseProvider);
  }

  public static DebugViewModel newInstance(SharedPrefsRepository sharedPrefsRepository,
      SettingsUseCase suc, GetCustomerUseCase gcuc, GetDepartureBoardConfigsUseCase gdbcuc,
      DeleteDepartureBoardUseCase ddbuc) {
    // Arguments go to the constructor in the same order they arrive: repository, settings,
    // customer, board configs, then board deletion.
    return new DebugViewModel(sharedPrefsRepository, suc, gcuc, gdbcuc, ddbuc);
  }
}
