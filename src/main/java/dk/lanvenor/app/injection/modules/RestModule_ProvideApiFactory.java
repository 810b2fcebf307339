/*
 * Supplies the Api by giving the Retrofit instance from retrofitProvider to the module's
 * provideApi. Retrofit is requested again on every get(), and a null Api from the module ends in
 * an exception rather than a null return.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideApiFactory implements Factory<Api> {
  private final RestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestModule_ProvideApiFactory(RestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static RestModule_ProvideApiFactory create(RestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Callable with a Retrofit already in hand, skipping the provider.
   */
  public static Api provideApi(RestModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
