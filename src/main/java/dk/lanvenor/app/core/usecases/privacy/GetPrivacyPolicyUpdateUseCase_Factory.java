/*
 * Builds GetPrivacyPolicyUpdateUseCase objects for Dagger from a ServerDataRepository and a
 * SharedPrefsRepository. Unlike the message and user factories here, it passes no
 * CoroutineDispatcher, so the use case receives only the two repositories. create() stores the
 * providers, get() resolves both per call, and newInstance() calls the constructor with the server
 * repository first and the preferences repository second.
 */
package dk.lanvenor.app.core.usecases.privacy;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class GetPrivacyPolicyUpdateUseCase_Factory implements Factory<GetPrivacyPolicyUpdateUseCase> {
  private final Provider<ServerDataRepository> serverDataRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public GetPrivacyPolicyUpdateUseCase_Factory(
      Provider<ServerDataRepository> serverDataRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.serverDataRepositoryProvider = serverDataRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public GetPrivacyPolicyUpdateUseCase get() {
    // Argument order must match newInstance(); the two parameters are distinct types, so a swap
    // would fail to compile rather than pass the wrong objects.
    return newInstance(serverDataRepositoryProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  public static GetPrivacyPolicyUpdateUseCase_Factory create(
      Provider<ServerDataRepository> serverDataRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new GetPrivacyPolicyUpdateUseCase_Factory(serverDataRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  public static GetPrivacyPolicyUpdateUseCase newInstance(ServerDataRepository serverDataRepository,
      SharedPrefsRepository sharedPrefsRepository) {
    return new GetPrivacyPolicyUpdateUseCase(serverDataRepository, sharedPrefsRepository);
  }
}
